/*
 * Renders the overseas-shopping detail list, one row per ListBean with title, price, country, an
 * optional reference price, a keyword line and two images. The keyword line joins non-empty
 * keyword names with " | " separators. Visibility is set on both branches so recycled rows don't
 * keep a stale state.
 */
package com.welrefen.app.adapter.discovery;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.discovery.DiscoveryCrossborderPurchaseItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 发现海外购物列表
 */
public class DiscoverCrossBorderPurchaseDetailAdapter extends BaseQuickAdapter<DiscoveryCrossborderPurchaseItemBean.ListBean, BaseViewHolder> {
    /**
     * The data list goes to the base adapter, which inflates the cross-border list-item layout for
     * each row.
     */
    public DiscoverCrossBorderPurchaseDetailAdapter(List<DiscoveryCrossborderPurchaseItemBean.ListBean> data) {
        super(R.layout.adapter_discovery_crossborderpurchase_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryCrossborderPurchaseItemBean.ListBean item) {
        helper.setText(R.id.txt_text,item.getTitle());
        helper.setText(R.id.price_text,item.getPrice());
        helper.setText(R.id.txt_baner,item.getF_country());
        helper.setText(R.id.txt_reference_price2, item.getF_civil_price());

        // An empty or null civil price hides both the value view and its label view together, so
        // the label never appears without a value.
        if(TextUtils.isEmpty(item.getF_civil_price())){
            helper.setVisible(R.id.txt_reference_price2, false);
            helper.setVisible(R.id.txt_reference_price, false);
        }else{
            helper.setVisible(R.id.txt_reference_price2, true);
            helper.setVisible(R.id.txt_reference_price, true);
        }

        // Null or empty keyword lists leave tag as "", which clears any text left on a recycled
        // row.
        String tag = "";
        if(item.getKeywords() != null && item.getKeywords().size() > 0){
            for (DiscoveryCrossborderPurchaseItemBean.ListBean.KeywordsBean o:
                    item.getKeywords()) {
                if(!TextUtils.isEmpty(o.getName())){
                    // Every kept name is followed by a three-character " | " separator, and empty
                    // names are skipped.
                    tag += o.getName() + " | ";
                }
            }
            // This drops the final separator. For example, names "A", "" and "B" build "A | B | "
            // (8 chars), which becomes "A | B". If every name was empty, tag stays "".
            tag = tag.length() > 3 ? tag.substring(0, tag.length() - 3):tag;
        }
        helper.setText(R.id.txt_keywords, tag);

        ImageView image = helper.getView(R.id.shop_image);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.getImageUrl()).imgView(image).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);

        // The banner image loads into its own view with a separate request from the main product
        // image.
        ImageView imageBanner = helper.getView(R.id.image_banner);
        ImageLoader imageLoaderBanner = new ImageLoader.Builder().url(item.getBanner()).imgView(imageBanner).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoaderBanner);
    }
}
