/*
 * Loads the list of logistics companies and hands it to the view. getData shows progress, then
 * requests the company info through JavaRetrofitHelper. The RxUtil transformers set the threads
 * and unwrap the common response. The payload is passed to setData as a list of
 * LogisticsCompanyItemBean. The subscription goes through addSubscribe, so the base presenter
 * holds it with the others.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.order.LogisticsCompanyItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.LogisticsCompanyContract;

import java.util.List;

import javax.inject.Inject;

public class LogisticsCompanyPresenter extends RxPresenter<LogisticsCompanyContract.View> implements LogisticsCompanyContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public LogisticsCompanyPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        // The scheduler transformer is applied before the result unwrapping. The unwrapped payload
        // reaches onNext typed as Object and is cast there, so a payload of any other type fails
        // with a ClassCastException inside onNext.
        addSubscribe(javaRetrofitHelper.expressCompanyInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        showCompanies((List<LogisticsCompanyItemBean>) o);
                    }

                    void showCompanies(List<LogisticsCompanyItemBean> data) {
                        mView.setData(data);
                    }
                }));
    }
}
