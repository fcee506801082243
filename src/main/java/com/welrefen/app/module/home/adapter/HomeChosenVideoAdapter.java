/*
 * Shows videos as fixed-width cards in a horizontal list, sized and spaced the same way as the
 * recipe cards. Each card binds title, play time and category, and loads a rounded thumbnail plus
 * a category logo.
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

public class HomeChosenVideoAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public HomeChosenVideoAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_home_carefully_chosen_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Card width is (screen width − 40dp) × 2 / 5 in integer pixels. On a 1080px screen at
        // density 3 that is 960 × 2 / 5 = 384px.
        params.width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 40)) * 2 / 5;
        // The first card gets 12dp on the left and the last 12dp on the right, with 3dp elsewhere,
        // so a single card has 12dp on both sides.
        params.setMargins(DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ?
                        12 : 3), 0, DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == getData().size() - 1 ?
                12 : 3), 0);
        helper.itemView.setLayoutParams(params);

        // play_time is set as text exactly as stored in the item.
        helper.setText(R.id.title, item.title)
                .setText(R.id.play_time, item.play_time)
                .setText(R.id.name, item.category_title);

        ImageView imageView = helper.getView(R.id.image);
        // The thumbnail URL goes through OssThumbUtil.getSmallUrl before loading, with 2dp
        // rounding.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item.picture))
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 2));

        ImageView iconView = helper.getView(R.id.icon);
        ImageLoader iconLoader = new ImageLoader.Builder()
                .url(item.category_logo)
                .imgView(iconView)
                .build();
        // The category logo is loaded from its URL as given, with no small-url step and no
        // rounding.
        ImageLoaderUtil.getInstance().loadImage(mContext, iconLoader);
    }
}
