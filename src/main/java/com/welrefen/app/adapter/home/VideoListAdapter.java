/*
 * Shows video entries with an optional tag label, a cover picture, play time, period and title.
 * Each bind sets every view, so recycled rows show only the current item.
 */
package com.welrefen.app.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.VideoItemModel;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoItemModel, BaseViewHolder> {

    public VideoListAdapter(List<VideoItemModel> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemModel item) {
        //设置最新标签
        TextView latestTag = helper.getView(R.id.latest_tag);
        // A null or empty tag hides the label with GONE, which frees its layout space; otherwise
        // the tag text is shown. Both branches set the visibility, so a recycled row never keeps a
        // label from an earlier item.
        if (item.iden_tags != null && !item.iden_tags.equals("")) {
            latestTag.setText(item.iden_tags);
            latestTag.setVisibility(View.VISIBLE);
        } else {
            latestTag.setVisibility(View.GONE);
        }
        ImageView image = (ImageView) helper.getView(R.id.perspective_image);
        ImageLoader load = new ImageLoader.Builder()
                .url(item.picture)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, load);

        // The chained setText calls fill the time, period and title text views in one statement.
        helper.setText(R.id.perspective_time, item.play_time)
                .setText(R.id.perspective_cycle, item.period)
                .setText(R.id.perspective_content, item.title);
    }

}
