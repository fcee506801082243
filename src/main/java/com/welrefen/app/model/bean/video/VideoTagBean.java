/*
 * One video tag: ids, period fields, name and thumb, all kept as strings even where the sample
 * shows numbers.
 */
package com.welrefen.app.model.bean.video;

/**
 * 视频标签bean.
 */

public class VideoTagBean {

    /**
     * tag_id : 7
     * period : 1
     * tag_cat_id : 2
     * period_number : 5
     * tag_name : 青少少女生理
     */

    public String tag_id;
    public String period;
    public String tag_cat_id;
    public String period_number;
    public String tag_name;
    public String thumb;

}
