/*
 * Drives a paged list of users fetched by getSupportUserList for one note, in pages of 20.
 * loadData resets to page 1, stores noteId and noteType and hands the result to setData.
 * loadMoreData reuses the stored ids for the next page and appends the rows through setMoreData.
 * addFollow sends a follow request and reports it back tagged with the user id. The constructor
 * subscribes to two RxBus streams: matching note events go to the view, and login or logout
 * re-runs loadData. loadData has to run before loadMoreData or any reload, since both read the ids
 * it stores.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.api.model.ApiAddFollow;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiNoteDetail;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserSupportListContract;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 帖子点赞用户列表
 */

public class UserSupportListPresenter extends RxPresenter<UserSupportListContract.View>
        implements UserSupportListContract.Presenter {

    private RetrofitHelper retrofitHelper;

    /**
     * Last page requested, counted from 1; loadData resets it and loadMoreData bumps it before
     * each request.
     */
    private int page = 1;
    private String noteId;
    private String noteType;

    @Inject
    public UserSupportListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeNoteEvents();
        subscribeBaseEvents();
    }

    @Override
    public void loadData(String noteId, String noteType) {
        // Resets paging, so a refresh after pages 1 to 3 asks for page 1 again, and the next
        // loadMoreData asks for page 2.
        page = 1;
        this.noteId = noteId;
        this.noteType = noteType;
        mView.showProgress();
        // Page size 20 is written here and again in loadMoreData; keep the two equal or pages
        // would no longer line up.
        addSubscribe(retrofitHelper.getSupportUserList(new ApiNoteDetail(noteId, noteType, page, 20)).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleCommonResult()).subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView) {
            @Override
            public void onNext(CommonListItem<UserItemBean> data) {
                showFirstPage(data);
            }

            private void showFirstPage(CommonListItem<UserItemBean> data) {
                mView.setData(data.list);
            }
        }));
    }

    @Override
    public void loadMoreData() {
        // Pre-increments the page and keeps the number in a final local, so the error handler can
        // tell whether page still holds this request's number; from page 2 this requests page 3.
        final int requested = ++page;
        addSubscribe(retrofitHelper.getSupportUserList(new ApiNoteDetail(noteId, noteType, requested, 20)).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleCommonResult()).subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView, "获取数据失败") {
            @Override
            public void onNext(CommonListItem<UserItemBean> data) {
                showNextPage(data);
            }

            private void showNextPage(CommonListItem<UserItemBean> data) {
                mView.setMoreData(data.list);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Undo the increment so a retry asks for the same page: a failed page 3 leaves
                // page at 2. Skipped if a refresh moved it.
                if (page == requested) {
                    page--;
                }
            }
        }));
    }

    @Override
    public void addFollow(final String userId) {
        // The follow response is an EmptyBean; onFollowed fills its id with userId so the view
        // knows which row was followed.
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(userId)).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleCommonResult()).subscribeWith(new CommonSubscriber<EmptyBean>(mView, "关注失败！") {
            @Override
            public void onNext(EmptyBean data) {
                onFollowed(data);
            }

            private void onFollowed(EmptyBean data) {
                data.id = userId;
                mView.followSuccess(data);
            }
        }));
    }


    /**
     * 订阅帖子事件
     */
    private void subscribeNoteEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class).compose(RxUtil.rxSchedulerHelper()).filter(new Predicate<RxNoteEvent>() {
            @Override
            public boolean test(@NonNull RxNoteEvent event) throws Exception {
                // Only events with eventType 1 and actionType 2 reach the view; every other note
                // event is dropped here.
                if (event.eventType == 1 && event.actionType == 2) {
                    return true;
                }
                return false;
            }
        }).subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
            @Override
            public void onNext(RxNoteEvent o) {
                handleNoteEvent(o);
            }

            private void handleNoteEvent(RxNoteEvent noteEvent) {
                mView.onNoteEvent(noteEvent);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // An error ends an Rx subscription, so subscribing again keeps the presenter
                // listening to later note events.
                subscribeNoteEvents();
            }
        }));
    }

    /**
     * 订阅基础事件（1029、1030），刷新列表
     */
    private void subscribeBaseEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class).compose(RxUtil.rxSchedulerHelper()).filter(new Predicate<BaseEvent>() {
            @Override
            public boolean test(@NonNull BaseEvent event) throws Exception {
                // Login and logout both pass, so any change of account state reloads the list.
                if (event.getCode() == EventCode.LOGIN_SUCCESS || event.getCode() == EventCode.QUIT_LOGIN_SUCCESS) {
                    return true;
                }
                return false;
            }
        }).subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
            @Override
            public void onNext(BaseEvent o) {
                handleBaseEvent(o);
            }

            private void handleBaseEvent(BaseEvent baseEvent) {
                // Reloads with the ids stored by the last loadData and restarts from page 1;
                // before any loadData call they are still null.
                loadData(noteId, noteType);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Subscribes again for the same reason as the note stream, so later login changes
                // still trigger a reload.
                subscribeBaseEvents();
            }
        }));
    }
}
