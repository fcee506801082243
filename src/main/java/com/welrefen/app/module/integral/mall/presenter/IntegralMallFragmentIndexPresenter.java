/*
 * Drives the integral mall index screen for an IntegralMallIndexContract.View. getData loads the
 * first page and hands it to setData, getMoreData fetches later pages for setMoreData, and signIn
 * posts a sign-in for the stored user and passes the returned integer to signSuccess. The page
 * counter is the only mutable state these methods share: getData resets it and getMoreData
 * advances it. Two RxBus subscriptions opened in the constructor reload the first page whenever an
 * UPDATE_USER_INTEGRAL, LOGIN_SUCCESS or INTEGRAL_MALL_INDEX_SIGN event is posted, and every
 * request and subscription is registered through addSubscribe.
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

public class IntegralMallFragmentIndexPresenter extends RxPresenter<IntegralMallIndexContract.View>
        implements IntegralMallIndexContract.Presenter {

    /**
     * Every network call made here goes through this helper, which the injecting constructor sets
     * once.
     */
    private JavaRetrofitHelper retrofitHelper;
    /**
     * Last page requested for the index list. It is 0 until getData first sets it to 1, and each
     * getMoreData call raises it by one before sending its request, so a getMoreData with no
     * earlier getData asks for page 1.
     */
    private int page;

    /**
     * Built through the matching Dagger factory. Both event subscriptions start here, so bus
     * events can trigger reloads from construction onward, whether or not getData was ever called.
     */
    @Inject
    public IntegralMallFragmentIndexPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        subscribeRefreshEvent();
        subscribeReloadEvents();
    }

    @Override
    public void getData() {
        mView.showProgress();
        // The first-page call takes no page or size arguments. Resetting to 1 here is what makes
        // the next getMoreData request page 2.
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
        // Pre-incrementing keeps the request and the counter in step. The local copy lets onError
        // tell whether the counter still refers to this request. Example: with page at 3, this
        // call sends page 4.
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
                        // Roll the counter back only if nothing has moved it meanwhile. With page
                        // 1, a request for 2 that fails while page is still 2 returns page to 1,
                        // so a retry asks for 2 again. If getData reset page to 1, or a later
                        // getMoreData raised it to 3, the counter is left alone.
                        if (page == requested) {
                            --page;
                        }
                    }
                }));
    }

    @Override
    public void signIn() {
        // The user id is read from shared preferences under "user_id"; the null default means no
        // id is stored.
        String userId = SpUtil.getInstance().getString("user_id", null);
        // TextUtils.isEmpty is true for both null and a zero-length string. Without a stored user,
        // nothing is sent and the view gets no callback at all.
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
     * Reloads the first page whenever an UPDATE_USER_INTEGRAL event passes the filter; every other
     * BaseEvent code is dropped before onNext.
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
                        // An error ends this Flowable subscription, so a fresh one is opened
                        // through the same method to keep listening. Each failure adds one new
                        // subscription via addSubscribe.
                        subscribeRefreshEvent();
                    }
                }));
    }

    /**
     * Follows the same pattern for LOGIN_SUCCESS and INTEGRAL_MALL_INDEX_SIGN. Both codes lead to
     * the same full reload through getData, which also shows progress and resets paging.
     */
    private void subscribeReloadEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return isReloadEvent(baseEvent);
                    }

                    private boolean isReloadEvent(@NonNull BaseEvent baseEvent) throws Exception {
                        return baseEvent.getCode() == EventCode.LOGIN_SUCCESS
                                || baseEvent.getCode() == EventCode.INTEGRAL_MALL_INDEX_SIGN;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView){

                    @Override
                    public void onNext(@NonNull BaseEvent baseEvent) {
                        onReloadEvent(baseEvent);
                    }

                    private void onReloadEvent(BaseEvent baseEvent) {
                        getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Resubscribes after an error, just as the refresh listener does, since
                        // the ended stream delivers nothing more.
                        subscribeReloadEvents();
                    }
                }));
    }
}
