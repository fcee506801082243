/*
 * Holds one url and an int time, matching the sample keys.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

public class BabyFoodNav extends BaseModel {

	/**
	 * url : /public/uploads//20160317/56ea1523d822e.png
	 * time : 1458360513
	 */

	public String url;
	public int time;

}
