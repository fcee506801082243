/*
 * Section header; getItemType returns itemType in every case, since the 0 branch yields 0 too, so
 * an unset itemType gives 0.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeCarefullyChosenTitleBean implements MultiItemEntity {

    public String title;
    public String intro; //副标题描述
    public boolean showMore;

    public int itemType;  //总模块的type
    public int childItemType;  //子模块type
    @Override
    public int getItemType() {
        return itemType == 0 ? 0 : itemType;
    }
}
