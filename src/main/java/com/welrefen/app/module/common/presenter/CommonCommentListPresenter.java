/*
 * Drives a comment list view through RetrofitHelper requests and RxBus events. The constructor
 * subscribes to two bus streams: matching note events go to the view, and a login success reloads
 * the list. loadData must run before loadMoreData, because it stores the related id and type and
 * resets the page that later page requests reuse. Each request passes through rxSchedulerHelper
 * and handleCommonResult. It is registered with addSubscribe, and its subscriber casts the result
 * before calling the matching view method.
 */
package com.welrefen.app.module.common.presenter;

import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.api.model.ApiComment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.NoteEventType;
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiCommentList;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.model.note.NoteCommentListBean;
import com.welrefen.app.module.common.contract.CommonCommentListContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class CommonCommentListPresenter extends RxPresenter<CommonCommentListContract.View> implements CommonCommentListContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Set only by loadData and read by loadMoreData and the login reload; both are null until
     * loadData has run once.
     */
    private String relatedId;
    private String relatedType;
    //当前页第几页
    private int page=1;

    @Inject
    public CommonCommentListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeNoteEvents();
        subscribeReloadEvents();
    }

    /**
     * When an error ends the stream, onError subscribes again. Later bus events keep reaching the
     * view, and each retry registers a new subscription through addSubscribe.
     */
    private void subscribeNoteEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                //只处理 eventType 为 1 且 fromType 不为 13 的事件
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent noteEvent) throws Exception {
                        return noteEvent.eventType==NoteEventType.NOTE&&noteEvent.fromType!=NoteFromType.ALL_COMMENT_LIST;
                    }
                })
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        notifyNoteEvent((RxNoteEvent)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeNoteEvents();
                    }

                    // The qualified this reads the presenter's own mView field rather than any
                    // member of the subscriber.
                    public void notifyNoteEvent(RxNoteEvent data) {
                        CommonCommentListPresenter.this.mView.onNoteEvent(data);
                    }
                }));
    }

    /**
     * Only events whose code equals EventCode.LOGIN_SUCCESS pass. Each one calls loadData with the
     * last stored id and type, which returns the list to page 1.
     */
    private void subscribeReloadEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {

                        return baseEvent.getCode()== EventCode.LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        reloadData((BaseEvent)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeReloadEvents();
                    }

                    public void reloadData(BaseEvent data) {
                        loadData(CommonCommentListPresenter.this.relatedId,CommonCommentListPresenter.this.relatedType);
                    }
                }));
    }

    /**
     * Resets page to 1 and stores the id and type before sending, so a following loadMoreData asks
     * for page 2 of this same target. A null body reaches the view as setData(null).
     */
    @Override
    public void loadData(String relatedId,String relatedType) {
        mView.showProgress();
        page=1;
        this.relatedId=relatedId;
        this.relatedType=relatedType;
        addSubscribe(retrofitHelper.getCommentList(new ApiCommentList(relatedId, relatedType,page,Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteCommentListBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView,"加载失败！") {

                    @Override
                    public void onNext(Object o) {
                        showComments((NoteCommentListBean)o);
                    }

                    public void showComments( NoteCommentListBean data) {
                        CommonCommentListPresenter.this.mView.setData(data==null?null:data.list);
                    }
                }));

    }

    /**
     * Always posts with CommentType.SUBJECT and a null last argument, independent of the stored
     * relatedType. The list is not reloaded here; the view decides what to do in addSuccess.
     */
    @Override
    public void addComment(String relatedId,String commentStr) {
        addSubscribe(retrofitHelper.addComment(new ApiComment(commentStr,CommentType.SUBJECT,relatedId,null))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView,"评论失败！") {


                    @Override
                    public void onNext(Object o) {
                        onAddSuccess((EmptyBean)o);
                    }
                    public void onAddSuccess( EmptyBean data) {

                        CommonCommentListPresenter.this.mView.addSuccess(data);
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        // The page is advanced before the request so that it names the page being fetched. onError
        // below rolls it back, so a retry asks for the same page. For example, page 1 becomes 2,
        // and on failure it returns to 1. Skipped if a refresh moved it.
        ++ page;
        final int requested = page;
        addSubscribe(retrofitHelper.getCommentList(new ApiCommentList(relatedId, relatedType,page,Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteCommentListBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView,"获取数据失败") {

                    @Override
                    public void onNext(Object o) {
                        showMoreComments((NoteCommentListBean)o);
                    }

                    public void showMoreComments(NoteCommentListBean data) {
                        CommonCommentListPresenter.this.mView.setMoreData(data==null?null:data.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Example: page 3 is requested and fails while page is still 3, so page
                        // drops back to 2. If loadData has since reset page to 1, it stays 1
                        // instead of becoming 0.
                        if (page == requested) {
                            page--;
                        }
                    }
                }));
    }

    /**
     * Local state is left untouched. relatedId, position and count are final because the anonymous
     * subscriber reads them, while relatedType is used only to build the request.
     */
    @Override
    public void addSupport(final String relatedId, final int position, String relatedType, final int count) {

        addSubscribe(retrofitHelper.addSupport(new ApiAddSupport(relatedId,relatedType))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView,"点赞失败！") {
                    @Override
                    public void onNext(Object o) {
                        onSupportSuccess((EmptyBean)o);
                    }

                    // Writes into the returned EmptyBean so the view learns which row changed. For
                    // example, a tap at position 2 with count 4 reports id, count 5 and position
                    // 2.
                    public void onSupportSuccess( EmptyBean data) {
                        data.id=relatedId;
                        data.count=count+1;
                        data.position=position;
                        CommonCommentListPresenter.this.mView.supportSuccess(data);
                    }
                }));
    }
}
