/*
 * Binds product cards with a title, a plain points number, a struck-through original price and a
 * micro thumbnail, without the spacers or unit icon of the mall index cards.
 */
package com.welrefen.app.module.integral.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class IntegralProductAdapter extends BaseQuickAdapter<IntegralMallProductItemBean, BaseViewHolder> {

    public IntegralProductAdapter(List<IntegralMallProductItemBean> data) {
        super(R.layout.item_integral_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralMallProductItemBean item) {
        if (item != null) {
            // The price is formatted with integral_original_money_format and then struck through.
            helper.setText(R.id.text_title, item.name)
                    .setText(R.id.integral, String.valueOf(item.integral))
                    .setText(R.id.price, new SpanUtils()
                            .append(mContext.getString(R.string.integral_original_money_format, item.price)).setStrikethrough().create());
            //  设置产品图片
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.smallPicture))
                    .imgView(helper.getView(R.id.image))
                    .build();
            // Loads the micro thumbnail without rounding.
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        }
    }
}
