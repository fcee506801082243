/*
 * Redeems a coupon code: getCoupon shows progress, sends the code through javaRetrofitHelper, runs
 * the response through RxUtil's scheduler and handleBaseResult transformers, and tells the view it
 * succeeded once onNext arrives.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.mother.course.contract.MotherCourseCouponContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class MotherCourseCouponPresenter extends RxPresenter<MotherCourseCouponContract.View> implements MotherCourseCouponContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public MotherCourseCouponPresenter(JavaRetrofitHelper retrofitHelper) {
        this.javaRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getCoupon(String code) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getCoupon(code)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleCouponResult((BaseResponse) o);
                    }

                    // The BaseResponse body is not read, because reaching onNext is itself the
                    // success signal; errors go to CommonSubscriber's onError, since it is not
                    // overridden here.
                    void handleCouponResult(BaseResponse res) {
                        mView.getCouponSuccess();
                    }
                }));
    }

}
