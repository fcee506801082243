/*
 * Holds a category's id, name and icon; the constructor takes catid before catname.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

public class ToolHomeCategoryDetail extends BaseModel {

	public String catname;
	public String catid;
    public String icon;

	public ToolHomeCategoryDetail(String catid, String catname, String icon) {
		this.catid = catid;
		this.catname = catname;
		this.icon = icon;
	}

}
