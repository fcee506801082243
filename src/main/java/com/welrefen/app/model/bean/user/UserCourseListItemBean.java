/*
 * Pairs a course object with its courseId, the entry's own id and an integer learnProgress.
 */
package com.welrefen.app.model.bean.user;

import com.welrefen.app.model.bean.mother.MotherCourseItemBean;

/**
 * 课程列表
 */

public class UserCourseListItemBean {

    public MotherCourseItemBean course;
    public String courseId;
    public String id;
    public int learnProgress;
}
