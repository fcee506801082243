/*
 * Binds each growth-guide entry of a pregnancy week to a row. The row shows the entry's title and
 * an image loaded from its pic URL.
 */
package com.welrefen.app.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.GestationWeekGrowthItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * description：首页孕期页面—孕周详情—成长指南Adapter<br>
 */
public class GestationWeekGrowthAdapter extends BaseQuickAdapter<GestationWeekGrowthItemBean, BaseViewHolder> {

    public GestationWeekGrowthAdapter(List<GestationWeekGrowthItemBean> data) {
        super(R.layout.item_home_gestation_week_detail_growth, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GestationWeekGrowthItemBean item) {
        helper.setText(R.id.title, item.title);
        ImageView imageView = helper.getView(R.id.icon);
        // A new loader request is built on every bind, so a recycled row's ImageView is pointed at
        // the current item's picture.
        ImageLoader videoIconLoader = new ImageLoader.Builder()
                .url(item.pic)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, videoIconLoader);
    }
}
