/*
 * Drives a note detail screen. Each public action builds a request object, sends it through the
 * RetrofitHelper, and runs it through RxUtil's scheduler and result transformers. It then reports
 * the typed result to the view, often after stamping the returned bean with the id or flag the
 * caller passed. Every subscription is registered through addSubscribe from RxPresenter. The
 * constructor starts two RxBus listeners: one forwards note events not marked as coming from the
 * detail screen, the other reloads the current note after a login. The noteId field links them,
 * because the reload reuses the id from the last loadNoteDetail call.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.api.model.ApiAddFollow;
import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.api.model.ApiComment;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.bean.OssTokenBean;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiNoteDetail;
import com.welrefen.app.model.http.bean.ApiNoteVideoToken;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.module.note.contract.NoteDetailContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.view.note.NoteDetailHeaderLayout;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * Presenter side of NoteDetailContract; the view it calls is the mView field inherited from
 * RxPresenter.
 */
public class NoteDetailPresenter extends RxPresenter<NoteDetailContract.View> implements NoteDetailContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Id of the note last requested by loadNoteDetail; the login-reload listener reads it to fetch
     * the same note again.
     */
    private String noteId;

    @Inject
    public NoteDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        //订阅事件监听
        subscribeNoteEvents();
        // Both bus listeners start together with the presenter, so events are heard even before
        // the first loadNoteDetail call.
        subscribeReloadEvent();
    }

    @Override
    public void loadNoteDetail(String id) {
        mView.showProgress();
        // Stored before the request is built so that a later login event repeats exactly this
        // load.
        noteId = id;
        // The request carries the id plus the fixed values 1 and 5. The result is typed as
        // NoteDetailBean and handed to setNoteDetail, while failures go through CommonSubscriber
        // with its load-failure message.
        addSubscribe(retrofitHelper.getNotesInfoById(new ApiNoteDetail(id, 1, 5))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteDetailBean>(mView, "加载失败！") {
                    @Override
                    public void onNext(NoteDetailBean detailIndexBean) {
                        showNoteDetail(detailIndexBean);
                    }

                    public void showNoteDetail(NoteDetailBean detailIndexBean) {
                        mView.setNoteDetail(detailIndexBean);
                    }
                })
        );
    }

    @Override
    public void addComment(String noteId, String comment) {
        // The comment is sent with CommentType.NOTE, the note id and a null fourth field; on
        // success the response bean reaches commentSuccess unchanged.
        addSubscribe(retrofitHelper.addComment(new ApiComment(comment, CommentType.NOTE, noteId, null))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "评论失败！") {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        onCommentAdded(emptyBean);
                    }

                    public void onCommentAdded(EmptyBean emptyBean) {
                        mView.commentSuccess(emptyBean);
                    }
                })
        );
    }

    @Override
    public void deleteNote(final String noteId) {
        // Deletion reuses ApiComment with a null first field and the note id. handleDeleteResult
        // writes the deleted note's id into the response bean before deleteNoteSuccess, so the
        // view receives which note was removed.
        addSubscribe(retrofitHelper.deleteNotesById(new ApiComment(null, noteId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "删除失败！") {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        handleDeleteResult(emptyBean);
                    }

                    public void handleDeleteResult(EmptyBean emptyBean) {
                        emptyBean.id = noteId;
                        mView.deleteNoteSuccess(emptyBean);
                    }
                })
        );
    }

    @Override
    public void addFollow(final String authorId, final boolean isAdd) {
        // One call serves both follow and unfollow: isAdd goes to RetrofitHelper.addFollow and
        // also picks the failure message, so isAdd=false selects the unfollow one. On success the
        // bean is stamped with the author id and the flag, and the flag is passed to followSuccess
        // once more on its own.
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(authorId), isAdd)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, isAdd ? "关注失败！" : "取消关注失败") {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        handleFollowResult(emptyBean);
                    }

                    public void handleFollowResult(EmptyBean emptyBean) {
                        emptyBean.id = authorId;
                        emptyBean.isAdd = isAdd;
                        mView.followSuccess(emptyBean, isAdd);
                    }
                })
        );
    }

    @Override
    public void addSupport(final String id, final String type, final int position, final NoteDetailHeaderLayout headerLayout) {
        // The like request carries only id and type; position and headerLayout are not sent but
        // are passed unchanged to supportSuccess together with the response bean.
        addSubscribe(retrofitHelper.addSupport(new ApiAddSupport(id, type))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "点赞失败！") {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        onSupportAdded(emptyBean);
                    }

                    public void onSupportAdded(EmptyBean emptyBean) {
                        mView.supportSuccess(emptyBean, position, headerLayout);
                    }
                })
        );
    }

    private void subscribeNoteEvents() {
        // Takes every RxNoteEvent from the bus, drops those whose fromType is NoteFromType.DETAIL,
        // and forwards the rest to onNoteEvent.
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                        return rxNoteEvent.fromType != NoteFromType.DETAIL;
                    }
                })
                .subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override
                    public void onNext(RxNoteEvent rxNoteEvent) {
                        showNoteEvent(rxNoteEvent);
                    }

                    public void showNoteEvent(RxNoteEvent rxNoteEvent) {
                        mView.onNoteEvent(rxNoteEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A fresh subscription replaces this one because an RxJava Flowable
                        // delivers nothing more after onError.
                        super.onError(e);
                        //事件传递出错，重新订阅事件
                        //:TODO ???? 重新订阅是否会有多次订阅？
                        subscribeNoteEvents();
                    }
                })
        );
    }

    private void subscribeReloadEvent() {
        // Only BaseEvent values with code LOGIN_SUCCESS pass; each one repeats loadNoteDetail with
        // the stored noteId, which also shows the progress indicator again.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return baseEvent.getCode() == EventCode.LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        reloadNoteDetail(baseEvent);
                    }

                    public void reloadNoteDetail(BaseEvent baseEvent) {
                        loadNoteDetail(noteId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same recovery as in subscribeNoteEvents: the errored stream has ended,
                        // so a new one is built.
                        super.onError(e);
                        //事件传递出错，重新订阅事件
                        //:TODO ???? 重新订阅是否会有多次订阅？
                        subscribeReloadEvent();
                    }
                })
        );
    }

    @Override
    public void getVideoOssToken(final String videoId) {
        // The request carries the fixed value "1" and does not send videoId. videoId is written
        // onto the returned OssTokenBean before setOssToken, pairing the token with the video that
        // was asked for.
        addSubscribe(retrofitHelper.getVideoOssToken(new ApiNoteVideoToken("1"))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<OssTokenBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<OssTokenBean>(mView) {
                    @Override
                    public void onNext(OssTokenBean ossTokenBean) {
                        handleOssToken(ossTokenBean);
                    }

                    public void handleOssToken(OssTokenBean ossTokenBean) {
                        ossTokenBean.videoId = videoId;
                        mView.setOssToken(ossTokenBean);
                    }
                })
        );
    }
}
