/*
 * Holds a section header row with title, intro, type ids and a show-more flag, reporting its
 * itemType field as the item type, which is 0 until set.
 */
package com.welrefen.app.model.bean.home.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeVideoTitleBean implements MultiItemEntity {
    public int type;
    public int itemType;
    public String title;
    public String intro;
    public int typeId;
    public boolean showMore;

    @Override
    public int getItemType() {
        if (itemType==0) return 0;
        return itemType;
    }
}
