/*
 * Holds one expert item as public fields with no constructor, so each starts null, or zero for
 * update_time.
 */
package com.welrefen.app.model.bean.home.expert;

public class HomeExpertItemBean {
    public String id;
    public String title;
    public String url;
    public String picture;
    public long update_time;
    public String click;
    public String play_time;
    public String support;
    public String category_id;
}
