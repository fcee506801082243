/*
 * Loads calendar events for a type and time range page by page and appends further pages on
 * request. It reloads from the first page when an update-calendar-event code arrives on the RxBus.
 * getData resets the page counter to 1 and stores the query, and getMoreData advances the counter
 * and reuses the stored query. The bus listener, set up in the constructor, repeats getData with
 * the stored values. A failed bus subscription is replaced by a new one.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.home.CalendarIndexBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiCalendarEventList;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.CalendarTimelineContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class CalendarTimelinePresenter extends RxPresenter<CalendarTimelineContract.View> implements CalendarTimelineContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Query values saved by getData and reused by getMoreData and by the bus refresh. Before the
     * first getData they hold the defaults 0, 0 and 0.
     */
    private long startTime;
    private long endTime;
    private int type;
    /**
     * Reset to 1 by getData and raised by getMoreData, so a bus refresh also resets it through
     * getData.
     */
    private int page = 1;

    @Inject
    public CalendarTimelinePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeRefreshEvent();
    }

    @Override
    public void getData(int type, long startTime, long endTime) {
        // Resetting first makes every new query or refresh start at page 1. A getMoreData still in
        // flight that then fails sees a changed counter and skips its rollback.
        this.page = 1;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        mView.showProgress();
        // Sends the field page, which was just reset to 1.
        addSubscribe(retrofitHelper.getCalendarEventList(new ApiCalendarEventList(page, Constants.PAGE_COUNT, type, startTime, endTime))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object response) {
                        setListData((CommonListItem<CalendarIndexBean>) response);
                    }

                    protected void setListData(CommonListItem<CalendarIndexBean> response) {
                        CalendarTimelinePresenter.this.mView.setData(response.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        final int requested = ++page;
        // Type and range come from the last getData. Calling this before getData sends page 2 with
        // type 0 and both times 0.
        addSubscribe(retrofitHelper.getCalendarEventList(new ApiCalendarEventList(requested, Constants.PAGE_COUNT, type, startTime, endTime))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object response) {
                        setMoreListData((CommonListItem<CalendarIndexBean>) response);
                    }

                    protected void setMoreListData(CommonListItem<CalendarIndexBean> response) {
                        CalendarTimelinePresenter.this.mView.setMoreData(response.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls the counter back so the next getMoreData retries the same page.
                        // Skipped if a refresh moved it.
                        if (page == requested) {
                            // For example, the counter is 1 after getData, getMoreData asks for 2
                            // and fails, and the counter returns to 1, so the next attempt asks
                            // for 2 again.
                            page--;
                        }
                    }
                }));
    }

    private void subscribeRefreshEvent() {
        // Listens on the shared bus with the same scheduler transformer as the requests, but
        // without handleCommonResult.
        addSubscribe((Disposable) RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return isRefreshEvent((BaseEvent) o);
                    }

                    private boolean isRefreshEvent(@NonNull BaseEvent o) throws Exception {
                        // Only UPDATE_CALENDAR_EVENT codes trigger a reload, and other BaseEvents
                        // are filtered out.
                        return o.getCode() == EventCode.UPDATE_CALENDAR_EVENT;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object response) {
                        handleRefreshEvent((BaseEvent) response);
                    }

                    protected void handleRefreshEvent(BaseEvent baseEvent) {
                        // Goes through getData, so the list restarts at page 1 with the stored
                        // type and range.
                        CalendarTimelinePresenter.this.getData(type, startTime, endTime);//刷新列表
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An Rx error terminates this subscription, so a new one is made to keep
                        // receiving update events.
                        subscribeRefreshEvent();
                    }
                }));
    }
}
