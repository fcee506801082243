/*
 * Loads either the signed-in user's follow list or a given uid's fans list, 20 per page, with both
 * sharing one page counter. getUser resets paging and saves listType and uid. loadMoreData
 * continues whichever source is active; for the follow list, an empty first page switches to
 * recommended users, and showingRecommend records that switch. addFollow reports success together
 * with the attentionType the caller passed. Two bus subscriptions started in the constructor
 * forward matching note events to the view and rerun getUser with the saved type and uid on login
 * or logout.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.api.model.ApiAddFollow;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiUserList;
import com.welrefen.app.model.http.response.CommonHttpResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserAttentionContract;
import com.welrefen.app.module.user.fragment.UserAttentionFragment;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

/**
 * 我的关注/我的粉丝Presenter
 */

public class UserAttentionPresenter extends RxPresenter<UserAttentionContract.View> implements UserAttentionContract.Presenter {
    private int listType;// 2:我的关注，其他:我的粉丝
    private int currentPage = 1; // 分页
    /**
     * Null until getUser runs; only fans requests send it.
     */
    private String uid;
    /**
     * Set when the first follow page comes back, empty or not. loadMoreData reads it to keep
     * paging the same source that filled page 1.
     */
    private boolean showingRecommend = false;

    private RetrofitHelper retrofitHelper;

    @Inject
    public UserAttentionPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        subscribeNoteEvents();
        subscribeLoginEvents();
    }

    @Override
    public void loadMoreData() {
        Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> flowable;
        if (listType == UserAttentionFragment.TYPE_ATTENTION) {
            // Pre-increment: after getUser has loaded page 1, this asks for page 2 from the
            // recommend list or the follow list, whichever filled page 1.
            flowable = showingRecommend ? getRecommendUsers(++currentPage) : getFollowUsers(++currentPage);
        } else {
            // Any listType other than TYPE_ATTENTION pages the fans of the saved uid.
            flowable = getFansUsers(++currentPage, uid);
        }
        // Records the page this request asked for, so onError can tell whether currentPage has
        // moved since.
        final int requested = currentPage;

        addSubscribe(flowable
                .compose(RxUtil.<CommonHttpResponse<CommonListItem<UserItemBean>>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<UserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView, "获取数据失败") {
                    @Override
                    public void onNext(CommonListItem<UserItemBean> commonListItem) {
                        handleMoreUserList(commonListItem);
                    }

                    public void handleMoreUserList(CommonListItem<UserItemBean> commonListItem) {
                        // setMoreData receives only the new page's items, while setData replaces
                        // the list.
                        mView.setMoreData(commonListItem.list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The failed page is asked for again next time. Skipped if a refresh
                        // moved it.
                        if (currentPage == requested) {
                            currentPage--;
                        }
                    }
                }));
    }

    /**
     * 添加关注
     *
     * @param userId 用户ID
     */
    @Override
    public void addFollow(String userId, final int attentionType) {
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(userId))
                .compose(RxUtil.<CommonHttpResponse<EmptyBean>>rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "关注失败！") {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        handleFollowResult(emptyBean);
                    }

                    public void handleFollowResult(EmptyBean emptyBean) {
                        // attentionType is passed through unchanged, so the view knows which list
                        // the follow came from.
                        mView.followSuccess(emptyBean, attentionType);
                    }
                }));
    }

    @Override
    public void getUser(int type, String uid) {
        // Reset first, because both request builders below read currentPage while the request is
        // being built.
        currentPage = 1;

        mView.showProgress();
        // listType and uid are saved for loadMoreData and for the reload triggered by bus
        // events.
        listType = type;
        this.uid = uid;

        // Type 2 ignores the uid and goes through the follow/recommend fallback. Every other
        // type loads the fans of the uid.
        addSubscribe((type == UserAttentionFragment.TYPE_ATTENTION ? getFollowUsersOrRecommend() : getFansUsers(currentPage, uid))
                .compose(RxUtil.<CommonHttpResponse<CommonListItem<UserItemBean>>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<UserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<UserItemBean> commonListItem) {
                        handleUserList(commonListItem);
                    }

                    public void handleUserList(CommonListItem<UserItemBean> commonListItem) {
                        // The view gets either the follow list or, when that was empty, page 1 of
                        // the recommend list, through the same setData call.
                        mView.setData(commonListItem.list);
                    }
                }));
    }

    /**
     * 获取关注列表，为空时改为获取推荐人
     */
    private Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getFollowUsersOrRecommend() {
        // The follow request is built at call time using currentPage, which is 1 when this is
        // reached from getUser.
        return getFollowUsers(currentPage).flatMap(new Function<CommonHttpResponse<CommonListItem<UserItemBean>>, Publisher<CommonHttpResponse<CommonListItem<UserItemBean>>>>() {
            @Override
            public Publisher<CommonHttpResponse<CommonListItem<UserItemBean>>> apply(CommonHttpResponse<CommonListItem<UserItemBean>> commonListItemCommonHttpResponse) throws Exception {
                return handleFollowResponse(commonListItemCommonHttpResponse);
            }

            public Publisher<CommonHttpResponse<CommonListItem<UserItemBean>>> handleFollowResponse(CommonHttpResponse<CommonListItem<UserItemBean>> commonListItemCommonHttpResponse) throws Exception {
                Flowable flowable;
                // Treated as empty in four cases: a null response, null data, a null list, or a
                // list of size 0. Any of these switches to recommendations.
                if (commonListItemCommonHttpResponse == null || commonListItemCommonHttpResponse.getData() == null ||
                        commonListItemCommonHttpResponse.getData().list == null || commonListItemCommonHttpResponse.getData().list.size() == 0) {
                    // The hint flag and showingRecommend are set before the recommend request is
                    // sent, so a later loadMoreData pages recommendations.
                    mView.showAttentionHint(true);
                    showingRecommend = true;

                    // Uses the same currentPage as the follow request, so from getUser this asks
                    // for recommend page 1.
                    flowable = getRecommendUsers(currentPage);
                } else {
                    showingRecommend = false;
                    mView.showAttentionHint(false);

                    // Wraps the response already fetched, so both branches emit the same type and
                    // handleCommonResult unwraps it once downstream.
                    flowable = Flowable.just(commonListItemCommonHttpResponse);
                }

                return flowable;
            }
        });
    }

    // 我的粉丝
    private Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getFansUsers(int page, String uid) {
        // ApiUserList carries the uid, so fans are fetched for whichever uid getUser last saved.
        return retrofitHelper.getUserFansList(new ApiUserList(uid, page, 20));
    }

    // 推荐人
    private Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getRecommendUsers(int page) {
        return retrofitHelper.getUserRecommendList(new ApiCommonPage(page, 20));
    }

    // 我的关注
    private Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getFollowUsers(int page) {
        return retrofitHelper.getUserFollowList(new ApiCommonPage(page, 20));
    }

    // 监听Note事件
    private void subscribeNoteEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                        return isNoteEvent(rxNoteEvent);
                    }

                    public boolean isNoteEvent(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                        // Read when each event arrives, so the fromType to exclude follows the
                        // current listType: 7 for the follow list and 8 for any other.
                        int fromType = listType == UserAttentionFragment.TYPE_ATTENTION ? 7 : 8;
                        return rxNoteEvent.eventType == 1 &&
                                rxNoteEvent.actionType == 2 &&
                                rxNoteEvent.fromType != fromType;
                    }
                })
                .subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override
                    public void onNext(RxNoteEvent rxNoteEvent) {
                        handleNoteEvent(rxNoteEvent);
                    }

                    public void handleNoteEvent(RxNoteEvent rxNoteEvent) {
                        mView.onNoteEvent(rxNoteEvent);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // The errored stream has ended, so this subscribes again to keep
                        // listening; each retry adds a subscription.
                        subscribeNoteEvents();
                    }
                }));
    }

    // 收到相关事件时刷新列表
    private void subscribeLoginEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return isUserRefreshEvent(baseEvent);
                    }

                    public boolean isUserRefreshEvent(@NonNull BaseEvent baseEvent) throws Exception {
                        // Both login and logout pass, so the list reloads whenever the signed-in
                        // user changes.
                        return baseEvent.getCode() == EventCode.LOGIN_SUCCESS || baseEvent.getCode() == EventCode.QUIT_LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        handleUserRefreshEvent(baseEvent);
                    }

                    public void handleUserRefreshEvent(BaseEvent baseEvent) {
                        // The reload reuses the last type and uid. getUser resets currentPage
                        // and shows progress.
                        getUser(listType, uid);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // Subscribes again after an error, so login and logout keep triggering
                        // reloads.
                        subscribeLoginEvents();
                    }
                }));
    }
}
