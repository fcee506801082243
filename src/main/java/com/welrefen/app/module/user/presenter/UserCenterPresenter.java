/*
 * Loads a user's notes for a profile screen, either directly by user id or by first resolving a
 * nickname to a uid, and pages further notes in steps of 20. getUserNotes resets the page counter
 * and records the target in userId, which loadMoreData and the login refresh later reuse; a
 * successful nickname lookup overwrites userId with the resolved uid. Follow and like requests
 * report back to the view with the affected id stamped onto the response. The constructor
 * subscribes to three event-bus streams (note events, login success and share notices), and each
 * one subscribes again after an error so the listener survives a failed stream.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.api.model.ApiAddFollow;
import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.user.UserCenterIndexBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiUserList;
import com.welrefen.app.model.http.bean.ApiUserSearch;
import com.welrefen.app.model.http.exception.ApiException;
import com.welrefen.app.model.http.response.CommonHttpResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.model.note.NoteUserInfoBean;
import com.welrefen.app.module.note.event.NoteShareNotify;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.module.user.contract.UserCenterContract;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class UserCenterPresenter extends RxPresenter<UserCenterContract.View> implements UserCenterContract.Presenter {

    /**
     * Shared by every request this presenter makes; set once by injection.
     */
    private RetrofitHelper retrofitHelper;

    /**
     * Last page requested from the notes endpoint, starting at 1; getUserNotes resets it and
     * loadMoreData advances it before each request.
     */
    private int page = 1;
    /**
     * Target whose notes are paged: first the raw argument of getUserNotes, then the uid once a
     * nickname lookup finds one.
     */
    private String userId;

    @Inject
    public UserCenterPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Bus listeners are attached here, once per instance, so events reach the view for the
        // presenter's whole life rather than per load.
        observeNoteEvents();
        observeRefreshEvents();
        observeNoteShareNotify();
    }

    @Override
    public void getUserNotes(int type, String target) {
        //1为nickname 2为userid
        page = 1;
        mView.showProgress();
        // Stored before the request so a later loadMoreData has a target even while the first page
        // is in flight; on the nickname path it is replaced when the uid resolves.
        userId = target;
        Flowable<CommonHttpResponse<UserCenterIndexBean>> flowable;

        // A nickname needs a lookup call first, so its flowable chains two requests; any other
        // type value is treated as a user id. Both branches fetch page 1 because page was reset
        // above.
        if (type == UserCenterActivity.TYPE_NICKNAME) {
            flowable = getNotesByNickname(target);
        } else {
            flowable = fetchNotesByUserId(page, target);
        }

        // handleCommonResult turns each response into its data payload, so onNext receives the
        // index bean itself; a failed nickname lookup arrives as an error instead.
        addSubscribe(flowable.compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserCenterIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserCenterIndexBean>(mView) {

                    @Override
                    public void onNext(UserCenterIndexBean userCenterIndexBean) {
                        showNotes(userCenterIndexBean);
                    }

                    public void showNotes(UserCenterIndexBean userCenterIndexBean) {
                        mView.setData(userCenterIndexBean);
                    }

                }));
    }

    @Override
    public void loadMoreData() {
        // Pre-increment claims the next page and keeps its number in requested, e.g. page 1
        // becomes 2 and the request asks for page 2; onError compares against this number.
        final int requested = ++page;
        // Pages through userId, so after a nickname load it queries the resolved uid rather than
        // the nickname. Unlike the first load, no progress is shown.
        addSubscribe(fetchNotesByUserId(requested, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserCenterIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserCenterIndexBean>(mView, "\u83b7\u53d6\u6570\u636e\u5931\u8d25") {
                    @Override
                    public void onNext(UserCenterIndexBean userCenterIndexBean) {
                        showMoreNotes(userCenterIndexBean);
                    }

                    public void showMoreNotes(UserCenterIndexBean userCenterIndexBean) {
                        mView.setMoreData(userCenterIndexBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The failed page is asked for again next time. Skipped if a refresh
                        // moved it.
                        if (page == requested) {
                            // Example: page 2 is requested, then a login refresh resets page to 1
                            // before the failure arrives; 1 is not 2, so the counter stays at 1.
                            page--;
                        }
                    }
                }));
    }

    @Override
    public void addFollow(final String followId, final boolean isFollow) {
        // isFollow selects both the request made by addFollow and the failure text, so one method
        // serves follow and unfollow.
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(followId), isFollow)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, isFollow ? "\u5173\u6ce8\u5931\u8d25\uff01" : "\u53d6\u6d88\u5173\u6ce8\u5931\u8d25") {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        showFollowResult(emptyBean);
                    }

                    public void showFollowResult(EmptyBean emptyBean) {
                        // The id and direction are written onto the returned bean so the view can
                        // find which entry to update.
                        emptyBean.id = followId;
                        emptyBean.isAdd = isFollow;
                        mView.followSuccess(emptyBean);
                    }
                }));
    }

    @Override
    public void addSupport(final String targetId, final int count, String supportType) {
        addSubscribe(retrofitHelper.addSupport(new ApiAddSupport(targetId, supportType))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "\u70b9\u8d5e\u5931\u8d25\uff01") {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        showSupportResult(emptyBean);
                    }

                    public void showSupportResult(EmptyBean emptyBean) {
                        emptyBean.id = targetId;
                        // The new count is computed locally from the caller's value rather than
                        // read from the server, e.g. a count of 4 is shown as 5 after success.
                        emptyBean.count = count + 1;
                        mView.supportSuccess(emptyBean);
                    }
                }));
    }

    /**
     * Resolves a nickname with a search for page 1 and size 20, then chains the notes request for
     * the uid it finds.
     */
    private Flowable<CommonHttpResponse<UserCenterIndexBean>> getNotesByNickname(String nickname) {
        return retrofitHelper.getUserInfoByNickname(new ApiUserSearch(nickname, 1, 20))
                .flatMap(new Function<CommonHttpResponse<NoteUserInfoBean>, Publisher<CommonHttpResponse<UserCenterIndexBean>>>() {
                    @Override
                    public Publisher<CommonHttpResponse<UserCenterIndexBean>> apply(CommonHttpResponse<NoteUserInfoBean> info) throws Exception {
                        // A null response, null data or null uid all count as not found.
                        if (info != null && info.getData() != null && info.getData().uid != null) {
                            // Saving the uid here is what makes loadMoreData and the login refresh
                            // query by uid instead of by nickname.
                            userId = info.getData().uid;
                            // Uses the page field, which getUserNotes has just set to 1.
                            return fetchNotesByUserId(page, userId);
                        } else {
                            // Returning an error flowable routes the not-found case into the
                            // subscriber's onError with code -100 and a message.
                            return Flowable.error(new ApiException(-100, "\u6ca1\u627e\u5230\u8be5\u7528\u6237!"));
                        }
                    }
                });
    }

    /**
     * The first load and loadMoreData both use a fixed page size of 20; the page parameter shadows
     * the field.
     */
    private Flowable<CommonHttpResponse<UserCenterIndexBean>> fetchNotesByUserId(int page, String userid) {
        return retrofitHelper.getNotesByUserId(new ApiUserList(userid, page, 20));
    }

    private void observeNoteEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                        // Only eventType 1 with actionType below 5 reaches the view, so actionType
                        // 4 passes while 5 is dropped.
                        return rxNoteEvent.eventType == 1 && rxNoteEvent.actionType < 5;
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
                        super.onError(e);
                        // An error ends the bus stream, so the method subscribes again to keep
                        // receiving events; each retry adds a new subscription through
                        // addSubscribe.
                        observeNoteEvents();
                    }
                }));
    }

    private void observeRefreshEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        // Only the login-success code triggers a reload; other BaseEvent codes are
                        // ignored.
                        return baseEvent.getCode() == EventCode.LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        refreshNotes(baseEvent);
                    }

                    public void refreshNotes(BaseEvent baseEvent) {
                        // Reloads whatever userId holds, treating it as a user id, and returns
                        // paging to page 1 through getUserNotes.
                        getUserNotes(UserCenterActivity.TYPE_USER_ID, userId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        observeRefreshEvents();
                    }
                }));
    }

    private void observeNoteShareNotify() {
        addSubscribe(RxBus.getDefault().toFlowable(NoteShareNotify.class)
                .compose(RxUtil.<NoteShareNotify>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoteShareNotify>(mView) {
                    @Override
                    public void onNext(NoteShareNotify shareNotify) {
                        showNoteShare(shareNotify);
                    }

                    public void showNoteShare(NoteShareNotify shareNotify) {
                        mView.onNoteShareNotify(shareNotify);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Subscribes again after an error, as the other listeners do.
                        observeNoteShareNotify();
                    }
                }));
    }

}
