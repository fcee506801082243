/*
 * One video entry: ids, period, category icon, logo, id and title, picture, title, three
 * description fields, tag strings, play time, link, data type, image link and data_source_code.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

/**
 * 视频类全部浏览界面
 */
public class VideoItemModel extends BaseModel {

    public int id;
    public String dataId;
    public String period;
    public String category_icon;
    public String category_logo;
    public int category_id;
    public String category_title;
    public String picture;
    public String title;
    public String description;
    public String desc;
    public String short_desc;
    public String iden_tags;
    public String type_tags;
    public String play_time;
    public String url;
    public String dataType;
    public String dataImgUrl;
    public String data_source_code;

}
