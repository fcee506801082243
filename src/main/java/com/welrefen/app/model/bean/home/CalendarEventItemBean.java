package com.welrefen.app.model.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One calendar event. type picks the badge and the screen a tap opens (0 is the user's own event,
 * opened by id); url is used by the web types. In the timeline it is the content row, view type 2.
 */
public class CalendarEventItemBean implements MultiItemEntity {
    public int id;
    public int type;
    public String title;
    public String sub_title;
    public String url;

    @Override
    public int getItemType() {
        return 2;
    }
}
