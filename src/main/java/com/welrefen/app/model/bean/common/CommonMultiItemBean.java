package com.welrefen.app.model.bean.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list row whose view type is given with its data, e.g. cart lines, recommended goods and order goods.
 */
public class CommonMultiItemBean<T> implements MultiItemEntity {

    public int type;
    public T data;

    public CommonMultiItemBean(int type, T data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
