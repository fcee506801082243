/*
 * Holds one page of baby food data: an attention notice, paging counters, a url, and lists of
 * foods and nav images.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class BabyFood extends BaseModel {

	public BabyFoodAttention attention;
	public int page;
	public int totalCount;
	public int pageSize;
	public int totalPage;
	public String url;
	public List<BabyFoodList> list;
	public List<BabyFoodNav> nav;
}
