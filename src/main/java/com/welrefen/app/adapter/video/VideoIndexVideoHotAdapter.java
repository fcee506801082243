/*
 * Binds popular-video items into a two-column grid with an optional ranking badge and an optional
 * play count. Two flags fixed at construction decide what is shown. For each row, `convert` sets
 * visibility and texts, numbers the badge from the adapter position, loads the cover picture, and
 * sets inner-side padding from position and list size.
 */
package com.welrefen.app.adapter.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 视频首页>热门宝典
 */

public class VideoIndexVideoHotAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    /**
     * Set only through the constructor. When false, the rankings badge is GONE, although its text
     * and background are still set.
     */
    private boolean showRanking = false;
    /**
     * When false, the play-count text is set to null rather than hidden.
     */
    private boolean showPlayCount = true;

    public VideoIndexVideoHotAdapter(List<VideoItemBean> data) {
        // The one-argument form hides rankings and shows play counts.
        this(data, false, true);
    }

    public VideoIndexVideoHotAdapter(List<VideoItemBean> data, boolean showRanking, boolean showPlayCount) {
        super(R.layout.item_video_index_video_hot, data);
        this.showRanking = showRanking;
        this.showPlayCount = showPlayCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {

        TextView rankings = (TextView) helper.getView(R.id.rankings);
        rankings.setVisibility(showRanking ? View.VISIBLE : View.GONE);

        helper.setText(R.id.name, item.title).setText(R.id.intro, item.short_desc).
                setText(R.id.play_time, item.play_time).setText(R.id.play_count, showPlayCount ? item.click : null);

        // The badge number is position plus one, so the first row reads 1 through the
        // `video_rankings_format` string.
        rankings.setText(mContext.getString(R.string.video_rankings_format, helper.getAdapterPosition() + 1));
        // Only the top-ranked row at position 0 gets the red tag background; every other row is
        // set to black each time. Setting both branches stops a recycled view from keeping red.
        if (helper.getAdapterPosition() == 0) {
            rankings.setBackgroundResource(R.drawable.bg_video_rankings_tag_red);
        } else {
            rankings.setBackgroundResource(R.drawable.bg_video_rankings_tag_black);
        }

        ImageLoaderUtil.getInstance().loadImage(mContext, item.picture, (ImageView) helper.getView(R.id.icon));


        int allSize = getData().size();
        int position = helper.getAdapterPosition();

        // Padding follows the same rules as the other grid adapters. Even counts pair from
        // position 0 (even positions right gap, odd left). Odd counts leave position 0 alone and
        // pair from 1, e.g. 3 items give 0 right, 1 right, 2 left. A single item gets no padding.
        if (allSize != 1) {
            if (allSize % 2 == 0) {//偶数排列
                if (position % 2 == 0) {
                    helper.itemView.setPadding(0, 0, DisplayUtil.dip2px(mContext, 4), DisplayUtil.dip2px(mContext, 8));
                } else {
                    helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 4), 0, 0, DisplayUtil.dip2px(mContext, 8));
                }
            } else {//奇数排列
                if (position == 0 || position % 2 == 1) {
                    helper.itemView.setPadding(0, 0, DisplayUtil.dip2px(mContext, 4), DisplayUtil.dip2px(mContext, 8));
                } else {
                    helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 4), 0, 0, DisplayUtil.dip2px(mContext, 8));
                }
            }
        }
    }
}
