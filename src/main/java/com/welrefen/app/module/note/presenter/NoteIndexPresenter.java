/*
 * Relays one bus signal to the note index view. The constructor subscribes to BaseEvent on RxBus,
 * keeps only events whose code is EventCode.NOTE_INDEX_SEND, and calls onSendEvent for each one.
 * The RetrofitHelper is injected and stored alongside.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.note.contract.NoteIndexContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class NoteIndexPresenter  extends RxPresenter <NoteIndexContract.View>implements NoteIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public NoteIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeSendEvents();
    }

    /**
     * The event object itself is not passed on; onSendEvent takes no argument, so the view only
     * learns that a send event happened.
     */
    private void subscribeSendEvents() {

        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return isSendEvent(baseEvent);
                    }

                    public boolean isSendEvent(@NonNull BaseEvent baseEvent) {
                        return baseEvent.getCode() == EventCode.NOTE_INDEX_SEND;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        onSendEventReceived(baseEvent);
                    }

                    public void onSendEventReceived(BaseEvent baseEvent) {
                        mView.onSendEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resubscribing is needed because RxJava ends a Flowable after onError,
                        // and any later send events would otherwise never arrive.
                        super.onError(e);
                        //事件传递出错，重新订阅事件
                        //:TODO ???? 重新订阅是否会有多次订阅？
                        subscribeSendEvents();
                    }
                })
        );
    }
}
