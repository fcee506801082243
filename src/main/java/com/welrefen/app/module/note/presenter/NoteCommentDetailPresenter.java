/*
 * Drives the comment-detail screen by loading one comment's detail in pages of 20, adding,
 * deleting and liking comments, and handing each result to the view. loadData has to run first,
 * because it stores the commentId and resets the page that loadMoreData then advances. A bus
 * subscription made in the constructor reruns loadData for the stored commentId whenever
 * LOGIN_SUCCESS arrives. Delete and like results are filled with the caller's id, position and
 * count in an EmptyBean before they reach the view.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.api.model.ApiComment;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiNoteDetail;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.model.note.NoteCommentDetailBean;
import com.welrefen.app.module.note.contract.NoteCommentDetailContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * description：笔记详情评论
 */
public class NoteCommentDetailPresenter extends RxPresenter<NoteCommentDetailContract.View>
    implements NoteCommentDetailContract.Presenter{

    private RetrofitHelper retrofitHelper;
    /**
     * Page most recently requested. loadData resets it to 1, and loadMoreData raises it by one per
     * call.
     */
    private int page = 1;
    /**
     * Set only by loadData, and read by loadMoreData and the refresh handler. It is null until
     * loadData has run.
     */
    private String commentId;

    @Inject
    public NoteCommentDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // The refresh subscription starts at construction, before commentId is known.
        subscribeRefreshEvent();
    }

    @Override
    public void loadData(String commentId) {
        this.page = 1;
        this.mView.showProgress();
        this.commentId = commentId;
        // Requests page 1 with 20 items and passes the result to setData, while loadMoreData
        // passes its pages to setMoreData.
        this.addSubscribe(this.retrofitHelper.getNoteCommentDetail(new ApiNoteDetail(commentId, page, 20))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber<NoteCommentDetailBean>(mView, "获取数据失败") {
                @Override
                public void onNext(NoteCommentDetailBean commentDetailBean) {
                    handleDetail(commentDetailBean);
                }

                private void handleDetail(NoteCommentDetailBean commentDetailBean) {
                    mView.setData(commentDetailBean);
                }
            }));
    }

    @Override
    public void deleteComment(final String commentId, String type, final int position) {
        // ApiComment receives the type first, then the comment id.
        this.addSubscribe(this.retrofitHelper.deleteComment(new ApiComment(type, commentId))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "删除失败") {
                @Override
                public void onNext(EmptyBean bean) {
                    handleDelete(bean);
                }

                private void handleDelete(EmptyBean bean) {
                    // The result carries back the deleted comment's id and position, with isAdd
                    // false.
                    bean.id = commentId;
                    bean.position = position;
                    bean.isAdd = false;
                    mView.deleteSuccess(bean);
                }
            }));
    }

    @Override
    public void addComment(String content, String type, String commentId, String replyId) {
        // The four-argument ApiComment takes the content first, and the server result goes to
        // addSuccess unchanged.
        this.addSubscribe(this.retrofitHelper.addComment(
            new ApiComment(content, type, commentId, replyId))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "添加失败!") {
                @Override
                public void onNext(EmptyBean bean) {
                    handleAdd(bean);
                }

                private void handleAdd(EmptyBean bean) {
                    mView.addSuccess(bean);
                }
            }));
    }

    @Override
    public void loadMoreData() {
        // Pre-increments page, so the first load-more requests page 2 for the commentId from the
        // last loadData.
        final int requested = ++page;
        this.addSubscribe(this.retrofitHelper.getNoteCommentDetail(new ApiNoteDetail(commentId, requested, 20))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber<NoteCommentDetailBean>(mView, "获取数据失败") {
                @Override
                public void onNext(NoteCommentDetailBean commentDetailBean) {
                    handleMoreDetail(commentDetailBean);
                }

                private void handleMoreDetail(NoteCommentDetailBean commentDetailBean) {
                    mView.setMoreData(commentDetailBean);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // Rolls back the increment so the next load-more retries the same page instead
                    // of skipping it. Skipped if a refresh moved it.
                    if (page == requested) {
                        page--;
                    }
                }
            }));
    }

    @Override
    public void addSupport(final String id, final int position, String type, final int count) {
        this.addSubscribe(this.retrofitHelper.addSupport(new ApiAddSupport(id, type))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "点赞失败！") {
                @Override
                public void onNext(EmptyBean bean) {
                    applySupport(bean);
                }

                private void applySupport(EmptyBean data) {
                    // Unlike the attention presenter, isAdd is not set here. The count becomes
                    // count plus one and the position is carried back, so count 3 at position 2
                    // yields count 4 for row 2.
                    data.id = id;
                    data.count = count + 1;
                    data.position = position;
                    mView.supportSuccess(data);
                }
            }));
    }

    /**
     * 收到 1030 事件时重新加载评论，出错时重新订阅
     */
    private void subscribeRefreshEvent() {
        this.addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
            .compose(RxUtil.rxSchedulerHelper())
            .filter(new Predicate<BaseEvent>() {
                @Override
                public boolean test(@NonNull BaseEvent event) throws Exception {
                    // Only LOGIN_SUCCESS triggers a reload here, and logout events are ignored.
                    return event.getCode() == EventCode.LOGIN_SUCCESS;
                }
            }).subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                @Override
                public void onNext(BaseEvent event) {
                    handleRefreshEvent(event);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // Resubscribing is needed because the errored Flowable delivers no further
                    // events.
                    subscribeRefreshEvent();
                }

                private void handleRefreshEvent(BaseEvent event) {
                    // Reloads the last loaded comment from page 1. This also resets page.
                    loadData(commentId);
                }
            }));
    }
}
