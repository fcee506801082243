/*
 * Drives the followed-notes screen by building one mixed list of section titles, recommended users
 * and notes from up to three chained requests, paging more notes, and passing follow and like
 * results to the view. The shared page counter is reset to 1 by getUserFollow and advanced by
 * loadMoreData, which rolls it back when its request fails. The constructor subscribes to the
 * event bus. Note events go straight to the view, and login or logout events rerun getUserFollow
 * with the matching login flag. Each request and subscription is registered through addSubscribe.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.api.model.ApiAddFollow;
import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.model.annotation.NoteEventType;
import com.welrefen.app.model.annotation.NoteType;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.bean.note.NoteSquareItemBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.exception.ApiException;
import com.welrefen.app.model.http.response.CommonHttpResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.note.contract.NoteAttentionContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class NoteAttentionPresenter extends RxPresenter<NoteAttentionContract.View>
    implements NoteAttentionContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Page number most recently requested for the followed-notes list. getUserFollow sets it to 1,
     * so the first loadMoreData after a reload asks for page 2.
     */
    private int page = 1;

    @Inject
    public NoteAttentionPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Both bus subscriptions start once per presenter instance, here in the constructor, so
        // the presenter reacts to note and login events before any data has been loaded.
        subscribeNoteEvent();
        subscribeUserFollowEvent();
    }

    @Override
    public void loadMoreData() {
        // Page size 20 matches loadFollowNotes, where exactly 20 results enable load-more. The
        // page is rolled back if this request fails, so the next call asks for it again.
        final int requestedPage = ++page;
        // handleCommonResult unwraps the response to a NoteSquareIndexBean. The map then wraps
        // each note as an ITEM_NOTE row, and it yields null when the notes list or its inner list
        // is missing.
        this.addSubscribe(retrofitHelper.getFollowNoteList(new ApiCommonPage(requestedPage, 20))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .map(new Function<NoteSquareIndexBean, List<NoteSquareItemBean>>() {
                @Override
                public List<NoteSquareItemBean> apply(@NonNull NoteSquareIndexBean indexBean) throws Exception {
                    List<NoteSquareItemBean> data = null;
                    if (indexBean.notes_list != null && indexBean.notes_list.list != null) {
                        data = new ArrayList<>();
                        for (NoteItemBean itemBean : indexBean.notes_list.list) {
                            data.add(new NoteSquareItemBean<>(NoteType.ITEM_NOTE, itemBean));
                        }
                    }
                    return data;
                }
            }).subscribeWith(new CommonSubscriber<List<NoteSquareItemBean>>(mView, "获取数据失败") {
                @Override
                public void onNext(List<NoteSquareItemBean> beanList) {
                    showMoreItems(beanList);
                }

                private void showMoreItems(List<NoteSquareItemBean> data) {
                    mView.setMoreData(data);
                }

                @Override
                public void onError(Throwable t) {
                    // The rollback is skipped when page no longer equals the number this request
                    // used, for example after getUserFollow reset it to 1 while the request was in
                    // flight.
                    if (page == requestedPage) {
                        page--;
                    }
                    super.onError(t);
                }
            }));
    }

    @Override
    public void addFollow(String followedId, final int position) {
        // Only the position travels with the request, and followSuccess receives it alongside the
        // result so the view knows which row was followed. Failure goes to CommonSubscriber's
        // error handling with its message.
        this.addSubscribe(this.retrofitHelper.addFollow(new ApiAddFollow(followedId))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "关注失败！") {
                @Override
                public void onNext(EmptyBean bean) {
                    handleFollow(bean);
                }

                private void handleFollow(EmptyBean bean) {
                    mView.followSuccess(bean, position);
                }
            }));
    }

    @Override
    public void addSupport(final String id, final int count, String type) {
        this.addSubscribe(this.retrofitHelper.addSupport(new ApiAddSupport(id, type))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "点赞失败！") {
                @Override
                public void onNext(EmptyBean bean) {
                    applySupport(bean);
                }

                private void applySupport(EmptyBean bean) {
                    // The result is filled in locally: isAdd marks a new like, and the count is
                    // the caller's count plus one, so 7 becomes 8, rather than a count read back
                    // from the server.
                    bean.isAdd = true;
                    bean.id = id;
                    bean.count = count + 1;
                    mView.supportSuccess(bean);
                }
            }));
    }

    @Override
    public void getUserFollow(boolean isLogin) {
        // Resetting page before any request means a later loadMoreData continues from page 2 of
        // this fresh load.
        page = 1;
        mView.showProgress();
        Flowable<List<NoteSquareItemBean>> rxData;
        if (isLogin) {
            // The logged-in path chains up to three requests. The user's follow list decides how
            // many recommendations to fetch, and the number of recommendations returned decides
            // whether followed notes are fetched too. These raw CommonHttpResponse values are
            // checked by hand rather than through handleCommonResult.
            rxData = this.retrofitHelper.getUserFollowList(new ApiCommonPage(page, 20))
                .flatMap(new Function<CommonHttpResponse<CommonListItem<UserItemBean>>, Publisher<CommonHttpResponse<CommonListItem<UserItemBean>>>>() {
                    @Override
                    public Publisher<CommonHttpResponse<CommonListItem<UserItemBean>>> apply(@NonNull CommonHttpResponse<CommonListItem<UserItemBean>> response) throws Exception {
                        ApiCommonPage commonPage;
                        if (response != null && response.getData() != null &&
                            response.getData().list != null && response.getData().list.size() != 0) {
                            // A non-empty follow list asks for one recommendation and hides the
                            // attention hint. An empty or missing list asks for 10 and shows the
                            // hint. These view calls are made inside the chain, ahead of the
                            // observeOn switch to the main thread.
                            commonPage = new ApiCommonPage(page, 1);
                            mView.showAttentionHint(false);
                        } else {
                            commonPage = new ApiCommonPage(page, 10);
                            mView.showAttentionHint(true);
                        }
                        return retrofitHelper.getUserRecommendList(commonPage);
                    }
                }).flatMap(new Function<CommonHttpResponse<CommonListItem<UserItemBean>>, Publisher<List<NoteSquareItemBean>>>() {
                    @Override
                    public Publisher<List<NoteSquareItemBean>> apply(@NonNull CommonHttpResponse<CommonListItem<UserItemBean>> response) throws Exception {
                        List<NoteSquareItemBean> items = new ArrayList<>();
                        Flowable<List<NoteSquareItemBean>> rxData;
                        // The number of recommended users picks the layout. Zero gives only the
                        // followed-notes section. One gives a title, that user marked showMore,
                        // and then the followed notes. Two or more give the title and all users,
                        // with the last one marked showMore, and no followed notes, so this path
                        // never calls enableLoadMore. For example, a user who follows nobody and
                        // gets 10 recommendations sees 11 rows.
                        if (response.getData() != null && response.getData().list != null) {
                            int size = response.getData().list.size();
                            if (size == 0) {
                                rxData = loadFollowNotes(items);
                            } else {
                                items.add(new NoteSquareItemBean<>(NoteType.ITEM_TITLE, "推荐关注"));
                                if (size == 1) {
                                    UserItemBean user = response.getData().list.get(0);
                                    user.showMore = true;
                                    items.add(new NoteSquareItemBean<>(NoteType.ITEM_USER, user));
                                    rxData = loadFollowNotes(items);
                                } else {
                                    for (UserItemBean user : response.getData().list) {
                                        items.add(new NoteSquareItemBean<>(NoteType.ITEM_USER, user));
                                    }
                                    // In this branch the list holds the title plus at least two
                                    // users, so the check always passes and the last user row gets
                                    // showMore.
                                    if (items.size() > 1) {
                                        ((UserItemBean) items.get(items.size() - 1).data).showMore = true;
                                    }
                                    rxData = Flowable.just(items);
                                }
                            }
                        } else {
                            // Missing data or a missing list becomes an ApiException, which
                            // reaches CommonSubscriber's error handling instead of setData.
                            rxData = Flowable.error(new ApiException(-1, "请求数据出错！"));
                        }
                        return rxData;
                    }
                });
        } else {
            // The logged-out path, reached from event 1029, shows recommendations only. An empty
            // result is treated as an error rather than an empty list.
            rxData = this.retrofitHelper.getUserRecommendList(new ApiCommonPage(page, 10))
                .flatMap(new Function<CommonHttpResponse<CommonListItem<UserItemBean>>, Publisher<List<NoteSquareItemBean>>>() {
                    @Override
                    public Publisher<List<NoteSquareItemBean>> apply(@NonNull CommonHttpResponse<CommonListItem<UserItemBean>> response) throws Exception {
                        List<NoteSquareItemBean> items = new ArrayList<>();
                        Flowable<List<NoteSquareItemBean>> rxData;
                        if (response.getData() != null && response.getData().list != null && response.getData().list.size() > 0) {
                            items.add(new NoteSquareItemBean<>(NoteType.ITEM_TITLE, "推荐关注"));
                            for (UserItemBean user : response.getData().list) {
                                items.add(new NoteSquareItemBean<>(NoteType.ITEM_USER, user));
                            }
                            if (items.size() > 1) {
                                ((UserItemBean) items.get(items.size() - 1).data).showMore = true;
                            }
                            rxData = Flowable.just(items);
                        } else {
                            rxData = Flowable.error(new ApiException(-1, "请求数据出错！"));
                        }
                        return rxData;
                    }
                });
        }
        // Threading is set here instead of through rxSchedulerHelper. The upstream is subscribed
        // on the io scheduler, and setData or the error is delivered on the main thread.
        this.addSubscribe(rxData.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new CommonSubscriber<List<NoteSquareItemBean>>(mView) {
                @Override
                public void onNext(List<NoteSquareItemBean> items) {
                    showItems(items);
                }

                private void showItems(List<NoteSquareItemBean> items) {
                    mView.setData(items);
                }
            }));
    }

    /**
     * Appends a 我的关注 title and one ITEM_NOTE row per followed note to the given list, changing
     * that list, and then emits the same list. page is read when getUserFollow's chain calls this
     * method. If the notes list is missing, the list is emitted unchanged and gets no title.
     * Exactly 20 notes, a full page, calls enableLoadMore, while 19 or fewer leave it off.
     */
    private Flowable<List<NoteSquareItemBean>> loadFollowNotes(final List<NoteSquareItemBean> items) {
        return this.retrofitHelper.getFollowNoteList(new ApiCommonPage(page, 20))
            .flatMap(new Function<CommonHttpResponse<NoteSquareIndexBean>, Publisher<List<NoteSquareItemBean>>>() {
                @Override
                public Publisher<List<NoteSquareItemBean>> apply(@NonNull CommonHttpResponse<NoteSquareIndexBean> response) throws Exception {
                    if (response != null && response.getData() != null && response.getData().notes_list != null
                        && response.getData().notes_list.list != null) {
                        if (response.getData().notes_list.list.size() == 20) {
                            final NoteAttentionContract.View view = mView;
                            // enableLoadMore is posted to the main thread because this function
                            // runs inside getUserFollow's chain, before its observeOn.
                            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                @Override
                                public void run() {
                                    view.enableLoadMore();
                                }
                            });
                        }
                        items.add(new NoteSquareItemBean<>(NoteType.ITEM_TITLE, "我的关注"));
                        for (NoteItemBean itemBean : response.getData().notes_list.list) {
                            items.add(new NoteSquareItemBean<>(NoteType.ITEM_NOTE, itemBean));
                        }
                    }
                    return Flowable.just(items);
                }
            });
    }

    /**
     * 订阅笔记事件并转发给视图，出错时重新订阅
     */
    private void subscribeNoteEvent() {
        // Only NOTE events whose actionType is below 5 pass the filter. An actionType of 4 reaches
        // onNoteEvent, and 5 is dropped.
        this.addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
            .compose(RxUtil.rxSchedulerHelper())
            .filter(new Predicate<RxNoteEvent>() {
                @Override
                public boolean test(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                    return rxNoteEvent.eventType == NoteEventType.NOTE &&
                        rxNoteEvent.actionType < 5;
                }
            }).subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                @Override
                public void onNext(RxNoteEvent event) {
                    dispatchNoteEvent(event);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A Flowable that has signalled an error delivers nothing more, so calling
                    // this method again after super.onError adds a fresh bus subscription.
                    subscribeNoteEvent();
                }

                private void dispatchNoteEvent(RxNoteEvent event) {
                    mView.onNoteEvent(event);
                }
            }));
    }

    /**
     * 收到 1030 或 1029 事件时重新加载关注数据，出错时重新订阅
     */
    private void subscribeUserFollowEvent() {
        this.addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
            .compose(RxUtil.rxSchedulerHelper())
            .filter(new Predicate<BaseEvent>() {
                @Override
                public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                    // Both codes pass the filter. handleUserFollowEvent turns LOGIN_SUCCESS into
                    // isLogin true, which loads follows, recommendations and notes, and turns
                    // logout into false, which loads recommendations only.
                    return baseEvent.getCode() == EventCode.LOGIN_SUCCESS
                        || baseEvent.getCode() == EventCode.QUIT_LOGIN_SUCCESS;
                }
            })
            .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                @Override
                public void onNext(BaseEvent event) {
                    handleUserFollowEvent(event);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    subscribeUserFollowEvent();
                }

                private void handleUserFollowEvent(BaseEvent event) {
                    boolean isLogin = event.getCode() == EventCode.LOGIN_SUCCESS;
                    getUserFollow(isLogin);
                }
            }));
    }
}
