/*
 * Course detail response: the course itself, its purchase flag and its media entries.
 */
package com.welrefen.app.model.bean.mother;

import java.util.List;

public class MotherCourseDetailBean {
    /**
     * 孕妈课程详情
     */
    public MotherCourseItemBean course;
    public int isBuy; //是否已购买
    public List<MotherCourseVideoItemBean> courseMediaList;
}
