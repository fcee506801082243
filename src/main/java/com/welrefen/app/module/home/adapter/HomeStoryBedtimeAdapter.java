/*
 * Binds video items as equal-width cards that show a title and a rounded small thumbnail from the
 * item's picture. The card width is computed once on the first bind and reused for every later
 * bind of this adapter.
 */
package com.welrefen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * Title: 哄睡
 */

public class HomeStoryBedtimeAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    /**
     * Zero means the width is not computed yet. After the first convert call it keeps that value
     * for the life of this adapter instance.
     */
    private int itemWidth; // 每个item的宽

    public HomeStoryBedtimeAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_home_story_list_bedtime, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        if (itemWidth == 0) { // 算item宽
            // The width is a third of the screen width minus dip2px(48), using integer division.
            // On a 1080px screen where dip2px(48) is 144, that gives (1080 - 144) / 3 = 312px.
            itemWidth = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 48)) / 3;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Only the first card gets a left margin. Every card gets a right margin of 12, which also
        // spaces the cards apart. Margins are set on every bind so a recycled first-position
        // holder does not keep its left margin.
        lp.setMargins(DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ? 12 : 0), 0, DisplayUtil.dip2px(mContext, 12), 0);
        lp.width = itemWidth;
        helper.itemView.setLayoutParams(lp);
        helper.setText(R.id.title, item.title);

        final ImageView img = helper.getView(R.id.image);
        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item.picture))
                .imgView(img).build();

        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader,
                DisplayUtil.dip2px(mContext, 2));
    }
}
