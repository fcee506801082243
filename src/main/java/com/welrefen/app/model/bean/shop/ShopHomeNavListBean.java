/*
 * Groups navigation entries into one list row whose view type is always 2.
 */
package com.welrefen.app.model.bean.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ShopHomeNavListBean implements MultiItemEntity {
    public List<ShopHomeNavItemBean> list;

    @Override
    public int getItemType() {
        return 2;
    }

}
