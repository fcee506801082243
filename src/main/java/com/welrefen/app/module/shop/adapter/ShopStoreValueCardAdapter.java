/*
 * Declares a stored value card list with its card layout; convert binds nothing, so each row shows
 * only what the layout holds.
 */
package com.welrefen.app.module.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.value.ShopStoreValueItemBean;

import java.util.List;

public class ShopStoreValueCardAdapter extends BaseQuickAdapter<ShopStoreValueItemBean, BaseViewHolder> {
    public ShopStoreValueCardAdapter(List<ShopStoreValueItemBean> data) {
        super(R.layout.item_shop_stored_value_card, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopStoreValueItemBean item) {

    }
}
