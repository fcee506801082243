/*
 * Binds user index category entries, showing each entry's name as its title and its drawable
 * resource id as its icon.
 */
package com.welrefen.app.module.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.ShopUserIndexItemBean;

import java.util.List;

public class ShopUserIndexAdapter extends BaseQuickAdapter<ShopUserIndexItemBean, BaseViewHolder> {

    public ShopUserIndexAdapter(List<ShopUserIndexItemBean> data) {
        super(R.layout.item_shop_user_index_cate_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopUserIndexItemBean item) {
        // A null entry leaves the recycled row unchanged, so it keeps whatever the row last
        // displayed.
        if (item != null) {
            helper.setText(R.id.title, item.name)
                    .setImageResource(R.id.image, item.resId);
        }
    }

}
