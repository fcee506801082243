/*
 * Binds video items into a two-column grid where each cell shows a title, play time, expert name,
 * cover picture and expert avatar. For each row, `convert` sets the texts, starts two image loads,
 * and sets the cell's padding from its adapter position and the list size, so the same item can
 * look different when the list grows or shrinks.
 */
package com.welrefen.app.adapter.video;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class VideoIndexVideoExpertAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public VideoIndexVideoExpertAdapter(List<VideoItemBean> data) {
        super(R.layout.item_video_index_video_expert, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {

        // Title and play time are set the same way for every row; only the name line and the
        // padding depend on position.
        helper.setText(R.id.name, item.title).setText(R.id.play_time, item.play_time);

        // With an even item count every cell shows just the expert name.
        if (getData().size() % 2 == 0) {//偶数排列
            helper.setText(R.id.user_name, item.expert_name);

        } else {//奇数排列
            // With an odd item count only the first cell, at position 0, shows the main title
            // after the expert name; e.g. "Name Title" at position 0 and "Name" elsewhere.
            if (helper.getAdapterPosition() == 0) {
                helper.setText(R.id.user_name, item.expert_name + " " + item.main_title);
            } else {
                helper.setText(R.id.user_name, item.expert_name);
            }
        }

        // The cover picture uses the plain URL overload, with no placeholder or error image.
        ImageLoaderUtil.getInstance().loadImage(mContext, item.picture, (ImageView) helper.getView(R.id.icon));

        // The avatar uses the builder form so that `ic_launcher` appears while loading and on
        // failure.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.expert_thumb)
                .placeHolder(R.mipmap.ic_launcher)
                .errorHolder(R.mipmap.ic_launcher)
                .imgView((ImageView) helper.getView(R.id.avatar))
                .build();

        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

        // Padding puts a gap on the inner side of each cell, from DisplayUtil.dip2px of 4 (side)
        // and 8 (bottom). With a single item no padding is set at all.
        int allSize = getData().size();
        int position = helper.getAdapterPosition();
        if (allSize != 1) {
            // For an even count, cells pair up from position 0: even positions get the right-side
            // gap and odd positions the left-side gap. For 4 items that is 0 right, 1 left, 2
            // right, 3 left.
            if (allSize % 2 == 0) {//偶数排列
                if (position % 2 == 0) {
                    helper.itemView.setPadding(0, 0, DisplayUtil.dip2px(mContext, 4), DisplayUtil.dip2px(mContext, 8));
                } else {
                    helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 4), 0, 0, DisplayUtil.dip2px(mContext, 8));
                }
            } else {//奇数排列
                // For an odd count, position 0 stands alone and pairing starts at 1. For 5 items
                // that is 0 right, 1 right, 2 left, 3 right, 4 left.
                if (position == 0 || position % 2 == 1) {
                    helper.itemView.setPadding(0, 0, DisplayUtil.dip2px(mContext, 4), DisplayUtil.dip2px(mContext, 8));
                } else {
                    helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 4), 0, 0, DisplayUtil.dip2px(mContext, 8));
                }
            }
        }
    }
}
