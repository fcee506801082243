/*
 * Drives order reservation with two independent requests, each showing progress on the view first.
 * addPreOrder sends an ApiOrderReservation and passes the resulting String to the view's
 * addSuccess. getPreOrderInfo fetches a ShopPreOrderItemBean by shopping number for
 * setPreOrderInfo. Neither call keeps state between calls, so they may run in any order.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.order.ShopPreOrderItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.bean.shop.ApiOrderReservation;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopProductPreOrderContract;

import javax.inject.Inject;

public class ShopProductPreOrderPresenter
        extends RxPresenter<ShopProductPreOrderContract.View>
        implements ShopProductPreOrderContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public ShopProductPreOrderPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void addPreOrder(ApiOrderReservation apiOrderReservation) {
        mView.showProgress();
        // handleCommonResult is composed after the scheduler step, and the subscriber is typed to
        // receive a String.
        addSubscribe(javaRetrofitHelper.orderReservation(apiOrderReservation)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<String>(mView){
                    @Override
                    public void onNext(String value) {

                        handleAddSuccess(value);
                    }

                    void handleAddSuccess(String value) {
                        mView.addSuccess(value);
                    }
                })
        );
    }

    @Override
    public void getPreOrderInfo(String shoppingNo) {
        mView.showProgress();
        // The shopping number is forwarded to the helper unchanged, with no null or empty check
        // here.
        addSubscribe(javaRetrofitHelper.getPreOrderInfo(shoppingNo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<ShopPreOrderItemBean>(mView){
                    @Override
                    public void onNext(ShopPreOrderItemBean value) {
                        handlePreOrderInfo(value);
                    }

                    void handlePreOrderInfo(ShopPreOrderItemBean value) {
                        mView.setPreOrderInfo(value);
                    }
                })
        )  ;
    }
}
