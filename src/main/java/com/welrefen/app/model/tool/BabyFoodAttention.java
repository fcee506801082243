/*
 * Holds one notice with its id, status, text content and int time, matching the sample keys.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

public class BabyFoodAttention extends BaseModel {

	/**
	 * status : 1
	 * content : 不同月龄宝宝，断奶越早，减重越明显。对于宝宝而言，6-12个月阶段为断奶黄金期。
	 * id : 1
	 * time : 1458360513
	 */

	public int status;
	public String content;
	public int id;
	public int time;

}
