package com.welrefen.app.model.tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the encyclopedia detail list: itemType is the adapter's row type and data what that
 * row binds (a title String, a DictContentBean or a list of related items).
 */
public class EncyclopediasItemModel<T> implements MultiItemEntity {
    private int itemType;
    private T data;

    public EncyclopediasItemModel(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
