/*
 * Binds video items into a two-column grid card that shows the title, play time, short description
 * and a rounded small thumbnail. Side margins depend on whether the position is even or odd; the
 * card width is left to the layout and the grid.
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
 * Title: 名家热推
 */

public class HomeStoryHotAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public HomeStoryHotAdapter(@Nullable List<VideoItemBean> data) {
        // This adapter reuses the album card layout, but unlike the album adapters it does not set
        // a width.
        super(R.layout.item_home_video_list_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions fall in the left column of the 2-span grid that HomeStoryListAdapter sets
        // up, so they get 12 outside and 6 inside. Odd positions mirror this. For example,
        // position 3 gets left 6 and right 12, and adjacent cards are 12 apart, matching the outer
        // edges.
        boolean isSingle = helper.getAdapterPosition() % 2 == 0;
        lp.setMargins(DisplayUtil.dip2px(mContext, isSingle ? 12 : 6), 0,
                DisplayUtil.dip2px(mContext, isSingle ? 6 : 12), 0);
        helper.itemView.setLayoutParams(lp);

        helper.setText(R.id.title, item.title)
                .setText(R.id.play_time, item.play_time)
                .setText(R.id.content, item.short_desc);

        final ImageView img = helper.getView(R.id.image);
        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item.picture))
                .imgView(img).build();

        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader,
                DisplayUtil.dip2px(mContext, 2));
    }
}
