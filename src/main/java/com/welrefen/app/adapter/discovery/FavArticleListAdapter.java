/*
 * Binds saved articles into the article list-item layout, filling title, keywords, price,
 * subtitle, platform line and image. The item's isExpires flag and expiresAt text decide between a
 * countdown panel, a completed panel or neither. Every view state is set on each bind, so recycled
 * rows carry nothing over.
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
 * 收藏文章
 */
public class FavArticleListAdapter extends BaseQuickAdapter<DiscoveryArticleItemBean, BaseViewHolder> {

    /**
     * The saved-article list is passed to the base adapter, which inflates one article list-item
     * row per entry.
     */
    public FavArticleListAdapter(List<DiscoveryArticleItemBean> mList) {
        super(R.layout.adapter_fav_aticle_list_item, mList);
    }

    /**
     * Runs for each bound row and writes every text, visibility and image so nothing stays from a
     * previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, DiscoveryArticleItemBean item) {
        helper.setText(R.id.dec1_text, item.title);
        helper.setText(R.id.dec2_text, item.keywords);
        helper.setText(R.id.price_text, item.price);
        helper.setText(R.id.post_text, item.subTitle);

        TextView platformTxt = helper.getView(R.id.platform_name);

        // When platformName is null or empty only updateAt is shown. Otherwise both values are
        // formatted into discovery_platform_format.
        if (item.platformName == null || item.platformName.equals("")) {
            platformTxt.setText(item.updateAt);
        } else {
            platformTxt.setText(mContext.getString(R.string.discovery_platform_format, item.platformName, item.updateAt));
        }


        // The label is a fixed string and doesn't depend on the item.
        helper.setText(R.id.fav_end_text, "距优惠结束");

        LinearLayout favEndLayout = helper.getView(R.id.ll_left_below);
        LinearLayout completeLayout = helper.getView(R.id.left_below_complete_layout);

        // The countdown panel needs isExpires == 0 and a non-empty expiresAt. A not-expired item
        // with no end time hides the panel.
        if (item.isExpires == 0 && item.expiresAt != null && !item.expiresAt.equals("")) {
            favEndLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.fav_end_time_text, item.expiresAt);
            favEndLayout.setBackgroundResource(R.color.discovery_time_red);
        } else {
            favEndLayout.setVisibility(View.GONE);
        }

        // Only isExpires == 1 shows the completed panel. Other values, such as 0 or 2, hide it, so
        // both panels can be hidden at once.
        if (item.isExpires == 1) {
            completeLayout.setVisibility(View.VISIBLE);
        } else {
            completeLayout.setVisibility(View.GONE);
        }

        ImageView image = helper.getView(R.id.shop_image);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.imageUrl).imgView(image).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
