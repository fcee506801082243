/*
 * One workshop article in a list, with keywords, category name, description, thumbnail, and
 * support and view counts kept as Strings.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

public class MotherWorkshopItemModel extends BaseModel {

    public String keywords;
    public String id;
    public String catname;
    public String title;
    public String jbb_desc;
    public String thumb;
    public String support;
    public String views;
    public String inputtime;
}
