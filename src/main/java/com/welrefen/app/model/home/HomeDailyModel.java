/*
 * Shared item for several content lists: id, title, thumbnail, views, links, category, a top
 * heading with its kind, and a description. The TYPE_ constants hold the string values for the
 * content kinds.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

/**
 * 多个接口用到，知识学习，时尚潮妈，百科，图片
 */
public class HomeDailyModel extends BaseModel {

    /**
     * These are String keys, so they must be compared with equals, not ==.
     */
    public static final String TYPE_BAIKE = "baike";
    public static final String TYPE_COMIC = "comic";
    public static final String TYPE_KNOWLEDGE = "knowledge_new";
    public static final String TYPE_PICTURE = "picture";
    public static final String TYPE_HFX = "hfx";

    public String id;
    public String title;
    public String thumb;
    public String views;
    public String url;
    public String com_url;

    public String catname;
    public String catid;

    public String top_title;
    public String top_type;

    public String info_desc;

}
