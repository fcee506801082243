/*
 * Presenter and View for adding, showing and deleting a calendar event. The event is named by a
 * long id, and its data travels as an ApiCalendarEventAdd both into addEvent and out to
 * setEventInfo.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.http.bean.ApiCalendarEventAdd;

public interface CalendarEventAddContract extends BasePresenter {
    interface Presenter extends BasePresenter<CalendarEventAddContract.View> {
        void showEvent(long eventId);
        void addEvent(ApiCalendarEventAdd calendarEventAdd);
        void deleteEvent(long eventId);
    }
    interface View extends BaseView {
        void setEventInfo(ApiCalendarEventAdd calendarEventAdd);
        void addSuccess(EmptyBean emptyBean);
        void deleteSuccess(EmptyBean emptyBean);
    }
}
