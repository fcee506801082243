/*
 * One column entry; every field, counts such as clicks and totals included, is kept as a string.
 */
package com.welrefen.app.model.bean.video;

public class VideoColumnIndexItemBean {

    public String id;
    public String title;
    public String category_icon;
    public String category_id;
    public String category_logo;
    public String clicks;
    public String slogan;
    public String tags;
    public String totals;
}
