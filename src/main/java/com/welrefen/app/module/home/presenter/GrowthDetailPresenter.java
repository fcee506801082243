/*
 * Shows progress, requests growth detail data for a string id, and passes the resulting
 * GrowthDetailBean to the view's setData. The presenter holds no state besides the injected
 * RetrofitHelper, so each getData call is independent of the others.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.bean.home.GrowthDetailBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.GrowthDetailContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class GrowthDetailPresenter extends RxPresenter<GrowthDetailContract.View>
        implements GrowthDetailContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public GrowthDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(String id) {
        mView.showProgress();
        // The id is forwarded unchanged to getGrowthDetailDetail, with no check on it in this
        // class.
        addSubscribe(retrofitHelper.getGrowthDetailDetail(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showDetail((GrowthDetailBean) o);
                    }

                    public void showDetail(GrowthDetailBean bean) {
                        mView.setData(bean);
                    }
                }));
    }
}
