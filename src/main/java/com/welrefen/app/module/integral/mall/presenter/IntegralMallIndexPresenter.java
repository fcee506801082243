/*
 * Loads the integral mall index for an IntegralMallIndexContract.View. getData fetches the first
 * page for setData, getMoreData appends later pages through setMoreData, and signIn submits a
 * sign-in for the stored user and reports the returned integer through signSuccess. The page
 * counter is shared between the two loading methods. A single RxBus subscription, opened by the
 * constructor, reloads the first page on UPDATE_USER_INTEGRAL events; no other event code triggers
 * a reload here.
 */
package com.welrefen.app.module.integral.mall.presenter;

import android.text.TextUtils;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.integral.mall.IntegralMallIndexBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.integral.mall.contract.IntegralMallIndexContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.SpUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class IntegralMallIndexPresenter extends RxPresenter<IntegralMallIndexContract.View>
        implements IntegralMallIndexContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;
    /**
     * Page last requested. It starts at 0, getData sets it to 1, and getMoreData increments it
     * before each request.
     */
    private int page;

    @Inject
    public IntegralMallIndexPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        // The refresh listener is attached at construction, before any view call, so integral
        // updates can reload data from then on.
        subscribeRefreshEvent();
    }

    @Override
    public void getData() {
        mView.showProgress();
        // Reset before the request because the first-page endpoint takes no page arguments;
        // afterwards getMoreData asks for page 2.
        page = 1;
        addSubscribe(retrofitHelper.integralMallIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<IntegralMallIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralMallIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull IntegralMallIndexBean indexBean) {
                        showIndex(indexBean);
                    }

                    private void showIndex(IntegralMallIndexBean indexBean) {
                        mView.setData(indexBean);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // requested keeps this call's page number for the error check below. With page at 2, this
        // call sends 3.
        final int requested = ++page;
        addSubscribe(retrofitHelper.integralMallIndex(requested, Constants.PAGE_COUNT)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<IntegralMallIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralMallIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull IntegralMallIndexBean indexBean) {
                        showMoreIndex(indexBean);
                    }

                    private void showMoreIndex(IntegralMallIndexBean indexBean) {
                        mView.setMoreData(indexBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undo only this call's increment. If page is 2 and a request for 3 fails
                        // while page is still 3, page drops back to 2. If getData or another
                        // getMoreData changed page first, the counter is kept.
                        if (page == requested) {
                            --page;
                        }
                    }
                }));
    }

    @Override
    public void signIn() {
        String userId = SpUtil.getInstance().getString("user_id", null);
        // When the stored "user_id" is null or empty, no request is sent and the view gets no
        // callback.
        if (!TextUtils.isEmpty(userId)) {
            addSubscribe(retrofitHelper.signIn(userId, 25)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.<Integer>handleCommonResult())
                    .subscribeWith(new CommonSubscriber<Integer>(mView) {

                        @Override
                        public void onNext(@NonNull Integer res) {
                            showSignResult(res);
                        }

                        private void showSignResult(Integer res) {
                            mView.signSuccess(res);
                        }
                    }));
        }
    }

    /**
     * Filters the bus for UPDATE_USER_INTEGRAL and answers each event with getData, which shows
     * progress and restarts paging.
     */
    private void subscribeRefreshEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return isRefreshEvent(baseEvent);
                    }

                    private boolean isRefreshEvent(@NonNull BaseEvent baseEvent) {
                        return baseEvent.getCode() == EventCode.UPDATE_USER_INTEGRAL;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView){

                    @Override
                    public void onNext(@NonNull BaseEvent baseEvent) {
                        onRefreshEvent(baseEvent);
                    }

                    private void onRefreshEvent(BaseEvent baseEvent) {
                        getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error terminates the stream, so the listener reattaches itself by
                        // calling this method again.
                        subscribeRefreshEvent();
                    }
                }));
    }
}
