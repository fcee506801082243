/*
 * getData takes a type and start and end times as longs, but getMoreData takes no arguments. The
 * implementing Presenter must therefore keep whatever it needs from the last getData call.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.CalendarIndexBean;

import java.util.List;

public interface CalendarTimelineContract {
    interface Presenter extends BasePresenter<CalendarTimelineContract.View> {
        void getData(int type, long startTime, long endTime);
        void getMoreData();
    }
    interface View extends BaseView {
        void setData(List<CalendarIndexBean> items);
        void setMoreData(List<CalendarIndexBean> items);
    }
}
