/*
 * Binds one ranking row per video. Each row shows the thumbnail from picture, a rank label built
 * from the row's position, and the title, short description, play time and click count as text.
 */
package com.welrefen.app.adapter.video;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 排行榜
 */
public class VideoHotRankingsAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {
    public VideoHotRankingsAdapter(List<VideoItemBean> data) {
        super(R.layout.item_video_hot_rankings, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        ImageView imageView = helper.getView(R.id.icon);
        ImageLoader load = new ImageLoader.Builder().url(item.picture).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, load);
        // The rank is the adapter position plus one, so the first row fills the format with 1.
        // Ranks follow row order, not any field of the bean.
        helper.setText(R.id.rankings, mContext.getString(R.string.video_rankings_format, helper.getAdapterPosition() + 1))
                .setText(R.id.name, item.title)
                .setText(R.id.intro, item.short_desc)
                .setText(R.id.play_time, item.play_time)
                .setText(R.id.play_count, item.click);
    }
}
