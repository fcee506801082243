/*
 * Sends remind requests for a tryout product and forwards tryout events from RxBus to its view.
 * The event subscription is opened in the constructor, so it is live as soon as the presenter
 * exists, and every instance opens its own. A remind result comes back as tryoutRemindSuccess
 * carrying the same bean that was passed in.
 */
package com.welrefen.app.module.tryout.presenter;

import android.text.TextUtils;

import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.model.event.RxTryoutEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tryout.contract.TryoutApplySuccessContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class TryoutApplySuccessPresenter extends RxPresenter<TryoutApplySuccessContract.View> implements TryoutApplySuccessContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public TryoutApplySuccessPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeTryoutEvents();
    }

    @Override
    public void tryoutRemind(final TryoutProductItemBean bean) {
        addSubscribe(retrofitHelper.tryoutRemind(bean.id)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse data) {
                        dispatchRemindSuccess(data);
                    }

                    public void dispatchRemindSuccess(BaseResponse data) {
                        mView.tryoutRemindSuccess(bean);
                    }
                }));
    }

    private void subscribeTryoutEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(RxTryoutEvent.class)
                .compose(RxUtil.<RxTryoutEvent>rxSchedulerHelper())
                .filter(new Predicate<RxTryoutEvent>() {
                    @Override
                    public boolean test(@NonNull RxTryoutEvent o) throws Exception {
                        // Events with a null or empty id are dropped before they reach the view.
                        return !TextUtils.isEmpty(o.id);
                    }
                })
                .subscribeWith(new CommonSubscriber<RxTryoutEvent>(mView) {
                    @Override
                    public void onNext(RxTryoutEvent data) {
                        dispatchTryoutEvent(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The errored stream has terminated and would deliver nothing more, so
                        // after the base error handling a fresh subscription is opened.
                        subscribeTryoutEvents();
                    }

                    public void dispatchTryoutEvent(RxTryoutEvent data) {
                        mView.onTryoutEvent(data);
                    }
                }));
    }
}
