/*
 * Navigation entry with a title, a url, an int type and an int time.
 */
package com.welrefen.app.model.bean.home;

public class GestationWeekNavItemBean {
    public String title;
    public String url;
    public int type;
    public int time;
}
