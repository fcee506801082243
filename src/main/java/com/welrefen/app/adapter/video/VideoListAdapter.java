/*
 * Binds video items into a list row with an optional tag label, a cover image loaded through the
 * image loader, and five text fields (play time, period, title, play count and short description).
 */
package com.welrefen.app.adapter.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 视频列表适配器
 */
public class VideoListAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public VideoListAdapter(List<VideoItemBean> data) {
        super(R.layout.adapter_video_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        TextView latestTag = (TextView) helper.getView(R.id.latest_tag);

        // The tag shows only when `iden_tags` is neither null nor the empty string. Otherwise it
        // is GONE, which also clears a tag left on a recycled view.
        if (item.iden_tags != null && !item.iden_tags.equals("")) {
            latestTag.setText(item.iden_tags);
            latestTag.setVisibility(View.VISIBLE);
        } else {
            latestTag.setVisibility(View.GONE);
        }

        ImageView perspectiveImage = (ImageView) helper.getView(R.id.perspective_image);
        // Built with no placeholder or error image, so the view keeps whatever it held until the
        // load replaces it.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.picture)
                .imgView(perspectiveImage)
                .build();

        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

        helper.setText(R.id.perspective_time, item.play_time).setText(R.id.perspective_cycle, item.period).setText(R.id.perspective_title, item.title).setText(R.id.play_count, item.click).setText(R.id.perspective_content, item.short_desc);
    }
}
