/*
 * Category course list contract: getData takes a category id, an order value and a sale flag for
 * the first page. getMoreData takes no arguments, so the presenter must keep the last query.
 */
package com.welrefen.app.module.mother.course.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.mother.MotherCourseCateIndexBean;

public interface MotherCourseListContract {

    interface View extends BaseView {
        void setData(MotherCourseCateIndexBean indexBean);

        void setMoreData(MotherCourseCateIndexBean indexBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(String catId, String orderValue, int sale);

        void getMoreData();
    }

}
