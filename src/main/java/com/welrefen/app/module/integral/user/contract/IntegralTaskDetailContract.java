/*
 * Pairs a task detail view, which is told only whether a switch is open, with a presenter that
 * loads that state by event id.
 */
package com.welrefen.app.module.integral.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;

public interface IntegralTaskDetailContract {
    interface View extends BaseView {
        void setData(boolean switchOpen);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(int eventId);
    }
}
