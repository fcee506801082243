/*
 * Wraps the member's paged list of course entries under memberCoursePage.
 */
package com.welrefen.app.model.bean.user;

import com.welrefen.app.model.bean.common.CommonListItem;

/**
 * 课程列表bean.
 */

public class UserCourseIndexBean {

    public CommonListItem<UserCourseListItemBean> memberCoursePage;
}
