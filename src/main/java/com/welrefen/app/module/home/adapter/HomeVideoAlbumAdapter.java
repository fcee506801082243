/*
 * Binds video items into a horizontal strip of cards. Each card gets a width from the screen size
 * and edge margins, then the title, play time and short description, and a rounded thumbnail from
 * the URL that OssThumbUtil.getSmallUrl returns for the item's picture.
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
 * Title: 精彩官方视频
 */

public class HomeVideoAlbumAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public HomeVideoAlbumAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_home_video_list_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Integer arithmetic gives two fifths of the screen width minus dip2px(20). For example,
        // where dip2px(20) is 60 on a 1080px screen, the width is (1080 - 60) * 2 / 5 = 408px,
        // slightly wider than HomeStoryAlbumAdapter's cards.
        lp.width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 20)) * 2 / 5;
        // End cards get 12 on their outer side and inner gaps are 3 on each side, so adjacent
        // cards sit 6 apart. The margins are reset every bind because holders are recycled.
        lp.setMargins(DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ? 12 : 3), 0,
                DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == mData.size() - 1 ? 12 : 3), 0);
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
