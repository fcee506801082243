/*
 * Drives the tryout report detail page: it loads the report, posts comments, follows or unfollows
 * users and sends likes, passing each success to the view. getData stores the report id, so that
 * an EventCode.LOGIN_SUCCESS event on the bus can reload the same report later. Note events are
 * also forwarded unless their fromType is 6. Both bus listeners are opened in the constructor and
 * open a new subscription after an error.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.api.model.ApiAddFollow;
import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.api.model.ApiComment;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiTryoutReportDetail;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tryout.contract.TryoutReportDetailContract;
import com.welrefen.app.view.tryout.TryoutReportDetailHeaderLayout;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * @描述 用户报告详情p层
 */

public class TryoutReportDetailPresenter extends RxPresenter<TryoutReportDetailContract.View> implements
        TryoutReportDetailContract.Presenter {
    private JavaRetrofitHelper javaHelper;
    private RetrofitHelper retrofitHelper;

    /**
     * Id of the last report requested through getData. It is null until getData runs, and the
     * reload listener reads it.
     */
    private String reportId;

    @Inject
    public TryoutReportDetailPresenter(JavaRetrofitHelper javaHelper, RetrofitHelper retrofitHelper) {
        this.javaHelper = javaHelper;
        this.retrofitHelper = retrofitHelper;

        subscribeNoteEvents();
        subscribeReloadEvents();
    }

    @Override
    public void getData(String reportId) {
        mView.showProgress();

        // The id is stored before the request, so a reload triggered by the bus asks for the same
        // report.
        this.reportId = reportId;
        ApiTryoutReportDetail api = new ApiTryoutReportDetail(this.reportId);
        addSubscribe(javaHelper.userTryoutReportDetail(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showDetail((NoteDetailBean) o);
                    }

                    public void showDetail(NoteDetailBean model) {
                        mView.setData(model);
                    }
                }));
    }

    @Override
    public void addComment(final String reportId, String content) {
        // The comment is posted against the report id with CommentType.TRYOUT_REPORT. The success
        // body goes to the view unchanged.
        ApiComment api = new ApiComment(content, CommentType.TRYOUT_REPORT, reportId, null);

        addSubscribe(retrofitHelper.addComment(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "评论失败！") {
                    @Override
                    public void onNext(Object o) {
                        handleComment((EmptyBean) o);
                    }

                    public void handleComment(EmptyBean model) {
                        mView.commentSuccess(model);
                    }
                }));
    }

    @Override
    public void addFollow(final String userId, final boolean follow) {
        ApiAddFollow api = new ApiAddFollow(userId);
        // follow selects both the request variant passed to addFollow and the error text. When
        // follow is true a failure shows the follow message; when it is false, the unfollow
        // message.
        addSubscribe(retrofitHelper.addFollow(api, follow)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, follow ? "关注失败！" : "取消关注失败") {
                    @Override
                    public void onNext(Object o) {
                        handleFollow((EmptyBean) o);
                    }

                    // The response body is stamped with userId and with isAdd equal to follow, so
                    // the view can update the matching user in either direction.
                    public void handleFollow(EmptyBean model) {
                        model.id = userId;
                        model.isAdd = follow;
                        mView.followSuccess(model, follow);
                    }
                }));
    }

    @Override
    public void addSupport(final String noteId, String supportType, final int position,
                           final TryoutReportDetailHeaderLayout headerLayout) {
        // Here the caller chooses supportType, rather than the type being fixed.
        ApiAddSupport api = new ApiAddSupport(noteId, supportType);

        addSubscribe(retrofitHelper.addSupport(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "点赞失败！") {
                    @Override
                    public void onNext(Object o) {
                        handleSupport((EmptyBean) o);
                    }

                    public void handleSupport(EmptyBean model) {
                        // position and headerLayout are not part of the request. The closure
                        // carries them through so the view knows which item or header to update.
                        mView.supportSuccess(model, position, headerLayout);
                    }
                }));
    }

    private void subscribeNoteEvents() {
        // 监听笔记事件，出错时重新订阅
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object event) throws Exception {
                        RxNoteEvent e = (RxNoteEvent) event;
                        // Every note event passes except those whose fromType is 6.
                        return e.fromType != 6;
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

    private void subscribeReloadEvents() {
        // 收到代码为1030的事件时重新加载详情，出错时重新订阅
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object event) throws Exception {
                        // This is the reload trigger: only BaseEvents whose code equals
                        // EventCode.LOGIN_SUCCESS pass.
                        return ((BaseEvent) event).getCode() == EventCode.LOGIN_SUCCESS;
                    }
                }).subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object event) {
                        handleReloadEvent((BaseEvent) event);
                    }

                    public void handleReloadEvent(BaseEvent event) {
                        // Runs getData again with the stored reportId. That shows progress again
                        // and gives the view fresh data through setData.
                        getData(reportId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeReloadEvents();
                    }
                }));
    }
}
