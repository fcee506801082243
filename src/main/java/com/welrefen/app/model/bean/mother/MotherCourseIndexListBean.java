/*
 * One course section of the course home page, holding its display style, tag id and name, an
 * intro, and a subset of its courses together with the full count.
 */
package com.welrefen.app.model.bean.mother;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程列表含有目录
 * CourseListBo
 */

public class MotherCourseIndexListBean {
    public int type; // 展示类型 1-列表三行显示,2-列表两行显示
    /**
     * Gson maps "catId" or "tagId" into this field, and likewise "catName" or "tagName" below, so
     * category and tag responses share one class.
     */
    @SerializedName(value = "catId", alternate = "tagId")
    public String catId; // 标签id
    @SerializedName(value = "catName",alternate = "tagName")
    public String catName; // 标签名称
    public String intro; // 简介
    public int total; // 目录在首页只显示primarySize条数据，total代表课程的总数
    /**
     * Filled from the JSON key "courseList" even though the field is named list.
     */
    @SerializedName("courseList")
    public List<MotherCourseItemBean> list;// 课程列表
}
