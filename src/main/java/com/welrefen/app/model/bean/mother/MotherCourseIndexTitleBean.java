/*
 * Section title row in a multi-type list; its row type comes from itemType.
 */
package com.welrefen.app.model.bean.mother;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 某个区目录
 */

public class MotherCourseIndexTitleBean implements MultiItemEntity {
    public int itemType;//其中, 1为大学title, 2为会议,3为本周热点首页title
    public String title;//目录名称
    public String intro;//简介
    @Override
    public int getItemType() {
        // An unset itemType (0, the int default) is treated as type 1, so a title created without
        // one shows as type 1.
        return itemType == 0 ? 1 : itemType;
    }
}
