/*
 * Title row with view type 1 in a store list; its history flag is set by the constructor.
 */
package com.welrefen.app.model.bean.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopStoreTitleBean implements MultiItemEntity {

    public boolean history;

    public ShopStoreTitleBean(boolean history) {
        this.history = history;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
