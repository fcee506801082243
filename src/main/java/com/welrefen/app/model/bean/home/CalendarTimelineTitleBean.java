/*
 * Title row for a multi-item list; it carries only a title string and always reports view type 1.
 */
package com.welrefen.app.model.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CalendarTimelineTitleBean implements MultiItemEntity {
    public String title;

    public CalendarTimelineTitleBean(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
