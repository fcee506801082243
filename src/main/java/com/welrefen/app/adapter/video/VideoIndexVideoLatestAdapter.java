/*
 * Binds latest-video items into a two-column grid showing title, play time, short description and
 * cover, with the play count controlled by a display-style number. Padding is set per cell from
 * its position and the list size, like the other grid adapters.
 */
package com.welrefen.app.adapter.video;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 视频首页>最新视频
 */

public class VideoIndexVideoLatestAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    /**
     * Only the value 2 is checked. 2 clears the play count and any other value shows `click`. The
     * one-argument constructor uses 2.
     */
    private int displayStyle = 2;

    public VideoIndexVideoLatestAdapter(List<VideoItemBean> data) {
        this(data, 2);
    }

    public VideoIndexVideoLatestAdapter(List<VideoItemBean> data, int displayStyle) {
        super(R.layout.item_video_index_video_latest, data);
        this.displayStyle = displayStyle;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {

        helper.setText(R.id.name, item.title).setText(R.id.play_time, item.play_time).setText(R.id.intro, item.short_desc);

        // Both branches set the text, so a recycled view never keeps a count from its previous
        // item.
        if (displayStyle == 2) {
            helper.setText(R.id.play_count, null);
        } else {
            helper.setText(R.id.play_count, item.click);
        }

        ImageLoaderUtil.getInstance().loadImage(mContext, item.picture, (ImageView) helper.getView(R.id.icon));

        int allSize = getData().size();
        int position = helper.getAdapterPosition();

        // With one item no padding is set. For an even count, even positions get the right-side
        // gap and odd positions the left-side gap. For an odd count, position 0 and odd positions
        // get the right-side gap, e.g. 5 items give 0 right, 1 right, 2 left, 3 right, 4 left.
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
