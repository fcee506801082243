package com.welrefen.app.model.tool;

import java.io.Serializable;

/**
 * Serializable so the crowds list in DietaryCateBean.ListEntity serializes along with its parent.
 */
public class DietaryCateItemBean implements Serializable{

	/**
	 * id : 13
	 * crowd_name : 老年人肠道功能不好，最适合吃高纤维食物
	 * type_id : 3
	 * name : 老年人
	 */

	public int id;
	public String crowd_name;
	public int type_id;
	public String name;

}
