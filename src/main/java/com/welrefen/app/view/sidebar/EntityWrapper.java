/*
 * Wraps either a group title or one data item together with the section letter it belongs to, and
 * reports the stored type through MultiItemEntity so a multi-type adapter can pick a layout.
 */
package com.welrefen.app.view.sidebar;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 列表项：分组标题或一条数据
 */
public class EntityWrapper<T> implements MultiItemEntity {

    /**
     * The two type values sit at the top of the int range, one apart; IndexUtil.transform creates
     * only TYPE_CONTENT entries.
     */
    public static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    public static final int TYPE_CONTENT = Integer.MAX_VALUE;

    private String indexTitle;
    private T data;
    private int itemType;

    public EntityWrapper(String indexTitle, T data, int itemType) {
        this.indexTitle = indexTitle;
        this.data = data;
        this.itemType = itemType;
    }

    /**
     * 所在分组的字母，如 "C"
     */
    public String getIndexTitle() {
        return indexTitle;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
