/*
 * A "see more" row in a multi-type list that pairs a course section id with its title.
 */
package com.welrefen.app.model.bean.mother;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MotherCourseIndexMoreBean implements MultiItemEntity {
    public String id;// 查看更多的课程区id
    public String title;// 课程区目录

    @Override
    public int getItemType() {
        // Fixed row type 6, so every instance shares one layout.
        return 6;
    }
}
