/*
 * A Presenter that requests week detail by a week given as a String, and a View that receives one
 * GestationWeekDetailBean.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.GestationWeekDetailBean;

public interface GestationWeekContract {
    interface Presenter extends BasePresenter<GestationWeekContract.View> {
        void getData(String week);
    }

    interface View extends BaseView {
        void setData(GestationWeekDetailBean bean);
    }
}
