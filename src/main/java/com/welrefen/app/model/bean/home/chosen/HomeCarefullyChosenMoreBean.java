/*
 * The view type is itemType, except that 0, the int default, maps to 101; for example an unset
 * itemType gives 101 and 5 gives 5.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeCarefullyChosenMoreBean implements MultiItemEntity {

    public String id;
    public String title;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType == 0 ? 101 : itemType;
    }
}
