/*
 * Base of every search row: adds a total count and a show-more flag, false by default, and leaves
 * getItemType to subclasses.
 */
package com.welrefen.app.model.bean.home.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class SearchItemTypeBean implements MultiItemEntity {
    public int totalCount;
    public boolean showMore = false;
}
