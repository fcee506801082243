/*
 * Declares a paged course list whose calls take no parameters. loadData pairs with setData and
 * loadMoreData with setMoreData, so the page position is held by the presenter.
 */
package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.user.UserCourseListItemBean;

import java.util.List;

public interface UserCourseListContract extends BasePresenter {

    interface View extends BaseView {

        void setMoreData(List<UserCourseListItemBean> courseList);

        void setData(List<UserCourseListItemBean> courseList);
    }

    interface Presenter extends BasePresenter<View> {

        void loadMoreData();

        void loadData();
    }

}
