/*
 * Binds integral-mall product cards, each showing a title, a points value with a unit icon, a
 * struck-through price and a rounded thumbnail; the left or right spacer is toggled by position.
 */
package com.welrefen.app.module.integral.mall.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 商城模块：积分商城首页适配器
 */

public class IntegralMallIndexAdapter extends BaseQuickAdapter<IntegralMallProductItemBean, BaseViewHolder> {

    public IntegralMallIndexAdapter(List<IntegralMallProductItemBean> data) {
        super(R.layout.item_integral_mall_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralMallProductItemBean item) {
        if (item != null) {
            // Odd adapter positions show the left spacer and hide the right one, and even
            // positions do the reverse: position 1 shows space_left, while position 2 shows
            // space_right.
            boolean leftVisible = helper.getAdapterPosition() % 2 == 1;
            helper.setGone(R.id.space_left, leftVisible);
            helper.setGone(R.id.space_right, !leftVisible);
            // The points text is the number, then 8 units of space, then the unit image; the price
            // falls back to "0.00" when empty and is struck through.
            helper.setText(R.id.text_title, item.name)
                    .setText(R.id.integral, new SpanUtils()
                            .append(String.valueOf(item.integral)).appendSpace(8).appendImage(R.drawable.ic_user_integral_common_unit,2)
                            .create())
                    .setText(R.id.price, new SpanUtils().append(mContext.getString(R.string.money_format,
                            TextUtils.isEmpty(item.price) ? "0.00" : item.price)).setStrikethrough().create());
            //  设置产品图片
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.smallPicture))
                    .imgView(helper.getView(R.id.image))
                    .build();
            // Loads the micro-size thumbnail with a corner radius argument of 2.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, 2);
        }
    }
}
