/*
 * Lays out recommended experiences as fixed-width cards in a row, sizing and spacing each card
 * while binding it. It then fills the same title, price and 8 dp rounded thumbnail as the
 * experience list.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.experience.ShopExperienceItemBean;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ShopExperienceRecommendAdapter extends BaseQuickAdapter<ShopExperienceItemBean, BaseViewHolder> {

    public ShopExperienceRecommendAdapter(@Nullable List<ShopExperienceItemBean> data) {
        super(R.layout.item_shop_experience_recommend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopExperienceItemBean item) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Width is 10/28 of the screen width less 36 dp, and multiplying before dividing keeps
        // integer division from giving 0. With a 1080 px screen and 36 dp at 108 px: (1080 - 108)
        // * 10 / 28 = 347 px.
        layoutParams.width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 36)) * 10 / 28;
        // The first card gets a 12 dp left margin and the last a 12 dp right margin, and all other
        // sides get 4 dp. A single card gets 12 dp on both sides.
        layoutParams.setMargins(DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ? 12 : 4), 0,
                DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == mData.size() - 1 ? 12 : 4), 0);
        helper.itemView.setLayoutParams(layoutParams);

        helper.setText(R.id.title, item.title)
                .setText(R.id.price, new SpanUtils()
                        .append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                        .append(TextUtils.isEmpty(item.price) ? "0.00" : item.price).setFontSize(16, true)
                        .create());

        ImageView imageView = helper.getView(R.id.image);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.thumb)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 8));
    }

}
