/*
 * Backs the screen that shows a service request's details. It loads the details for an order,
 * cancels the request and asks for the phone-call permission. Each call is registered through
 * addSubscribe and reports its outcome to the attached view, which must be set before use because
 * every method calls mView.
 */
package com.welrefen.app.module.user.presenter;

import android.Manifest;

import com.welrefen.app.model.bean.user.UserOrderServiceDetailBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserOrderServiceDetailContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class UserOrderServiceDetailPresenter extends RxPresenter<UserOrderServiceDetailContract.View> implements UserOrderServiceDetailContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public UserOrderServiceDetailPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getServiceDetail(String orderId) {
        mView.showProgress();
        // The result from handleCommonResult is cast to UserOrderServiceDetailBean and handed to
        // the view unchanged.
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
    public void cancelService(String orderId) {
        mView.showProgress();
        // Cancellation success is signalled by any emission past handleBaseResult; the
        // BaseResponse itself is not read.
        addSubscribe(javaRetrofitHelper.cancelCustomerService(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleCancelResult((BaseResponse) o);
                    }

                    private void handleCancelResult(BaseResponse o) {
                        mView.cancelSuccess();
                    }
                })
        );
    }

    @Override
    public void checkPermission(RxPermissions rxPermissions, String phone) {
        // Only CALL_PHONE is requested. Both the grant result and the phone number go back to the
        // view, which decides whether to dial or to explain the denial.
        addSubscribe(rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handlePermissionResult(aBoolean);
                    }

                    private void handlePermissionResult(Boolean granted) {
                        mView.grantedPermission(granted, phone);
                    }
                })
        );
    }
}
