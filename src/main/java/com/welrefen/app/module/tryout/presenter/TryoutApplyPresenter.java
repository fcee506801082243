/*
 * Sends a tryout application and passes the product list from the response to the view.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.bean.ApiTryoutApply;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tryout.contract.TryoutApplyContract;

import javax.inject.Inject;

public class TryoutApplyPresenter extends RxPresenter<TryoutApplyContract.View> implements TryoutApplyContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public TryoutApplyPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void tryoutApply(ApiTryoutApply param) {
        // The request runs through the shared scheduler and result-handling transformers and is
        // registered with addSubscribe; no progress callback is made here.
        addSubscribe(retrofitHelper.tryoutApply(param)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<TryoutProductItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<TryoutProductItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<TryoutProductItemBean> data) {
                        dispatchApplySuccess(data);
                    }

                    public void dispatchApplySuccess(CommonListItem<TryoutProductItemBean> data) {
                        // Only data.list reaches the view; any other fields of the CommonListItem
                        // response are dropped.
                        mView.applySuccess(data.list);
                    }
                }));
    }
}
