/*
 * Loads the tryout center index page by page, sends remind requests, and forwards note and tryout
 * events from RxBus to the view. pageIndex is the shared paging state: getData resets it to 1 and
 * shows progress, while getMoreData advances it and steps it back on failure, with 20 items asked
 * per page. The two event subscriptions are opened in the constructor and reopen themselves after
 * an error. First pages go to setData and later ones to setMoreData, leaving the view to decide
 * when paging ends.
 */
package com.welrefen.app.module.tryout.presenter;

import android.text.TextUtils;

import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.model.bean.tryout.TryoutCenterIndexBean;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.event.RxTryoutEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tryout.contract.TryoutCenterContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class TryoutCenterPresenter extends RxPresenter<TryoutCenterContract.View> implements TryoutCenterContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    /**
     * Number of the last page requested, counted from 1 since getData starts there.
     */
    private int pageIndex = 1;

    @Inject
    public TryoutCenterPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeNoteEvents();
        subscribeTryoutEvents();
    }

    @Override
    public void getData() {
        pageIndex = 1;
        // Progress is shown only for the first page; getMoreData does not call it.
        mView.showProgress();
        // A failure of this request leaves pageIndex at 1.
        addSubscribe(retrofitHelper.tryoutCenterIndex(new ApiCommonPage(pageIndex, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<TryoutCenterIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<TryoutCenterIndexBean>(mView) {
                    @Override
                    public void onNext(TryoutCenterIndexBean data) {
                        dispatchData(data);
                    }

                    public void dispatchData(TryoutCenterIndexBean data) {
                        mView.setData(data);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // pageIndex moves before the request is sent, so two quick calls ask for pages 2 and 3
        // rather than page 2 twice.
        pageIndex++;
        // Snapshot of the page this request asked for, which onError compares with pageIndex to
        // tell whether it has moved since.
        final int requestedPage = pageIndex;
        addSubscribe(retrofitHelper.tryoutCenterIndex(new ApiCommonPage(pageIndex, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<TryoutCenterIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<TryoutCenterIndexBean>(mView) {
                    @Override
                    public void onNext(TryoutCenterIndexBean data) {
                        dispatchMoreData(data);
                    }

                    public void dispatchMoreData(TryoutCenterIndexBean data) {
                        mView.setMoreData(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The page is stepped back on failure so a retry asks for the same page.
                        // For example, if page 3 fails, pageIndex returns to 2 and the next load
                        // requests 3 again. A refresh made meanwhile has already reset the page.
                        if (pageIndex == requestedPage) {
                            pageIndex--;
                        }
                    }
                }));
    }

    @Override
    public void tryoutRemind(final TryoutProductItemBean bean) {
        // The final bean is passed back unchanged in tryoutRemindSuccess; only its id is sent with
        // the request.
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

    private void subscribeNoteEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent o) throws Exception {
                        // Only eventType 2 with actionType below 4 passes; for example actionType
                        // 3 reaches onNoteEvent and actionType 4 is dropped.
                        return o.eventType == 2 && o.actionType < 4;
                    }
                })
                .subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override
                    public void onNext(RxNoteEvent data) {
                        dispatchNoteEvent(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The errored stream has terminated, so a new subscription is opened to
                        // keep receiving note events.
                        subscribeNoteEvents();
                    }

                    public void dispatchNoteEvent(RxNoteEvent data) {
                        mView.onNoteEvent(data);
                    }
                }));
    }

    private void subscribeTryoutEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(RxTryoutEvent.class)
                .compose(RxUtil.<RxTryoutEvent>rxSchedulerHelper())
                .filter(new Predicate<RxTryoutEvent>() {
                    @Override
                    public boolean test(@NonNull RxTryoutEvent o) throws Exception {
                        // Events with a null or empty id never reach the view.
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
                        // Resubscribes because the errored tryout stream has ended, as the note
                        // stream does.
                        subscribeTryoutEvents();
                    }

                    public void dispatchTryoutEvent(RxTryoutEvent data) {
                        mView.onTryoutEvent(data);
                    }
                }));
    }
}
