/*
 * Wraps a payload of any type with an int type, which a multi-item adapter reads through
 * getItemType.
 */
package com.welrefen.app.model.bean.shop.subject;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopSubjectDetailItemBean<T> implements MultiItemEntity {

    public T data;
    public int type;

    @Override
    public int getItemType() {
        return type;
    }

}
