/*
 * Wraps a list of notices so they form one row of a multi-type list.
 */
package com.welrefen.app.model.bean.shop.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ShopHomeIndexNoticeItemBean implements MultiItemEntity {

    public List<NoticeItemBean> list;

    /**
     * The adapter picks this row's layout from the constant 3.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
