/*
 * Course detail contract: the presenter loads the detail for a course id and type, fetches an OSS
 * token for the course video, and updates video info. It also reports a duration for a numeric
 * course id. The view receives the detail bean and the token.
 */
package com.welrefen.app.module.mother.course.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.OssTokenBean;
import com.welrefen.app.model.bean.mother.MotherCourseDetailBean;

public interface MotherCourseDetailContract {

    interface View extends BaseView {
        void setData(MotherCourseDetailBean detailBean);

        void setOssToken(OssTokenBean tokenBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(String courseId, int type);

        void getVideoOssToken(String courseId);

        void updateVideoInfo(String courseId);

        void addReadEmpirical(long courseID, long duration);
    }

}
