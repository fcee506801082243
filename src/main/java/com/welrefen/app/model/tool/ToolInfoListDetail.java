/*
 * Holds one listed item; every field, including id, views and catid, is a String, so numbers need
 * parsing.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

public class ToolInfoListDetail extends BaseModel {

    public String id;
    public String thumb;
    public String title;
    public String inputtime;
    public String catname;
    public String views;
    public String username;
    public String com_url;
    public String url;
    public String catid;
	
	
}
