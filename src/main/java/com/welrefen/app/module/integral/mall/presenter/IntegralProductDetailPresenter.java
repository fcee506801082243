/*
 * Backs the integral product detail screen. getDetail loads a product by id for setDetail, and
 * exchangeProduct submits an exchange of a product with an address id, passing the resulting
 * integer state to exchangeState. Both show progress before their request. A bus listener opened
 * in the constructor forwards USER_INTEGRAL_MALL events to the view's onIntegralMallEvent. The
 * presenter keeps no state besides the helper.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.bean.integral.mall.IntegralMallProductDetailBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.integral.mall.contract.IntegralProductDetailContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class IntegralProductDetailPresenter extends RxPresenter<IntegralProductDetailContract.View>
        implements IntegralProductDetailContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public IntegralProductDetailPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Subscribes at construction, so mall events reach the view for as long as this
        // subscription lives, independent of any detail load.
        subscribeIntegralMallEvent();
    }

    @Override
    public void getDetail(String productId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.integralProductDetail(productId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<IntegralMallProductDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralMallProductDetailBean>(mView) {
                    @Override
                    public void onNext(@NonNull IntegralMallProductDetailBean detailBean) {
                        showDetail(detailBean);
                    }

                    private void showDetail(IntegralMallProductDetailBean detailBean) {
                        mView.setDetail(detailBean);
                    }
                }));
    }

    @Override
    public void exchangeProduct(String productId, String addressId) {
        // Progress is shown for the exchange just as for the detail load. The integer result is
        // passed to the view unchanged, and its meaning is left to the view.
        mView.showProgress();
        addSubscribe(retrofitHelper.integralExchangeProduct(productId, addressId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<Integer>handleCommonResult())
                .subscribeWith(new CommonSubscriber<Integer>(mView) {
                    @Override
                    public void onNext(@NonNull Integer exchangeState) {
                        showExchangeState(exchangeState);
                    }

                    private void showExchangeState(Integer exchangeState) {
                        mView.exchangeState(exchangeState);
                    }
                }));
    }

    /**
     * Only USER_INTEGRAL_MALL passes the filter, so onIntegralMallEvent always receives that one
     * code.
     */
    private void subscribeIntegralMallEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return isIntegralMallEvent(baseEvent);
                    }

                    private boolean isIntegralMallEvent(@NonNull BaseEvent baseEvent) {
                        return baseEvent.getCode() == EventCode.USER_INTEGRAL_MALL;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {

                    @Override
                    public void onNext(@NonNull BaseEvent baseEvent) {
                        handleIntegralMallEvent(baseEvent);
                    }

                    private void handleIntegralMallEvent(BaseEvent baseEvent) {
                        mView.onIntegralMallEvent(baseEvent.getCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Opens a new subscription after an error, since the ended stream would
                        // deliver no more mall events.
                        subscribeIntegralMallEvent();
                    }
                }));
    }
}
