/*
 * Drives the course payment order screen. getOrderInfo loads an order for a course id and sku id,
 * getPayInfo loads payment data for an order id, and each shows progress before its result goes to
 * its own view setter. A bus listener started in the constructor forwards the code of every
 * PayEvent to the view without filtering. That listener resubscribes itself from onError.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.bean.mother.MotherCourseOrderBean;
import com.welrefen.app.model.bean.mother.OrderPayBean;
import com.welrefen.app.model.event.PayEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.mother.course.contract.MotherCoursePayOrderContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class MotherCoursePayOrderPresenter extends RxPresenter<MotherCoursePayOrderContract.View>
        implements MotherCoursePayOrderContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public MotherCoursePayOrderPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        // Started at construction, so pay events reach the view for the presenter's whole life,
        // whether or not an order has been loaded.
        subscribePayEvent();
    }

    @Override
    public void getOrderInfo(String id, String skuId) {
        mView.showProgress();

        addSubscribe(retrofitHelper.getCourseOrder(id, skuId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<MotherCourseOrderBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<MotherCourseOrderBean>(mView) {
                    @Override
                    public void onNext(@NonNull MotherCourseOrderBean bean) {
                        showOrderInfo(bean);
                    }

                    private void showOrderInfo(MotherCourseOrderBean bean) {
                        mView.setOrderInfo(bean);
                    }
                })
        );
    }

    @Override
    public void getPayInfo(int type, String orderId) {
        mView.showProgress();

        // The request is keyed by orderId, and the returned OrderPayBean goes to setPayInfo.
        addSubscribe(retrofitHelper.getCourseOrderPayInfo(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<OrderPayBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<OrderPayBean>(mView) {
                    @Override
                    public void onNext(@NonNull OrderPayBean bean) {
                        showPayInfo(bean);
                    }

                    private void showPayInfo(OrderPayBean bean) {
                        mView.setPayInfo(bean);
                    }
                })
        );
    }

    private void subscribePayEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(PayEvent.class)
                .compose(RxUtil.<PayEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<PayEvent>(mView) {
                    @Override
                    public void onNext(@NonNull PayEvent payEvent) {
                        showPayEvent(payEvent);
                    }

                    private void showPayEvent(PayEvent payEvent) {
                        // The view receives only the event's code, not the event object.
                        mView.onPayEvent(payEvent.code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Replaces the subscription that ended with an error, so later pay events
                        // still arrive.
                        subscribePayEvent();
                    }
                })
        );
    }
}
