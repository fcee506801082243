/*
 * Wraps a list of activity entries so they form a single row in a multi-type list.
 */
package com.welrefen.app.model.bean.shop.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.shop.activity.ShopActivityItemBean;

import java.util.List;

public class ShopHomeIndexActivityItemBean implements MultiItemEntity {

    public List<ShopActivityItemBean> list;

    /**
     * The adapter uses the fixed type 9 to choose this row's layout.
     */
    @Override
    public int getItemType() {
        return 9;
    }
}
