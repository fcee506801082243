/*
 * Shows activity entries as rows with a rounded thumbnail, a title and a price. For each row,
 * convert starts the image load, then sets the title and a price text made of the currency unit
 * string followed by the amount.
 */
package com.welrefen.app.module.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.activity.ShopActivityItemBean;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ShopActivityListAdapter extends BaseQuickAdapter<ShopActivityItemBean, BaseViewHolder> {

    public ShopActivityListAdapter(List<ShopActivityItemBean> data) {
        super(R.layout.item_shop_reciprocal_activity_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopActivityItemBean item) {
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.thumb).imgView((ImageView) helper.getView(R.id.image)).build();
        // The corner radius is 4 dp, converted to pixels for the current screen density.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 4));
        // The unit is appended at size 10 and the amount at size 16, so the figure stands out. A
        // null or empty price shows as 0.00 instead of a blank amount.
        helper.setText(R.id.title, item.title)
                .setText(R.id.price, new SpanUtils()
                        .append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                        .append(TextUtils.isEmpty(item.price) ? "0.00" : item.price).setFontSize(16, true)
                        .create());

    }

}
