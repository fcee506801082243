/*
 * Backs the screen where the user enters return shipping for a service request. It loads the
 * request details for an order and sends the courier company and tracking number. Both calls show
 * progress, register their subscription through addSubscribe and report results to the attached
 * view.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.bean.user.UserOrderServiceDetailBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserOrderServiceFillContract;

import javax.inject.Inject;

public class UserOrderServiceFillPresenter extends RxPresenter<UserOrderServiceFillContract.View> implements UserOrderServiceFillContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public UserOrderServiceFillPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getServiceDetail(String orderId) {
        mView.showProgress();
        // Uses the same detail endpoint and result handling as the detail screen, casting the
        // payload to UserOrderServiceDetailBean.
        addSubscribe(javaRetrofitHelper.getUserOrderServiceDetail(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showServiceDetail((UserOrderServiceDetailBean) o);
                    }

                    private void showServiceDetail(UserOrderServiceDetailBean o) {
                        mView.setServiceDetail(o);
                    }
                })
        );
    }

    @Override
    public void addServiceExpress(String orderId, String expressCompany, String expressNo) {
        mView.showProgress();
        // The three strings are forwarded as given, with no check for empty values; success is any
        // emission past handleBaseResult.
        addSubscribe(javaRetrofitHelper.addUserOrderServiceExpress(orderId, expressCompany, expressNo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleExpressResult((BaseResponse) o);
                    }

                    private void handleExpressResult(BaseResponse o) {
                        mView.addExpressSuccess();
                    }
                })
        );

    }
}
