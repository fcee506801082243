/*
 * Runs the note square feed. loadData starts a list at page 1 and loadMoreData fetches later
 * pages, and both reuse one ApiNoteList whose show type, category and refresh mark persist between
 * calls. Follow and like actions send a request and report a bean stamped with the ids the caller
 * gave. The constructor starts three RxBus listeners: note events are forwarded, a login or logout
 * reloads the list from the stored request fields, and share notices from source 1 go to the view.
 * Each listener rebuilds itself after an error.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.model.ApiAddFollow;
import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.model.annotation.NoteEventType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiNoteList;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.note.contract.NoteSquareContract;
import com.welrefen.app.module.note.event.NoteShareNotify;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class NoteSquarePresenter extends RxPresenter<NoteSquareContract.View> implements NoteSquareContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Page last requested: loadData resets it to 1, loadMoreData advances it, and a failed
     * loadMoreData steps it back.
     */
    private int pageNumber = 1;
    /**
     * One request object shared by every list call. loadMoreData only changes its page, so it
     * repeats the filters set by the last loadData; the reload listener also reads show_type and
     * cat_id from it.
     */
    private ApiNoteList noteListRequest;

    @Inject
    public NoteSquarePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        this.noteListRequest = new ApiNoteList();
        // Page size is fixed at 20 for every list call.
        this.noteListRequest.pageSize = 20;

        //订阅事件监听
        subscribeNoteEvents();
        subscribeReloadEvents();
        // All three bus listeners begin here, before any data has been loaded.
        subscribeShareNotify();
    }

    @Override
    public void loadData(final String showType, int cat_id, String last_refresh) {

        // Only the exact string "1" matches; a null or any other show type skips the ApiManager
        // dmpEvent call.
        if ("1".equals(showType)) {
            //统计最新笔记列表的打开
            ApiManager.getInstance().dmpEvent(this, "square_new_notes");
        }

        // A fresh load always restarts paging, so the next loadMoreData asks for page 2.
        pageNumber = 1;
        mView.showProgress();
        noteListRequest.show_type = showType;
        noteListRequest.cat_id = cat_id;
        noteListRequest.last_refresh = last_refresh;
        noteListRequest.page = pageNumber;
        addSubscribe(retrofitHelper.getNoteSquare(noteListRequest)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteSquareIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteSquareIndexBean>(mView, "获取数据失败") {
                    @Override
                    public void onNext(NoteSquareIndexBean noteSquareIndexBean) {
                        showSquareData(noteSquareIndexBean);
                    }

                    public void showSquareData(NoteSquareIndexBean noteSquareIndexBean) {
                        // showType is passed back with the data so the view gets the list type
                        // this result belongs to.
                        mView.setData(noteSquareIndexBean, showType);
                    }
                })
        );
    }

    @Override
    public void loadMoreData() {
        // The counter moves forward before the call and is moved back if that call fails, so a
        // later call asks for the failed page again.
        final int requestedPage = ++pageNumber;
        // For example, with pageNumber at 2 this call asks for page 3. If it fails and nothing has
        // moved the counter since, pageNumber returns to 2 and the next call asks for page 3
        // again.
        noteListRequest.page = requestedPage;
        addSubscribe(retrofitHelper.getNoteSquare(noteListRequest)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteSquareIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteSquareIndexBean>(mView, "获取数据失败") {
                    @Override
                    public void onNext(NoteSquareIndexBean noteSquareIndexBean) {
                        showMoreSquareData(noteSquareIndexBean);
                    }

                    public void showMoreSquareData(NoteSquareIndexBean noteSquareIndexBean) {
                        mView.setMoreData(noteSquareIndexBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The check compares against the page this call asked for. If loadData
                        // reset the counter, or a newer loadMoreData moved it, before this failure
                        // arrived, the counter is left alone. For example, if a request for page 3
                        // fails after loadData set pageNumber to 1, then 1 differs from 3 and
                        // nothing is decremented.
                        if (pageNumber == requestedPage) {
                            pageNumber--;
                        }
                        super.onError(e);
                    }
                })
        );
    }

    @Override
    public void addFollow(final String authorId) {
        // Only a follow is sent here, with no add/remove flag; the author id is written onto the
        // response bean before followSuccess.
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(authorId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "关注失败！") {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        handleFollowResult(emptyBean);
                    }

                    public void handleFollowResult(EmptyBean emptyBean) {
                        emptyBean.id = authorId;
                        mView.followSuccess(emptyBean);
                    }
                })
        );
    }

    /**
     * 点赞
     *
     * @param noteId
     * @param count
     * @param type
     */
    @Override
    public void addSupport(final String noteId, final int count, String type) {
        // count is the like total before this like. On success the bean gets the note id, isAdd
        // set to true and count + 1, so a note at 7 likes is reported as 8. The total is computed
        // locally from the caller's count.
        addSubscribe(retrofitHelper.addSupport(new ApiAddSupport(noteId, type))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "点赞失败！") {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        handleSupportResult(emptyBean);
                    }

                    public void handleSupportResult(EmptyBean emptyBean) {
                        emptyBean.id = noteId;
                        emptyBean.isAdd = true;
                        emptyBean.count = count + 1;
                        emptyBean.isAdd = true;
                        mView.supportSuccess(emptyBean);
                    }
                })
        );
    }

    private void subscribeNoteEvents() {
        // Forwards only note events whose eventType is NoteEventType.NOTE and whose actionType is
        // below 5; an actionType of 5 or more, or any other event type, is dropped.
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                        return isSquareNoteEvent(rxNoteEvent);
                    }

                    public boolean isSquareNoteEvent(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                        return rxNoteEvent.eventType == NoteEventType.NOTE &&
                                rxNoteEvent.actionType < 5;
                    }
                })
                .subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override
                    public void onNext(RxNoteEvent rxNoteEvent) {
                        dispatchSquareNoteEvent(rxNoteEvent);
                    }

                    public void dispatchSquareNoteEvent(RxNoteEvent rxNoteEvent) {
                        mView.onNoteEvent(rxNoteEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rebuilds the listener, since RxJava delivers nothing more on a Flowable
                        // after onError.
                        subscribeNoteEvents();
                    }
                })
        );
    }

    private void subscribeReloadEvents() {
        // Login and logout both reload the first page with the stored show type and category and a
        // null last_refresh. Because this goes through loadData, it also repeats the analytics
        // step when the stored show type is "1".
        addSubscribe(
                RxBus.getDefault().toFlowable(BaseEvent.class)
                        .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                        .filter(new Predicate<BaseEvent>() {
                            @Override
                            public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                                return isReloadEvent(baseEvent);
                            }

                            public boolean isReloadEvent(@NonNull BaseEvent baseEvent) throws Exception {
                                return baseEvent.getCode() == EventCode.LOGIN_SUCCESS
                                        || baseEvent.getCode() == EventCode.QUIT_LOGIN_SUCCESS;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                            @Override
                            public void onNext(BaseEvent baseEvent) {
                                reloadSquareData(baseEvent);
                            }

                            public void reloadSquareData(BaseEvent baseEvent) {
                                loadData(noteListRequest.show_type, noteListRequest.cat_id, null);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                subscribeReloadEvents();
                            }
                        })
        );
    }

    private void subscribeShareNotify() {
        // Only share notices whose getFromType() is 1 reach the view, and the notice is passed on
        // as it is.
        addSubscribe(
                RxBus.getDefault().toFlowable(NoteShareNotify.class)
                        .compose(RxUtil.<NoteShareNotify>rxSchedulerHelper())
                        .filter(new Predicate<NoteShareNotify>() {
                            @Override
                            public boolean test(@NonNull NoteShareNotify noteShareNotify) throws Exception {
                                return isShareFromSquare(noteShareNotify);
                            }

                            public boolean isShareFromSquare(@NonNull NoteShareNotify noteShareNotify) throws Exception {
                                return noteShareNotify.getFromType() == 1;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<NoteShareNotify>(mView) {
                            @Override
                            public void onNext(NoteShareNotify noteShareNotify) {
                                handleShareNotify(noteShareNotify);
                            }

                            public void handleShareNotify(NoteShareNotify noteShareNotify) {
                                mView.onNoteShareNotify(noteShareNotify);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Same recovery as the other listeners: the ended stream is
                                // replaced by a new subscription.
                                subscribeShareNotify();
                            }
                        })
        );
    }
}
