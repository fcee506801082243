/*
 * Fetches the logistics details of one order and shows them. getLogistic shows progress and
 * requests the data for the given order ID through JavaRetrofitHelper. It runs the response
 * through the shared scheduler and result-handling transformers, then passes the resulting
 * LogisticIndexBean to the view's setData.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.integral.mall.contract.OrderLogisticContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class OrderLogisticPresenter extends RxPresenter<OrderLogisticContract.View> implements OrderLogisticContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public OrderLogisticPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getLogistic(String orderID) {
        mView.showProgress();
        // addSubscribe tracks this request with the presenter's other subscriptions. Errors go to
        // CommonSubscriber's own handling, since onError is not overridden here.
        addSubscribe(retrofitHelper.getLogistic(orderID)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<LogisticIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<LogisticIndexBean>(mView){

                    @Override
                    public void onNext(LogisticIndexBean indexBean) {
                        deliverLogistic(indexBean);
                    }

                    private void deliverLogistic(LogisticIndexBean indexBean){
                        OrderLogisticPresenter.this.mView.setData(indexBean);
                    }
                }));
    }
}
