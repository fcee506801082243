/*
 * Drives the full comment list of a note (type 1) or a tryout report (type 2). It loads the first
 * detail page, pages further, posts comments and likes, and forwards bus events to the view.
 * loadNoteDetail stores noteId and type, which loadMoreData, addComment and the login listener
 * reuse, so it needs to run before them. page counts the pages requested, 20 items each. The
 * constructor subscribes to two RxBus streams, and each stream re-subscribes itself after an
 * error.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.api.model.ApiComment;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.NoteEventType;
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiNoteDetail;
import com.welrefen.app.model.http.bean.ApiTryoutReportDetail;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.module.note.contract.NoteAllCommentContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class NoteAllCommentPresenter extends RxPresenter<NoteAllCommentContract.View> implements NoteAllCommentContract.Presenter {

    /**
     * Last page requested. loadNoteDetail resets it to 1, and loadMoreData raises it before its
     * request is sent.
     */
    private int page = 1;
    private String noteId;
    private RetrofitHelper retrofitHelper;
    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * Content kind chosen by the switches below: 1 is a note, 2 is a tryout report. It stays 0
     * until loadNoteDetail runs.
     */
    private int type;

    @Inject
    public NoteAllCommentPresenter(RetrofitHelper retrofitHelper, JavaRetrofitHelper javaRetrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        this.javaRetrofitHelper = javaRetrofitHelper;
        subscribeNoteEvent();
        subscribeNoteRefresh();
    }

    @Override
    public void loadNoteDetail(String noteId, int type) {
        mView.showProgress();
        this.page = 1;
        this.noteId = noteId;
        this.type = type;

        // The note request is the default, and only type 2 replaces it, so any other type value
        // loads note detail.
        Flowable noteDetail = retrofitHelper.getNotesInfoById(new ApiNoteDetail(noteId, page, 20));

        switch (type) {
            case 1:
                break;
            case 2:
                noteDetail = javaRetrofitHelper.userTryoutReportDetail(new ApiTryoutReportDetail(noteId, page, 20));
                break;
        }

        // The raw Flowable makes subscribeWith return Object, hence the cast back to the
        // Disposable subscriber.
        addSubscribe((Disposable) noteDetail
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "加载失败！") {
                    @Override
                    public void onNext(Object t) {
                        NoteDetailBean noteDetail = (NoteDetailBean) t;
                        showNoteDetail(noteDetail);
                    }

                    void showNoteDetail(NoteDetailBean t) {
                        NoteAllCommentPresenter.this.mView.setNoteDetail(t);
                    }
                }));
    }

    @Override
    public void addComment(String noteId, String content) {

        // Any type other than 1, including 0 before loadNoteDetail has run, posts the comment as a
        // tryout report comment.
        String commentModuleType = type == 1 ? CommentType.NOTE : CommentType.TRYOUT_REPORT;
        addSubscribe(retrofitHelper.addComment(new ApiComment(content, commentModuleType, noteId, null))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "评论失败！") {
                    @Override
                    public void onNext(Object t) {

                        EmptyBean data = (EmptyBean) t;
                        showCommentAdded(data);
                    }

                    void showCommentAdded(EmptyBean t) {
                        NoteAllCommentPresenter.this.mView.addSuccess(t);
                    }
                })
        );
    }

    @Override
    public void loadMoreData() {

        // Captures the value page will hold after the ++page below, so onError can tell whether
        // page has moved since this request.
        final int requested = page + 1;
        Flowable noteDetailMore;
        switch (type) {
            case 1:
                // page is raised at once, not on success, so two overlapping calls from page 1
                // request pages 2 and 3.
                noteDetailMore = retrofitHelper.getNotesInfoById(new ApiNoteDetail(noteId, ++page, 20));
                break;
            case 2:
                noteDetailMore = javaRetrofitHelper.userTryoutReportDetail(new ApiTryoutReportDetail(noteId, ++page, 20));
                break;
            // Any unrecognised type, including 0, pages through note detail like case 1.
            default:
                noteDetailMore = retrofitHelper.getNotesInfoById(new ApiNoteDetail(noteId, ++page, 20));
                break;
        }
        addSubscribe((Disposable) noteDetailMore
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "获取数据失败") {
                    @Override
                    public void onNext(Object t) {
                        NoteDetailBean noteDetailBean = (NoteDetailBean) t;
                        showMoreData(noteDetailBean);
                    }

                    void showMoreData(NoteDetailBean noteDetailBean) {
                        NoteAllCommentPresenter.this.mView.setMoreData(noteDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back the increment so a retry asks for the same page: page 2
                        // failing leaves page at 1, and the next call requests 2 again. Skipped if
                        // a refresh moved it.
                        if (page == requested) {
                            page--;
                        }
                    }
                }));
    }

    @Override
    public void addSupport(final String id, final int position, final String type, final int count) {
        addSubscribe(retrofitHelper.addSupport(new ApiAddSupport(id, type))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "点赞失败！") {
                    @Override
                    public void onNext(Object t) {
                        EmptyBean data = (EmptyBean) t;
                        showSupportSuccess(data);
                    }

                    void showSupportSuccess(EmptyBean data) {
                        data.id = id;
                        // The server returns no count, so the view gets the caller's count plus
                        // one, for example 5 becomes 6. The empty response object is reused to
                        // carry id, count and position.
                        data.count = count + 1;
                        data.position = position;
                        NoteAllCommentPresenter.this.mView.supportSuccess(data);
                    }
                })
        );
    }

    private void subscribeNoteEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                        // Passes only note events, and drops those posted from this comment list
                        // so its own actions are not replayed.
                        return rxNoteEvent.eventType == NoteEventType.NOTE
                                && rxNoteEvent.fromType != NoteFromType.ALL_COMMENT_LIST;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object t) {
                        RxNoteEvent rxNoteEvent = (RxNoteEvent) t;
                        showNoteEvent(rxNoteEvent);
                    }

                    void showNoteEvent(RxNoteEvent t) {
                        NoteAllCommentPresenter.this.mView.onNoteEvent(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An errored Flowable delivers nothing further, so a fresh subscription is
                        // made to keep receiving note events.
                        subscribeNoteEvent();
                    }
                }));
    }


    private void subscribeNoteRefresh() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent event) throws Exception {
                        // Only a login-success event triggers a reload.
                        return event.getCode() == EventCode.LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object t) {
                        BaseEvent baseEvent = (BaseEvent) t;
                        reloadOnRefresh(baseEvent);
                    }

                    void reloadOnRefresh(BaseEvent t) {
                        // Reloads with the last stored noteId and type, which also resets page to
                        // 1. Before any loadNoteDetail, noteId is null and type is 0.
                        loadNoteDetail(noteId, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Re-subscribes because the failed stream has terminated and would not
                        // deliver later login events.
                        subscribeNoteRefresh();
                    }
                }));
    }


}
