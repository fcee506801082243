/*
 * Binds the cross-border section entries of the discovery index into a row of title, country,
 * price, a thumbnail and a banner image. Both images are requested through the shared image loader
 * on each bind.
 */
package com.welrefen.app.adapter.discovery;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.discovery.DiscoveryIndexBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 跨境购区域适配
 */
public class DiscoveryCrossBorderPurchaseAdapter extends BaseQuickAdapter<DiscoveryIndexBean.ForeignBuyBean,BaseViewHolder> {
    /**
     * The data list is held by the base adapter, and each entry becomes one row of the
     * cross-border item layout.
     */
    public DiscoveryCrossBorderPurchaseAdapter(List<DiscoveryIndexBean.ForeignBuyBean> dataList) {
        super(R.layout.adapter_discovery_crossborderpurchase_item,dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryIndexBean.ForeignBuyBean item) {
        // The text setters chain because each returns the same holder. Title, country and price
        // are written on every bind.
        helper.setText(R.id.title,item.getTitle())
                .setText(R.id.f_country, item.getF_country())
                .setText(R.id.f_dis_price,item.getPrice());

        ImageView imageView = helper.getView(R.id.image);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.getThumb()).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);

        // The banner uses a second loader request, separate from the thumbnail request.
        ImageView imageBanner = helper.getView(R.id.banner);
        ImageLoader imageLoaderBanner = new ImageLoader.Builder().url(item.getBanner()).imgView(imageBanner).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoaderBanner);
    }
}
