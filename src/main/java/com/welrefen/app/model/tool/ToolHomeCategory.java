/*
 * Holds the list of ToolHomeCategoryDetail entries.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class ToolHomeCategory extends BaseModel {


	public List<ToolHomeCategoryDetail> list;

}
