/*
 * Banner page holder: createView builds one center-cropped ImageView and keeps it, and UpdateUI
 * loads the item's imageUrl into that same view with Glide, so createView must run before
 * UpdateUI.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.welrefen.app.model.bean.common.BannerItemBean;

/**
 * 轮播图的一页：一张图片（BannerItemBean.imageUrl）
 */
public class CommonImageHolderView implements Holder<BannerItemBean> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerItemBean data) {
        Glide.with(context).load(data.imageUrl).into(mImageView);
    }
}
