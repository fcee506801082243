/*
 * Shows each experience item as a title, a two-size price and a thumbnail with rounded corners.
 * The price is built as spanned text: the currency unit at size 10 is followed by the amount at
 * size 16.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.annotation.Nullable;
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

public class ShopUserExperienceAdapter extends BaseQuickAdapter<ShopExperienceItemBean, BaseViewHolder> {

    public ShopUserExperienceAdapter(@Nullable List<ShopExperienceItemBean> data) {
        super(R.layout.item_shop_experience_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopExperienceItemBean item) {
        // TextUtils.isEmpty is true for both null and "", so either one shows "0.00" rather than a
        // blank amount.
        helper.setText(R.id.title, item.title)
                .setText(R.id.price, new SpanUtils()
                        .append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                        .append(TextUtils.isEmpty(item.price) ? "0.00" : item.price).setFontSize(16, true)
                        .create());
        ImageView image = helper.getView(R.id.image);
        ImageLoader params = new ImageLoader.Builder()
                .url(item.thumb)
                .imgView(image)
                .build();
        // The 8 dp corner radius is converted to pixels for the screen density, so at density 2.0
        // the radius is 16 px.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, params, DisplayUtil.dip2px(mContext, 8.0F));
    }
}
