/*
 * Holds one page of ToolInfoListDetail items; currentPage is a String and totalPage an int.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class ToolInfoList extends BaseModel {

	public String currentPage;
	public int totalPage;
	public List<ToolInfoListDetail> list;


}
