/*
 * Loads the user's tryout reports in pages of 20 and also passes note events from the default
 * RxBus on to the view. getData resets the shared page counter to 1 and shows progress.
 * getMoreData advances that counter and moves it back if the request fails. The note-event
 * subscription starts in the constructor and sets itself up again after an error. A null result
 * body reaches the view as a null list rather than causing a dereference.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tryout.contract.UserTryoutReportContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class UserTryoutReportPresenter extends RxPresenter<UserTryoutReportContract.View> implements UserTryoutReportContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;
    /**
     * Shared by getData and getMoreData; holds the last page that was requested, not the last one
     * that loaded.
     */
    private int page = 1;//第一页

    @Inject
    public UserTryoutReportPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeNoteEvents();
    }

    @Override
    public void getData() {
        this.page=1;
        mView.showProgress();
        addSubscribe(retrofitHelper.userTryoutReport(new ApiCommonPage(page, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<TryoutReportItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<TryoutReportItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<TryoutReportItemBean> data) {
                        // A null body is passed on as a null list instead of reading its list
                        // field.
                        mView.setData(data == null ? null : data.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Captured before ++page so the error path can tell whether the counter still points at
        // this request; page 2 gives requestedPage 3.
        final int requestedPage = page + 1;
        addSubscribe(retrofitHelper.userTryoutReport(new ApiCommonPage(++page, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<TryoutReportItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<TryoutReportItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<TryoutReportItemBean> data) {
                        mView.setMoreData(data == null ? null : data.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes only this call's increment: 3 returns to 2 on failure, but a
                        // reset to 1 by getData in between is left untouched.
                        if (page == requestedPage) page--;
                    }
                }));
    }

    //=========================笔记事件开始==============================
    private void subscribeNoteEvents() {
        // Filters RxNoteEvent objects by type and forwards each match to the view; after an error
        // it subscribes again, adding another subscription through addSubscribe.
        this.addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {

                    @Override
                    public boolean test(@NonNull RxNoteEvent result)
                            throws Exception {
                        return isNoteEvent(result);
                    }

                    private boolean isNoteEvent(@NonNull RxNoteEvent result)
                            throws Exception {
                        // Keeps only events whose eventType is 2 and whose actionType is below 4;
                        // eventType 2 with actionType 3 passes, while actionType 4 or eventType 1
                        // is dropped.
                        return result.eventType == 2 &&
                                result.actionType < 4;
                    }
                })
                .subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override
                    public void onNext(RxNoteEvent rxNoteEvent) {
                        showNoteEvent(rxNoteEvent);
                    }

                    private void showNoteEvent(RxNoteEvent rxNoteEvent) {
                        // The whole event is forwarded, so the view can read its fields itself.
                        mView.onNoteEvent(rxNoteEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeNoteEvents();
                    }
                }));
    }
    //=========================笔记事件结束==============================
}
