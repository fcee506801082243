/*
 * Paging query that adds a private course id, set only by the constructor, to ApiCommonPage's page
 * and page size.
 */
package com.welrefen.app.model.http.bean;

import com.welrefen.app.api.model.ApiCommonPage;

/**
 * 妈妈课堂 尊享课程
 */

public class ApiMotherCourseList extends ApiCommonPage {

    /**
     * 课程ID
     */
    private String course_id;

    public ApiMotherCourseList(int page, int pageSize, String course_id) {
        super(page, pageSize);
        this.course_id = course_id;
    }
}
