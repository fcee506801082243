/*
 * Binds the hot-category grid cells: a tag name over its thumbnail. Position chooses each name's
 * background colour, and the last cell also gets a trailing More icon.
 */
package com.welrefen.app.adapter.video;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoTagBean;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 热门分类
 */
public class VideoIndexHotCateAdapter extends BaseQuickAdapter<VideoTagBean, BaseViewHolder> {

    public VideoIndexHotCateAdapter(List<VideoTagBean> data) {
        super(R.layout.item_video_index_hot_cate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTagBean item) {
        TextView name = helper.getView(R.id.name);
        // The last cell is checked first, so it is always yellow; the others alternate by
        // position. With 6 items, positions 0, 2 and 4 are red, 1 and 3 blue, and 5 yellow.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            name.setBackgroundResource(R.drawable.bg_video_index_item_mask_yellow);
        } else if (helper.getAdapterPosition() % 2 == 0) {
            name.setBackgroundResource(R.drawable.bg_video_index_item_mask_red);
        } else {
            name.setBackgroundResource(R.drawable.bg_video_index_item_mask_blue);
        }
        if (helper.getAdapterPosition() == getData().size() - 1) {
            // The last name gets a six-unit space and the More drawable appended as a span. Other
            // cells get the plain name, which also replaces any span left on a recycled cell.
            name.setText(new SpanUtils().append(item.tag_name).appendSpace(6).appendImage(R.drawable.ic_video_hot_tag_more, 2).create());
        } else {
            name.setText(item.tag_name);
        }
        ImageLoaderUtil.getInstance().loadImage(mContext, item.thumb, (ImageView) helper.getView(R.id.icon));

    }
}
