/*
 * Sends a calendar event add request and passes the server's empty result to the view. Unlike the
 * add screen's presenter, it shows no progress and leaves isAdd unset on the result. Failures go
 * to the common subscriber with a fixed message.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiCalendarEventAdd;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.CalendarEventDetailContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class CalendarEventDetailPresenter extends RxPresenter<CalendarEventDetailContract.View> implements
        CalendarEventDetailContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public CalendarEventDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void addEvent(ApiCalendarEventAdd api) {
        // No showProgress call comes before this request, so the view gets no loading indicator
        // for it.
        addSubscribe(retrofitHelper.addCalendarEvent(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "操作失败！") {
                    @Override
                    public void onNext(Object response) {
                        setAddResult((EmptyBean) response);
                    }

                    protected void setAddResult(EmptyBean response) {
                        CalendarEventDetailPresenter.this.mView.addSuccess(response);
                    }
                }));
    }
}
