/*
 * Holds one baby food entry: name, texts, small and big pictures, a sort value, a link, a status
 * and a time.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

public class BabyFoodList extends BaseModel {

	public int status;
	public int id;
	public String name;
	public String content;
	public String introduction;
	public String small_picture;
	public String big_picture;
	public int sort;
	public String url;
	public int time;

}
