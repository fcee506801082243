/*
 * Binds each drawer filter entry to one title view whose text, color and background all follow the
 * item's tempSelected flag. True gives the accent color with the selected background, and false
 * gives black text with the normal background. The flag is read only at bind time, so a change
 * shows only after the row is rebound.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.product.ProductDrawerItemBean;

import java.util.List;

public class ShopProductDrawerItemAdapter extends BaseQuickAdapter<ProductDrawerItemBean, BaseViewHolder> {
    public ShopProductDrawerItemAdapter(@Nullable List<ProductDrawerItemBean> data) {
        super(R.layout.item_shop_product_drawer_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductDrawerItemBean item) {
        holder.setText(R.id.title, item.name)
                .setTextColor(R.id.title, mContext.getResources().getColor(item.tempSelected?R.color.colorAccent:R.color.text_black))
                .setBackgroundRes(R.id.title,item.tempSelected?R.drawable.bg_shop_product_list_drawer_p:R.drawable.bg_shop_product_list_drawer_n);
    }
}
