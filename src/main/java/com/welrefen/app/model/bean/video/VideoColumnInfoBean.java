/*
 * Column header data: a numeric id plus title, icon, background, jbb_desc, period fields and url
 * as strings.
 */
package com.welrefen.app.model.bean.video;

public class VideoColumnInfoBean {

    public int id;
    public String title;
    public String category_icon;
    public String category_background;
    public String jbb_desc;
    public String period;
    public String period_number;
    public String url;
}
