/*
 * Holds a Presenter that takes an ApiCalendarEventAdd to add an event, and a View with the single
 * callback addSuccess, which takes an EmptyBean.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.http.bean.ApiCalendarEventAdd;

public interface CalendarEventDetailContract extends BasePresenter {
    interface Presenter extends BasePresenter<CalendarEventDetailContract.View> {
        void addEvent(ApiCalendarEventAdd calendarEventAdd);
    }
    interface View extends BaseView {
        void addSuccess(EmptyBean emptyBean);
    }
}
