/*
 * Sends a sign-up request for one shop activity and tells the view when it succeeds. signUp shows
 * progress and calls the apply endpoint with the activity id. The result runs through the
 * scheduler and base-result transformers. On onNext the view's applySuccess is called. Errors are
 * left to CommonSubscriber's own handling.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopActivityDetailContract;

import javax.inject.Inject;

public class ShopActivityDetailPresenter extends RxPresenter<ShopActivityDetailContract.View> implements ShopActivityDetailContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public ShopActivityDetailPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void signUp(String activityId) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getShopActivityApply(activityId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        // The response body is never read; reaching onNext after handleBaseResult
                        // is what counts as success.
                        notifyApplySuccess((BaseResponse) o);
                    }

                    void notifyApplySuccess(BaseResponse rsp) {
                        mView.applySuccess();
                    }
                }));
    }
}
