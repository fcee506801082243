/*
 * Listens on the default RxBus for BaseEvent objects and tells the view whenever one carries the
 * USER_TRYOUT_CENTER code. The subscription is made from the constructor, so it is active as soon
 * as the presenter exists, and it is registered through addSubscribe. If the stream fails, it
 * subscribes again so later events still arrive.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tryout.contract.UserTryoutIndexContract;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class UserTryoutIndexPresenter extends RxPresenter<UserTryoutIndexContract.View> implements UserTryoutIndexContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public UserTryoutIndexPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeTryoutEvents();
    }

    /**
     * Filters by event code, then calls onTryoutIndexEvent; the event is never handed to the view,
     * which only learns that one arrived.
     */
    private void subscribeTryoutEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent event)
                            throws Exception {
                        return isTryoutIndexEvent(event);
                    }

                    private boolean isTryoutIndexEvent(@NonNull BaseEvent event) {
                        // Any other code is dropped here and never reaches the subscriber.
                        return event.getCode() == EventCode.USER_TRYOUT_CENTER;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent event) {
                        notifyTryoutIndexEvent(event);
                    }

                    private void notifyTryoutIndexEvent(BaseEvent event) {
                        mView.onTryoutIndexEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the stream, so this new subscription is what keeps events
                        // arriving; each failure adds one more subscription through addSubscribe.
                        subscribeTryoutEvents();
                    }
                }));
    }
}
