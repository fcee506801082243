/*
 * Binds in-progress wishes into rows of title, prize name, water-droplet count and message, and
 * loads the prize thumbnail into the avatar view without a placeholder.
 */
package com.welrefen.app.adapter.wish;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.wish.MyWishInExecutionBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 许愿——我的愿望——进行中adapter
 */

public class MyWishInExecutionAdapter extends BaseQuickAdapter<MyWishInExecutionBean.ListBean, BaseViewHolder> {

    public MyWishInExecutionAdapter(@Nullable List<MyWishInExecutionBean.ListBean> data) {
        super(R.layout.adapter_wish_mywish_inexecution, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWishInExecutionBean.ListBean item) {
        helper.setText(R.id.txt_title, item.getDesire_title());
        helper.setText(R.id.prize_name, item.getPrize_name());
        helper.setText(R.id.txt_water_droplets, item.getWater_droplets());
        helper.setText(R.id.txt_message, item.getMessage());
        ImageView avatar = (ImageView) helper.getView(R.id.avatar);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.getPrize_thumb())
                .imgView(avatar)
                .build();

        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
