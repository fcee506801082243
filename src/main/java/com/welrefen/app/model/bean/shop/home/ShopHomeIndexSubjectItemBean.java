/*
 * Wraps subject entries so they form a single row in a multi-type list.
 */
package com.welrefen.app.model.bean.shop.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectItemBean;

import java.util.List;

public class ShopHomeIndexSubjectItemBean implements MultiItemEntity {

    public List<ShopSubjectItemBean> list;

    /**
     * Constant type 6 selects this row's layout in the adapter.
     */
    @Override
    public int getItemType() {
        return 6;
    }
}
