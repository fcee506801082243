/*
 * Loads the user's tryout application records in pages of 20 and hands them to the view, keeping
 * the current page in pageIndex. getData resets to page 1 and replaces the list. getMoreData moves
 * to the next page and appends, then steps back if the request fails so the same page can be asked
 * for again. A bus listener opened in the constructor passes REFRESH_REPORT_LIST tryout events to
 * the view.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.model.annotation.TryoutActionType;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.tryout.TryoutRecordItemBean;
import com.welrefen.app.model.event.RxTryoutEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tryout.contract.TryoutRecordContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * @描述 免费试用申请记录p层
 */

public class TryoutRecordPresenter extends RxPresenter<TryoutRecordContract.View> implements
        TryoutRecordContract.Presenter {
    private JavaRetrofitHelper javaHelper;
    /**
     * Holds the last page requested, counting from 1. getData resets it and getMoreData increments
     * it.
     */
    private int pageIndex = 1;

    @Inject
    public TryoutRecordPresenter(JavaRetrofitHelper javaHelper) {
        this.javaHelper = javaHelper;

        subscribeTryoutEvents();
    }

    @Override
    public void getData() {
        pageIndex = 1;
        mView.showProgress();
        ApiCommonPage api = new ApiCommonPage(pageIndex, 20);
        addSubscribe(javaHelper.userTryoutRecord(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showRecords((CommonListItem<TryoutRecordItemBean>) o);
                    }

                    public void showRecords(CommonListItem<TryoutRecordItemBean> listItem) {
                        // A null payload reaches the view as a null list instead of being
                        // dereferenced.
                        mView.setData(listItem == null ? null : listItem.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // requestedPage records the page this call will ask for before the increment below. For
        // example, pageIndex 1 gives requestedPage 2, and the request is for page 2.
        final int requestedPage = pageIndex + 1;
        ApiCommonPage api = new ApiCommonPage(++pageIndex, 20);
        addSubscribe(javaHelper.userTryoutRecord(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showMoreRecords((CommonListItem<TryoutRecordItemBean>) o);
                    }

                    public void showMoreRecords(CommonListItem<TryoutRecordItemBean> listItem) {
                        mView.setMoreData(listItem == null ? null : listItem.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The page is rolled back only if no later call has moved pageIndex. After
                        // a failed page 2 it returns to 1, so the next getMoreData asks for page 2
                        // again. If getData has reset it to 1 in the meantime, or another
                        // getMoreData has moved it to 3, it is left alone.
                        if (pageIndex == requestedPage) pageIndex--;
                    }
                }));
    }

    private void subscribeTryoutEvents() {
        // 监听试用事件，出错时重新订阅
        addSubscribe(RxBus.getDefault().toFlowable(RxTryoutEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object event) throws Exception {
                        RxTryoutEvent e = (RxTryoutEvent) event;
                        // Only tryout events whose actionType is
                        // TryoutActionType.REFRESH_REPORT_LIST are passed to the view.
                        return e.actionType == TryoutActionType.REFRESH_REPORT_LIST;
                    }
                }).subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object event) {
                        handleTryoutEvent((RxTryoutEvent) event);
                    }

                    public void handleTryoutEvent(RxTryoutEvent event) {
                        mView.onRxEvent(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The failed stream has ended, so a new subscription replaces it.
                        subscribeTryoutEvents();
                    }
                }));
    }
}
