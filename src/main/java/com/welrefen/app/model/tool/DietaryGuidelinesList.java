/*
 * Holds one display row; the type set in the constructor is returned as its adapter item type.
 */
package com.welrefen.app.model.tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DietaryGuidelinesList implements MultiItemEntity {

	public String title;
	public String content;
	public String thumb;
	public int type = CHARACTERISTIC;
	/**
	 * These are the same values as DietaryGuideListBean's constants, 1 and 2.
	 */
	public static final int CHARACTERISTIC = 1;
	public static final int INGREDIENTS = 2;

	public DietaryGuidelinesList(int type, String title, String content, String thumb) {
		this.type = type;
		this.title = title;
		this.content = content;
		this.thumb = thumb;
	}

	@Override
	public int getItemType() {
		return type;
	}
}
