/*
 * Course home contract: the view takes the first page of the index bean through setData and each
 * later page through setMoreData.
 */
package com.welrefen.app.module.mother.course.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.mother.MotherCourseIndexBean;

public interface MotherCourseIndexContract {

    interface View extends BaseView {
        void setData(MotherCourseIndexBean indexBean);

        void setMoreData(MotherCourseIndexBean indexBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getData();

        void getMoreData();
    }

}
