/*
 * Binds each article bean into a row of the shared article list-item layout, filling the title,
 * keywords, price, subtitle, platform line and image. It also chooses which of two bottom panels
 * to show from the item's isExpires flag and expiresAt text. Every visibility is set on every
 * bind, so a recycled row never keeps another item's panels.
 */
package com.welrefen.app.adapter.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.discovery.DiscoveryArticleItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 常用文章
 */
public class ArticlesUseListAdapter extends BaseQuickAdapter<DiscoveryArticleItemBean,BaseViewHolder> {

    /**
     * The list is handed to the base adapter, which holds it as the adapter's data and creates
     * each row from the article list-item layout.
     */
    public ArticlesUseListAdapter(List<DiscoveryArticleItemBean> mList){
        super(R.layout.adapter_fav_aticle_list_item,mList);
    }

    /**
     * Called for each visible row; it overwrites every field and visibility so that recycled views
     * show only this item.
     */
    @Override
    protected void convert(BaseViewHolder helper, DiscoveryArticleItemBean item) {
        helper.setText(R.id.dec1_text, item.title);
        helper.setText(R.id.dec2_text, item.keywords);
        helper.setText(R.id.price_text, item.price);
        helper.setText(R.id.post_text, item.subTitle);
        TextView platformTxt = helper.getView(R.id.platform_name);
        // A null or empty platformName shows only updateAt. Otherwise both values go into the
        // discovery_platform_format string as its two format arguments.
        if (item.platformName == null || item.platformName.equals("")) {
            platformTxt.setText(item.updateAt);
        } else {
            platformTxt.setText(mContext.getString(R.string.discovery_platform_format,item.platformName,item.updateAt));
        }
        helper.setText(R.id.fav_end_text, "距优惠结束");

        LinearLayout favEndLayout = helper.getView(R.id.ll_left_below);
        LinearLayout completeLayout = helper.getView(R.id.left_below_complete_layout);

        // The countdown panel is shown only for isExpires == 0 with non-empty expiresAt. For
        // example, isExpires 0 with expiresAt "" hides both panels, as does any isExpires other
        // than 0 or 1.
        if (item.isExpires == 0 && item.expiresAt != null && !item.expiresAt.equals("")) {
            favEndLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.fav_end_time_text, item.expiresAt);
            favEndLayout.setBackgroundResource(R.color.discovery_time_red);
        } else {
            favEndLayout.setVisibility(View.GONE);
        }

        if(item.isExpires == 1){
            completeLayout.setVisibility(View.VISIBLE);
        }else{
            completeLayout.setVisibility(View.GONE);
        }
        ImageView image = helper.getView(R.id.shop_image);
        // The image request is rebuilt on each bind, so a recycled ImageView is pointed at this
        // item's imageUrl.
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.imageUrl).imgView(image).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
    }
}
