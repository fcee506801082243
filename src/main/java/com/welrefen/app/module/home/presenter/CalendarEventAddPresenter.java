/*
 * Sends add, show and delete requests for a calendar event and reports each result to the view.
 * Every call shows progress first, then subscribes through the scheduler and common-result
 * transformers with a fixed failure message handed to the common subscriber. addEvent marks the
 * returned bean as an addition when the request carried no id. showEvent and deleteEvent build a
 * fresh request that carries only the id.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiCalendarEventAdd;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.CalendarEventAddContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class CalendarEventAddPresenter extends RxPresenter<CalendarEventAddContract.View> implements
        CalendarEventAddContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public CalendarEventAddPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void addEvent(ApiCalendarEventAdd api) {
        mView.showProgress();
        // The same api object is sent to the server and later read in the success handler to
        // decide isAdd.
        addSubscribe(retrofitHelper.addCalendarEvent(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "操作失败！") {
                    @Override
                    public void onNext(Object response) {
                        setAddResult((EmptyBean) response);
                    }

                    protected void setAddResult(EmptyBean response) {
                        // An id of zero sets isAdd to true. Any other id, for example 42, sets it
                        // to false, so the view can tell the two cases apart.
                        response.isAdd = api.id == 0;
                        CalendarEventAddPresenter.this.mView.addSuccess(response);
                    }
                }));
    }

    @Override
    public void showEvent(long id) {
        mView.showProgress();
        // Only the id is set, and every other field keeps the default of a new
        // ApiCalendarEventAdd.
        ApiCalendarEventAdd api = new ApiCalendarEventAdd();
        api.id = id;
        addSubscribe(retrofitHelper.showCalendarEvent(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "操作失败！") {
                    @Override
                    public void onNext(Object response) {
                        // The response is cast to the same bean type used for requests, so the
                        // view receives the event in that form.
                        setEventData((ApiCalendarEventAdd) response);
                    }

                    protected void setEventData(ApiCalendarEventAdd response) {
                        CalendarEventAddPresenter.this.mView.setEventInfo(response);
                    }
                }));
    }

    @Override
    public void deleteEvent(long id) {
        mView.showProgress();
        // As in showEvent, the request carries only the id.
        ApiCalendarEventAdd api = new ApiCalendarEventAdd();
        api.id = id;
        addSubscribe(retrofitHelper.deleteCalendarEvent(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "操作失败！") {
                    @Override
                    public void onNext(Object response) {
                        setDeleteResult((EmptyBean) response);
                    }

                    protected void setDeleteResult(EmptyBean response) {
                        CalendarEventAddPresenter.this.mView.deleteSuccess(response);
                    }
                }));
    }
}
