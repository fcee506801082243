/*
 * Holds a recipe name and an index as one list row.
 */
package com.welrefen.app.model.tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecommendRecipes  implements MultiItemEntity {


	public String name;
	public int index;

	public RecommendRecipes(String name, int index) {
		this.name = name;
		this.index = index;
	}

	/**
	 * Always returns INGREDIENTS (2), so every instance has the same item type.
	 */
	@Override
	public int getItemType() {
		return DietaryGuideListBean.INGREDIENTS;
	}

}
