/*
 * Loads calendar index entries for a type and time range, and reloads them when an
 * update-calendar-event code arrives on the RxBus. getData stores the last type and range in
 * fields. The bus subscription, made in the constructor, calls getData again with those stored
 * values. If that subscription errors, it subscribes again so later refreshes still arrive.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.home.CalendarIndexBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiCalendarIndex;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.CalendarIndexContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class CalendarIndexPresenter extends RxPresenter<CalendarIndexContract.View> implements CalendarIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * The last range and type passed to getData. A refresh before any getData call sends the Java
     * defaults 0, 0 and 0.
     */
    private long startTime;
    private long endTime;
    private int type;

    @Inject
    public CalendarIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Subscribing here makes the bus listener active from creation, before the view has asked
        // for any data.
        subscribeRefreshEvent();
    }

    @Override
    public void getData(int type, long startTime, long endTime) {
        // Saved before the request so that an event-driven refresh repeats this exact query.
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        mView.showProgress();
        addSubscribe(retrofitHelper.getCalendarIndex(new ApiCalendarIndex(type, startTime, endTime))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object response) {
                        setListData((CommonListItem<CalendarIndexBean>) response);
                    }

                    protected void setListData(CommonListItem<CalendarIndexBean> response) {
                        CalendarIndexPresenter.this.mView.setData(response.list);
                    }
                }));
    }

    private void subscribeRefreshEvent() {
        // The bus stream uses the same scheduler transformer as the network requests but not
        // handleCommonResult, so events reach the filter as they are.
        addSubscribe((Disposable) RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return isRefreshEvent((BaseEvent) o);
                    }

                    private boolean isRefreshEvent(@NonNull BaseEvent o) throws Exception {
                        // Only events whose code equals UPDATE_CALENDAR_EVENT pass, and every
                        // other BaseEvent is dropped.
                        return o.getCode() == EventCode.UPDATE_CALENDAR_EVENT;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object response) {
                        handleRefreshEvent((BaseEvent) response);
                    }

                    protected void handleRefreshEvent(BaseEvent baseEvent) {
                        // Repeats the last query with the stored type and range, which also shows
                        // progress again.
                        CalendarIndexPresenter.this.getData(type, startTime, endTime);//刷新列表
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends this Rx subscription, so subscribing again keeps later
                        // update events reaching the presenter.
                        subscribeRefreshEvent();
                    }
                }));
    }
}
