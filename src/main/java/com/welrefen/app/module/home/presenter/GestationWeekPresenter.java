/*
 * Fetches week data for a title and, after showing progress, passes the resulting
 * GestationWeekDetailBean to the view. It has no event subscription and no paging state; its only
 * field is the injected RetrofitHelper.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.bean.home.GestationWeekDetailBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.GestationWeekContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class GestationWeekPresenter extends RxPresenter<GestationWeekContract.View>
        implements GestationWeekContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public GestationWeekPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(String title) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getGestationWeek(title)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        // The getGestationWeek response is cast to the same bean type the week
                        // detail presenter uses, so this call must return that shape.
                        showDetail((GestationWeekDetailBean) o);
                    }

                    public void showDetail(GestationWeekDetailBean bean) {
                        mView.setData(bean);
                    }
                }));
    }
}
