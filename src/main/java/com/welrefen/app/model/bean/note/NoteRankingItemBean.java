/*
 * Pairs a payload of any type with an int that getItemType returns unchanged, so a multi-type
 * adapter can pick a layout per row.
 */
package com.welrefen.app.model.bean.note;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NoteRankingItemBean<T> implements MultiItemEntity {
    public int type;
    public T data;

    public NoteRankingItemBean(int type, T data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
