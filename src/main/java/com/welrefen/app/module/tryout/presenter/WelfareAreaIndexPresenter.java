/*
 * Requests the welfare area index as page 1 with size 20 and hands the whole result bean to the
 * view. It can also record a banner click through ApiManager. getData resets the page to 1 and
 * nothing else changes it, so every load asks for the first page.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.model.bean.tryout.TryoutWelfareAreaIndexBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tryout.contract.WelfareAreaIndexContract;

import javax.inject.Inject;

public class WelfareAreaIndexPresenter extends RxPresenter<WelfareAreaIndexContract.View> implements WelfareAreaIndexContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;
    private int page = 1;//第一页

    @Inject
    public WelfareAreaIndexPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        this.page = 1;
        mView.showProgress();
        addSubscribe(retrofitHelper.welfareAreaIndex(new ApiCommonPage(page, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<TryoutWelfareAreaIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<TryoutWelfareAreaIndexBean>(mView) {
                    @Override
                    public void onNext(TryoutWelfareAreaIndexBean data) {
                        // The complete bean is handed over, not just a list, so the view decides
                        // what to show from it.
                        mView.setData(data);
                    }
                }));
    }

    /**
     * 添加一条 Banner 点击一次的事件
     */
    @Override
    public void addBannerIntegralEvent() {
        // Called on the ApiManager singleton; its return value, if any, is ignored, and nothing
        // reaches this presenter or its view.
        ApiManager.getInstance().integralEvent(38);
    }
}
