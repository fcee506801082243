/*
 * Loads the users offered on the add-follow screen: either a recommend list or a keyword-filtered
 * fans list, 20 per page. loadUser resets paging and saves the keyword. loadMoreData moves the
 * chosen list's page counter forward and reuses the saved keyword, so loadUser has to run first
 * for a fans search to carry a keyword. addFollow posts a follow and gives the view an EmptyBean
 * stamped with the followed ID. A bus subscription started in the constructor passes note events
 * with eventType 1 and actionType 2 to the view, and subscribes again after an error.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.api.model.ApiAddFollow;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiUserSearch;
import com.welrefen.app.model.http.response.CommonHttpResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.activity.UserAttentionAddActivity;
import com.welrefen.app.module.user.contract.UserAttentionAddContract;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 添加关注Presenter
 */

public class UserAttentionAddPresenter extends RxPresenter<UserAttentionAddContract.View> implements UserAttentionAddContract.Presenter {
    /**
     * Both counters start at 1. loadMoreData increments before requesting, so its first call asks
     * for page 2.
     */
    private int fansPage = 1;
    private int recommendPage = 1;
    /**
     * Set by loadUser and reused by loadMoreData for fans pages; it is null until loadUser runs.
     */
    private String searchKeyword;

    private RetrofitHelper retrofitHelper;

    @Inject
    public UserAttentionAddPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        subscribeNoteEvents();
    }

    @Override
    public void loadUser(int listType, String keyword) {
        // listType 1 reloads the recommend list from page 1 and resets both counters. Any other
        // value loads the fans list with the keyword and resets only fansPage.
        final boolean isRecommendList = listType == UserAttentionAddActivity.TYPE_RECOMMEND;
        if (isRecommendList) {
            recommendPage = 1;
            fansPage = 1;
        } else {
            fansPage = 1;
        }

        mView.showProgress();
        // Saved whichever list is loaded, although only fans requests read it later.
        searchKeyword = keyword;

        Flowable flowable;
        if (isRecommendList) {
            flowable = getRecommendUsers(recommendPage);
        } else {
            flowable = getFansUsers(fansPage, keyword);
        }

        // The raw Flowable needs this cast. isRecommendList tells the view which list the data
        // belongs to.
        addSubscribe((Disposable) flowable
                .compose(RxUtil.<CommonHttpResponse<CommonListItem<UserItemBean>>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<UserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<UserItemBean> commonListItem) {
                        handleUserListLoaded(commonListItem);
                    }

                    public void handleUserListLoaded(CommonListItem<UserItemBean> commonListItem) {
                        // isRecommendList is the final local captured from loadUser, so the flag
                        // matches the list this request was made for.
                        mView.setData(commonListItem.list, isRecommendList);
                    }
                }));
    }

    @Override
    public void loadMoreData(int listType) {
        // Uses the same test as loadUser: TYPE_RECOMMEND pages the recommend list, and any other
        // value pages fans.
        boolean isRecommendList = listType == UserAttentionAddActivity.TYPE_RECOMMEND;
        Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> flowable;

        if (isRecommendList) {
            // Pre-increment: with the counter at 1 after loadUser, calls ask for pages 2, 3 and so
            // on, and the counter stays advanced whatever the result.
            flowable = getRecommendUsers(++recommendPage);
        } else {
            flowable = getFansUsers(++fansPage, searchKeyword);
        }

        addSubscribe(flowable
                .compose(RxUtil.<CommonHttpResponse<CommonListItem<UserItemBean>>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<UserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView, "获取数据失败") {
                    @Override
                    public void onNext(CommonListItem<UserItemBean> commonListItem) {
                        handleMoreUserList(commonListItem);
                    }

                    public void handleMoreUserList(CommonListItem<UserItemBean> commonListItem) {
                        mView.setMoreData(commonListItem.list);
                    }
                }));
    }

    @Override
    public void addFollow(final String userId) {
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(userId))
                .compose(RxUtil.<CommonHttpResponse<EmptyBean>>rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "关注失败！") {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        handleFollowResult(emptyBean);
                    }

                    public void handleFollowResult(EmptyBean emptyBean) {
                        // The id comes from the captured userId argument, so the view learns which
                        // user was just followed, along with isAdd set to true.
                        emptyBean.id = userId;
                        emptyBean.isAdd = true;

                        mView.followSuccess(emptyBean);
                    }
                }));
    }

    /**
     * The parameter is a page number. Every page asks for 20 items.
     */
    private Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getRecommendUsers(int page) {
        return retrofitHelper.getUserRecommendList(new ApiCommonPage(page, 20));
    }

    private Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getFansUsers(int page, String keyword) {
        // Same page size of 20. ApiUserSearch carries the saved or passed keyword, which is null
        // if loadMoreData runs before any loadUser.
        return retrofitHelper.getUserFansList(new ApiUserSearch(keyword, page, 20));
    }

    private void subscribeNoteEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                        return isNoteFollowEvent(rxNoteEvent);
                    }

                    public boolean isNoteFollowEvent(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                        // Both codes have to match. fromType is not checked here, so every such
                        // event reaches the view whatever its source.
                        return rxNoteEvent.eventType == 1 && rxNoteEvent.actionType == 2;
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

                        // The failed stream has ended, so this subscribes again to keep receiving
                        // note events; every retry adds another subscription.
                        subscribeNoteEvents();
                    }
                }));
    }
}
