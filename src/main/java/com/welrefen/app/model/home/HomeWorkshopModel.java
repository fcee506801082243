/*
 * Workshop block of the home data: article id, title, input time, keywords, thumbnail, category
 * id, description, link, and a top heading with its description.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

/**
 * 宝妈工作坊
 */
public class HomeWorkshopModel extends BaseModel {

    public String id;
    public String title;
    public String inputtime;
    public String keywords;
    public String thumb;
    public String catid;
    public String jbb_desc;
    public String url;

    public String top_desc;
    public String top_title;

}
