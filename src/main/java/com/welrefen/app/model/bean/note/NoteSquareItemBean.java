/*
 * Wraps a payload of any type with the view type chosen by NoteSquareIndexBean.formatItems;
 * getItemType returns that type unchanged.
 */
package com.welrefen.app.model.bean.note;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NoteSquareItemBean<T> implements MultiItemEntity {
    public int type;
    public T data;

    public NoteSquareItemBean(int type, T data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
