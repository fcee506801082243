/*
 * Loads one subject's detail for its view, posts comments and likes about it, and relays three
 * kinds of RxBus events to the view. getSubjectDetail stores the requested id in subjectId before
 * fetching. That shared field then drives both the login refresh, which fetches the same id again,
 * and the measure filter, which passes only events for that id. The three bus subscriptions open
 * in the constructor, and each reopens itself after an error. Every request and subscription hands
 * its Disposable to addSubscribe, and each request result goes straight to the matching view
 * callback.
 */
package com.welrefen.app.module.home.subject.presenter;

import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.api.model.ApiComment;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.bean.home.subject.SubjectDetailBean;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.event.WebViewMeasureEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.subject.contract.SubjectDetailContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class SubjectDetailPresenter extends RxPresenter<SubjectDetailContract.View> implements SubjectDetailContract.Presenter {

    /**
     * javaRetrofitHelper serves only the detail fetch, while retrofitHelper below serves only the
     * comment and like posts.
     */
    private JavaRetrofitHelper javaRetrofitHelper;
    private RetrofitHelper retrofitHelper;

    // kept so a refresh event can fetch the same subject again
    private String subjectId;

    /**
     * Subscribes to the note, login and measure event streams here, so the presenter listens from
     * the moment it is built rather than from its first request.
     */
    @Inject
    public SubjectDetailPresenter(JavaRetrofitHelper javaRetrofitHelper, RetrofitHelper retrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        this.retrofitHelper = retrofitHelper;

        subscribeNoteEvent();
        subscribeRefreshEvent();
        subscribeMeasureEvent();
    }

    @Override
    public void getSubjectDetail(String id) {
        mView.showProgress();

        // Stored before the request starts, so a login refresh or a measure event that arrives
        // while the request is in flight, or after it fails, already matches this id.
        subjectId = id;
        // The result passes through the scheduler transformer and then handleCommonResult, and
        // only a SubjectDetailBean that reaches onNext is handed to setSubjectDetail.
        Disposable disposable = javaRetrofitHelper.getSubjectDetail(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<SubjectDetailBean>(mView) {
                    @Override
                    public void onNext(@NonNull SubjectDetailBean subjectDetailBean) {

                        showSubjectDetail(subjectDetailBean);
                    }

                    private void showSubjectDetail(SubjectDetailBean subjectDetailBean) {
                        mView.setSubjectDetail(subjectDetailBean);
                    }
                });

        addSubscribe(disposable);
    }

    @Override
    public void addComment(String id, String content) {
        // The SUBJECT type and trailing null are passed to ApiComment as they stand; only content and id
        // vary per call.
        Disposable disposable = retrofitHelper.addComment(new ApiComment(content, CommentType.SUBJECT, id, null))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "评论失败！") {
                    @Override
                    public void onNext(@NonNull EmptyBean emptyBean) {
                        showCommentResult(emptyBean);
                    }

                    private void showCommentResult(EmptyBean emptyBean) {
                        mView.commentSuccess(emptyBean);
                    }
                });

        addSubscribe(disposable);
    }

    @Override
    public void addSupport(String id, int position) {
        // Likes a comment: the id is sent with the COMMENT type rather than SUBJECT as in
        // addComment. position is never sent to the server; it is captured only to be returned to
        // the view with the result, so the view knows which item the reply belongs to.
        Disposable disposable = retrofitHelper.addSupport(new ApiAddSupport(id, CommentType.COMMENT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "点赞失败！") {
                    @Override
                    public void onNext(@NonNull EmptyBean emptyBean) {
                        showSupportResult(emptyBean);
                    }

                    private void showSupportResult(EmptyBean emptyBean) {
                        mView.supportSuccess(emptyBean, position);
                    }
                });

        addSubscribe(disposable);
    }

    private void subscribeNoteEvent() {
        // Forwards note events from the shared bus to the view for as long as the subscription
        // lives.
        Disposable disposable = RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent rxNoteEvent) {
                        // Drops events whose fromType is DETAIL and forwards events from every
                        // other source to onNoteEvent.
                        return rxNoteEvent.fromType != NoteFromType.DETAIL;
                    }
                })
                .subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override
                    public void onNext(@NonNull RxNoteEvent rxNoteEvent) {
                        showNoteEvent(rxNoteEvent);
                    }

                    private void showNoteEvent(RxNoteEvent rxNoteEvent) {
                        mView.onNoteEvent(rxNoteEvent);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // In RxJava an error ends the stream, so the method subscribes afresh to
                        // keep receiving later events; each retry registers one more disposable
                        // with addSubscribe.
                        subscribeNoteEvent();
                    }
                });

        addSubscribe(disposable);
    }

    private void subscribeRefreshEvent() {
        Disposable disposable = RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        // Only LOGIN_SUCCESS passes; every other BaseEvent code is ignored.
                        return baseEvent.getCode() == EventCode.LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(@NonNull BaseEvent baseEvent) {
                        refresh(baseEvent);
                    }

                    private void refresh(BaseEvent baseEvent) {
                        // Fetches again whatever id the last getSubjectDetail call stored, which
                        // also shows the progress indicator again.
                        getSubjectDetail(subjectId);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Resubscribes for the same reason as the note stream, since the error has
                        // ended this one.
                        subscribeRefreshEvent();
                    }
                });

        addSubscribe(disposable);
    }

    private void subscribeMeasureEvent() {
        Disposable disposable = RxBus.getDefault().toFlowable(WebViewMeasureEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<WebViewMeasureEvent>() {
                    @Override
                    public boolean test(@NonNull WebViewMeasureEvent event) {
                        // Passes an event only when its type is 1 and its id equals subjectId; the
                        // null check drops every event that arrives before the first
                        // getSubjectDetail call. For example, with subjectId "42", an event of
                        // type 1 for "42" passes, while type 2, or id "7", is dropped.
                        return event.getType() == 1 && subjectId != null && subjectId.equals(event.getId());
                    }
                })
                .subscribeWith(new CommonSubscriber<WebViewMeasureEvent>(mView) {
                    @Override
                    public void onNext(@NonNull WebViewMeasureEvent event) {
                        showMeasure(event);
                    }

                    private void showMeasure(WebViewMeasureEvent event) {
                        mView.measureSuccess(event.getWidth(), event.getHeight());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Reopens the measure stream, because after an error it would deliver
                        // nothing more.
                        subscribeMeasureEvent();
                    }
                });

        addSubscribe(disposable);
    }
}
