/*
 * Plain data holder pairing date fields with a list of calendar event items.
 */
package com.welrefen.app.model.bean.home;

import java.util.List;

public class CalendarIndexBean {
    public String sub_title;
    public String week;
    public List<CalendarEventItemBean> events;
    public long date_time;
    public String date;
}
