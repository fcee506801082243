/*
 * Describes one row of a multi-type list. getItemType returns the type field, which the adapter
 * compares with the six constants to pick a row layout, so each value in type selects one of those
 * row kinds.
 */
package com.welrefen.app.model.tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ToolMilestoneDetailItemBean implements MultiItemEntity {
    public static final int MULTIPLE_HEADER = 1;
    public static final int SINGLE_HEADER = 2;
    public static final int MULTIPLE_CONTENT = 3;
    public static final int SINGLE_CONTENT = 4;
    public static final int CLASS_TITLE = 5;
    public static final int CLASS_ITEM = 6;

    public int type;
    public int id;
    public int cate;
    public String title;
    public String time;
    public boolean flag;
    public String audio_url;
    public String jump_url;
    public String share_url;

    /**
     * Shorthand for the five-argument form with flag set to false. The id and link fields stay
     * unset.
     */
    public ToolMilestoneDetailItemBean(int type, int cate, String title, String time) {
        this(type, cate, title, time, false);
    }

    public ToolMilestoneDetailItemBean(int type, int cate, String title, String time, boolean flag) {
        this.type = type;
        this.cate = cate;
        this.title = title;
        this.time = time;
        this.flag = flag;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
