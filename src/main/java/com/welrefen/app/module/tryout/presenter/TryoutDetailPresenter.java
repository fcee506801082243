/*
 * Drives the free-tryout product detail page: it loads the product detail, sends likes on tryout
 * reports and asks for a tryout reminder, passing each success to the view. Each request runs as
 * one Rx chain. rxSchedulerHelper sets the threads, a result handler unwraps the response, and a
 * CommonSubscriber forwards the result to mView. Three event-bus listeners are opened in the
 * constructor, one each for note events, tryout events and BaseEvents. Each listener forwards only
 * the events its filter accepts and opens a new subscription after an error.
 */
package com.welrefen.app.module.tryout.presenter;

import android.text.TextUtils;

import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.tryout.TryoutDetailBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.event.RxTryoutEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiTryoutProductDetail;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tryout.contract.TryoutDetailContract;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * @描述 免费试用详情页p层
 */

public class TryoutDetailPresenter extends RxPresenter<TryoutDetailContract.View> implements
        TryoutDetailContract.Presenter {
    /**
     * Used for the product detail request and the reminder request.
     */
    private JavaRetrofitHelper javaHelper;
    /**
     * Used only for the like request in addSupport.
     */
    private RetrofitHelper retrofitHelper;

    /**
     * The bus listeners are opened as soon as the presenter is built. They therefore run
     * independently of getData and are registered through addSubscribe like the request streams.
     */
    @Inject
    public TryoutDetailPresenter(JavaRetrofitHelper javaHelper, RetrofitHelper retrofitHelper) {
        this.javaHelper = javaHelper;
        this.retrofitHelper = retrofitHelper;
        subscribeNoteEvents();
        subscribeTryoutEvents();
        subscribeIndexEvents();
    }

    @Override
    public void getData(String tryoutProductId) {
        // Progress is shown before the request is built. In this method, setData is the only
        // success callback.
        mView.showProgress();

        ApiTryoutProductDetail api = new ApiTryoutProductDetail(tryoutProductId);
        // handleCommonResult unwraps the response, so onNext gets the payload object, which is
        // cast to TryoutDetailBean before it reaches the view.
        addSubscribe(javaHelper.userTryoutDetail(api).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleCommonResult()).subscribeWith(new CommonSubscriber(mView) {
            @Override
            public void onNext(Object o) {
                showDetail((TryoutDetailBean) o);
            }

            public void showDetail(TryoutDetailBean model) {
                mView.setData(model);
            }
        }));
    }

    @Override
    public void addSupport(final String targetId, final int count) {
        // The like always uses CommentType.TRYOUT_REPORT, whatever targetId refers to.
        ApiAddSupport api = new ApiAddSupport(targetId, CommentType.TRYOUT_REPORT);

        addSubscribe(retrofitHelper.addSupport(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "点赞失败！") {
                    @Override
                    public void onNext(Object o) {
                        handleSupport((EmptyBean) o);
                    }

                    // The response body is reused to carry the result to the view. It is stamped
                    // with targetId, marked as added and given count + 1, so a count of 5 is shown
                    // as 6. The new count comes from the caller's value, not from the server.
                    public void handleSupport(EmptyBean model) {
                        model.id = targetId;
                        model.isAdd = true;
                        model.count = count + 1;
                        model.isAdd = true;
                        mView.supportSuccess(model);
                    }
                }));
    }

    @Override
    public void tryoutRemind(String tryoutProductId) {
        // This request uses handleBaseResult, so onNext receives the BaseResponse itself.
        // handleRemind does not read the response: reaching onNext is what signals success.
        addSubscribe(javaHelper.tryoutRemind(tryoutProductId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object result) {
                        handleRemind((BaseResponse) result);
                    }

                    public void handleRemind(BaseResponse response) {
                        mView.tryoutRemindSuccess();
                    }
                }));
    }

    /**
     * Once a stream calls onError it is finished. onError therefore runs this method again to open
     * a new subscription, so later note events still reach the page.
     */
    private void subscribeNoteEvents() {
        // 监听笔记事件，出错时重新订阅
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object event) throws Exception {
                        RxNoteEvent e = (RxNoteEvent) event;
                        // Only note events with eventType 2 and actionType below 4 reach the view.
                        // For example, actionType 3 passes and actionType 4 is dropped.
                        return e.eventType == 2
                                && e.actionType < 4;
                    }
                }).subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object event) {
                        handleNoteEvent((RxNoteEvent) event);
                    }

                    public void handleNoteEvent(RxNoteEvent event) {
                        mView.onNoteEvent(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeNoteEvents();
                    }
                }));
    }

    private void subscribeTryoutEvents() {
        // 监听试用事件，出错时重新订阅
        addSubscribe(RxBus.getDefault().toFlowable(RxTryoutEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object event) throws Exception {
                        RxTryoutEvent e = (RxTryoutEvent) event;
                        // Tryout events whose id is null or empty are dropped, since
                        // TextUtils.isEmpty covers both cases.
                        return !TextUtils.isEmpty(e.id);
                    }
                }).subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object event) {
                        handleTryoutEvent((RxTryoutEvent) event);
                    }

                    public void handleTryoutEvent(RxTryoutEvent event) {
                        mView.onTryoutEvent(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeTryoutEvents();
                    }
                }));
    }

    private void subscribeIndexEvents() {
        // 监听代码为1045的事件，出错时重新订阅
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object event) throws Exception {
                        // The bus is filtered first by event class and then by code. Only
                        // BaseEvents carrying EventCode.USER_TRYOUT_CENTER trigger
                        // onTryoutIndexEvent, and the event itself is not passed on.
                        return ((BaseEvent) event).getCode() == EventCode.USER_TRYOUT_CENTER;
                    }
                }).subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object event) {
                        handleIndexEvent((BaseEvent) event);
                    }

                    public void handleIndexEvent(BaseEvent event) {
                        mView.onTryoutIndexEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeIndexEvents();
                    }
                }));
    }
}
