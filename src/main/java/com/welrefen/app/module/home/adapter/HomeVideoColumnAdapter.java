/*
 * Binds video items into a horizontal strip of cards. Each card gets a width from the screen size
 * and edge margins, then the title and short description, and a rounded image loaded straight from
 * category_logo.
 */
package com.welrefen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * Title: 栏目adapter
 */

public class HomeVideoColumnAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public HomeVideoColumnAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_home_video_list_column, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Integer arithmetic gives 10/22 of the screen width minus dip2px(16). For example, (1080
        // - 48) * 10 / 22 = 10320 / 22, truncated to 469px. Two cards plus their margins fill a
        // little less than the full width.
        lp.width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 16)) * 10 / 22;
        // The first and last cards get 8 on their outer side and all other sides get 2, so inner
        // cards sit 4 apart. All margins are reset on every bind.
        lp.setMargins(DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ? 8 : 2), 0,
                DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == mData.size() - 1 ? 8 : 2), 0);
        helper.itemView.setLayoutParams(lp);

        helper.setText(R.id.title, item.title)
                .setText(R.id.content, item.short_desc);

        final ImageView img = helper.getView(R.id.image);
        // category_logo is passed as the URL without going through OssThumbUtil, unlike the other
        // card adapters here.
        ImageLoader loader = new ImageLoader.Builder()
                .url(item.category_logo)
                .imgView(img).build();

        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader,
                DisplayUtil.dip2px(mContext, 2));
    }
}
