/*
 * Declares a paged list contract. getData takes a list type and an id, and getMoreData takes
 * nothing. The view receives lists through setData and setMoreData.
 */
package com.welrefen.app.module.home.subject.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;

import java.util.List;

public interface SubjectIndexListContract {
    interface View extends BaseView {
        void setData(List<SubjectItemBean> data);

        void setMoreData(List<SubjectItemBean> data);
    }

    interface Presenter extends BasePresenter<SubjectIndexListContract.View> {
        void getData(String type, String id);

        void getMoreData();
    }
}
