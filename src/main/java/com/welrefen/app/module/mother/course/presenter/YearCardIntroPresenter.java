/*
 * Keeps the year card intro screen's validity time current. getCardValidity shows progress,
 * fetches the card validity and passes its expiryTime to the view. The constructor starts two bus
 * listeners, one for pay success events of type 2 and one for login success events, and each calls
 * getCardValidity again. Each listener resubscribes itself from its own onError, so later events
 * are still handled.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.bean.mother.YearCardIndexBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.PaySuccessEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.mother.course.contract.YearCardIntroContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 年卡简介 P 层
 */

public class YearCardIntroPresenter extends RxPresenter<YearCardIntroContract.View>
        implements YearCardIntroContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public YearCardIntroPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        // The listeners start at construction, so a matching event triggers a validity request
        // even if getCardValidity has not yet been called.
        subscribePaySuccess();
        subscribeBaseEvent();
    }

    /**
     * Refreshes validity on pay success events whose type is 2; the filter drops other types.
     */
    private void subscribePaySuccess() {
        addSubscribe(RxBus.getDefault().toFlowable(PaySuccessEvent.class)
                        .compose(RxUtil.<PaySuccessEvent>rxSchedulerHelper())
                        .filter(new Predicate<PaySuccessEvent>() {
                            @Override
                            public boolean test(@NonNull PaySuccessEvent event) {
                                return (event.type == 2);
                            }
                        })
                        .subscribeWith(new CommonSubscriber<PaySuccessEvent>(mView) {
                            @Override
                            public void onNext(@NonNull PaySuccessEvent event) {
                                refreshOnPay(event);
                            }

                            private void refreshOnPay(PaySuccessEvent event) {
                                // A pay success re-fetches only the validity time.
                                getCardValidity();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Replaces the subscription that ended with an error, so later pay
                                // events still trigger a refresh.
                                subscribePaySuccess();
                            }
                        })
        );
    }

    /**
     * Refreshes validity when a login success event arrives on the bus.
     */
    private void subscribeBaseEvent(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                        .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                        .filter(new Predicate<BaseEvent>() {
                            @Override
                            public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                                return (baseEvent.getCode() == EventCode.LOGIN_SUCCESS);
                            }
                        })
                        .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                            @Override
                            public void onNext(@NonNull BaseEvent baseEvent) {
                                refreshOnEvent(baseEvent);
                            }

                            private void refreshOnEvent(BaseEvent baseEvent) {
                                getCardValidity();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Same recovery as the pay listener: a new subscription takes over
                                // after a failure.
                                subscribeBaseEvent();
                            }
                        })
        );
    }

    @Override
    public void getCardValidity() {
        mView.showProgress();
        addSubscribe(retrofitHelper.yearCardValidity()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<YearCardIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<YearCardIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull YearCardIndexBean bean) {
                        showValidity(bean);
                    }

                    private void showValidity(YearCardIndexBean bean) {
                        mView.setValidityTime(bean.expiryTime);
                    }
                })
        );
    }
}
