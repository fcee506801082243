/*
 * Holds a course category page response: the user's purchase flag plus the paged course list.
 */
package com.welrefen.app.model.bean.mother;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.common.CommonListItem;

/**
 * MotherCourseTypeCourseRetVO
 * 包含分类信息及课程分页信息
 * 课程分类页
 */

public class MotherCourseCateIndexBean {
    public int isBuy;// 是否购买 0：未购买 1：购买
    /**
     * Gson fills this field from either a "courseList" or a "coursePage" key.
     */
    @SerializedName(value = "courseList", alternate = "coursePage")
    public CommonListItem<MotherCourseItemBean> courseList;// 课程分页信息
}
