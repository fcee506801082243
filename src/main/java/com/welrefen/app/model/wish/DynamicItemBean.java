/*
 * List row whose type field, returned by getItemType, lets a multi-type adapter pick the header or
 * dynamic layout.
 */
package com.welrefen.app.model.wish;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DynamicItemBean implements MultiItemEntity {
    /**
     * 项类型
     */
    public static final int ITEM_DYNAMIC = 0;
    public static final int ITEM_HEADER = 1;

    public long create_time;
    public String text;
    public int id;
    public int action;
    public int type;


    /**
     * Only type and text are set here; id, action and create_time start at zero.
     */
    public DynamicItemBean(int type, String text) {
        this.type = type;
        this.text = text;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
