/*
 * The Presenter's request is an int type plus start and end times as longs, and the View receives
 * a list of CalendarIndexBean.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.CalendarIndexBean;

import java.util.List;

public interface CalendarIndexContract {
    interface Presenter extends BasePresenter<CalendarIndexContract.View> {
        void getData(int type, long startTime, long endTime);
    }
    interface View extends BaseView {
        void setData(List<CalendarIndexBean> items);
    }
}
