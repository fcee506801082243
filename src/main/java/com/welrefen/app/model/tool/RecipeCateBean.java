/*
 * Holds recipe categories, each with a name, an int period and the RecipeEffectsBean effects it
 * groups.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class RecipeCateBean extends BaseModel {

	/**
	 * name : 春季食谱
	 * period : 1
	 * effects : [{"effect_id":"1","effect_name":"安神"},{"effect_id":"4","effect_name":"平肝"},{"effect_id":"5","effect_name":"升阳"},{"effect_id":"7","effect_name":"活血"},{"effect_id":"8","effect_name":"补心"}]
	 */

	public List<ListEntity> list;


	public static class ListEntity extends BaseModel {

		public String name;
		public int period;
		/**
		 * Reuses the Parcelable RecipeEffectsBean for each effect.
		 */
		public List<RecipeEffectsBean> effects;
	}
}
