/*
 * Base item for a multi-type search list: itemType picks the layout and getSpanSize gives the row
 * width. Result kinds use codes 0 and 3 to 12, while history, hot and title rows use 101, 102 and
 * -1.
 */
package com.welrefen.app.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchItemBaseModel implements MultiItemEntity {

	public static final int ITEMTYPE_USER = 0;
	public static final int ITEMTYPE_VIDEO = 3;
	public static final int ITEMTYPE_NOTE = 4;
	public static final int ITEMTYPE_RECIPES = 5;
	public static final int ITEMTYPE_CARTOON = 6;
	public static final int ITEMTYPE_EAT = 7;
	public static final int ITEMTYPE_WORKSHOP = 8;
	public static final int ITEMTYPE_ENCYCLOPEDIAS = 9;
	public static final int ITEMTYPE_100ASK = 11;
	public static final int ITEMTYPE_KNOWLEDGE = 12;

	public static final int ITEMTYPE_HISTORY = 101;       // 历史
	public static final int ITEMTYPE_HOT = 102;           // 热门
	public static final int ITEMTYPE_TILE = -1;           // 标题

	/**
	 * Defaults to ITEMTYPE_USER, 0, until setItemType is called.
	 */
	private int itemType = ITEMTYPE_USER;

	/**
	 * History rows return 1 and all others 2, so in a grid with span count 2 two history entries
	 * share one row.
	 */
	public int getSpanSize() {
		// 如果是历史记录 占半

		if (itemType == SearchItemBaseModel.ITEMTYPE_HISTORY) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
}
