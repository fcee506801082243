/*
 * Binds experience entries to rows showing a title, a price whose currency unit is smaller than
 * the amount, and a thumbnail with 8 dp rounded corners.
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

public class ShopExperienceListAdapter extends BaseQuickAdapter<ShopExperienceItemBean, BaseViewHolder> {

    public ShopExperienceListAdapter(@Nullable List<ShopExperienceItemBean> data) {
        super(R.layout.item_shop_experience_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopExperienceItemBean item) {
        // A null or empty price is shown as 0.00; the unit is set at size 10 and the amount at 16.
        helper.setText(R.id.title, item.title)
                .setText(R.id.price, new SpanUtils()
                        .append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                        .append(TextUtils.isEmpty(item.price) ? "0.00" : item.price).setFontSize(16, true)
                        .create());

        ImageView imageView = helper.getView(R.id.image);
        // The thumb URL is loaded as given, with no small-thumbnail rewrite.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.thumb)
                .imgView(imageView)
                .build();
        // The dp radius is converted to pixels on each bind, so it follows the device density.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 8));
    }

}
