/*
 * Binds VideoItemBean rows into item_video_album_index_list views for a BaseQuickAdapter list.
 * Each row gets fixed padding, its title, play time and click count text, and a picture loaded
 * with 2dp rounded corners through ImageLoaderUtil.
 */
package com.welrefen.app.module.video.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class VideoAlbumIndexAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public VideoAlbumIndexAdapter(List<VideoItemBean> data) {
        super(R.layout.item_video_album_index_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        // Only the first data row gets a 20dp top padding. That is the row whose adapter position
        // equals the header count, so with one header the first item is at position 1. Every other
        // row gets 0 top, which leaves one 20dp bottom gap between rows.
        helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 12f),
                helper.getAdapterPosition() == getHeaderLayoutCount() ? DisplayUtil.dip2px(mContext, 20f) : 0,
                DisplayUtil.dip2px(mContext, 12f),
                DisplayUtil.dip2px(mContext, 20f));
        // A null item still gets padding, but the recycled view keeps its previous text and image.
        if (item != null) {
            helper.setText(R.id.title, item.title)
                    .setText(R.id.perspective_time, item.play_time)
                    .setText(R.id.play_count, item.click);

            ImageView imageView = helper.getView(R.id.image);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(item.picture).imgView(imageView).build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 2f));
        }
    }
}
