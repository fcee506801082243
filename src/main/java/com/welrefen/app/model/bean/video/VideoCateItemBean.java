/*
 * One video category with title, id, slogan, logo, icon and jbb_desc strings.
 */
package com.welrefen.app.model.bean.video;

public class VideoCateItemBean {

    public String title;
    public String id;
    public String slogan;
    public String category_logo;
    public String category_icon;
    public String jbb_desc;
}
