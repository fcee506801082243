/*
 * Drives the home screen's first page: it loads a state summary, then the first five topic notes,
 * and hands both to the view together, while also sending likes and follows and listening on the
 * app's event bus. Each network call follows one pattern: build the request, compose the shared
 * scheduler and result handling, cast the item that arrives to the expected bean, fill in fields
 * known only locally, and call one view method. Every subscription goes through addSubscribe.
 * Three bus listeners start in the constructor, so events are forwarded to the view from the
 * moment the presenter is built.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.model.ApiAddFollow;
import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.api.model.ApiStateIndex;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.annotation.NoteEventType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.bean.user.UserCenterIndexBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.home.HomeStateModel;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiNoteList;
import com.welrefen.app.model.http.bean.ApiUserList;
import com.welrefen.app.model.http.response.CommonHttpResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.HomeFragmentContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class HomeFragmentPresenter extends RxPresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {
    private RetrofitHelper retrofitHelper;
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public HomeFragmentPresenter(RetrofitHelper retrofitHelper, JavaRetrofitHelper javaRetrofitHelper){
        this.retrofitHelper = retrofitHelper;
        this.javaRetrofitHelper = javaRetrofitHelper;
        // The listeners are set up before any load method can be called, so an event posted while
        // the first request is still running still reaches the view.
        subscribeNoteEvents();
        subscribeCommonEvents();
        subscribeVoiceStateEvents();
    }

    @Override
    public void getHomeStateIndex(final ApiStateIndex api, final String showType) {
        mView.showProgress();
        // The item reaching onNext is cast straight to HomeStateModel, so the composed stream must
        // emit that type or the cast throws. Failures are reported by CommonSubscriber with the
        // given message.
        addSubscribe(retrofitHelper.getHomeStateIndex(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "获取失败！"){
                    @Override
                    public void onNext(Object o) {
                        handleHomeState((HomeStateModel)o);
                    }

                    public void handleHomeState(HomeStateModel model){
                        // The end time and state come from the request, not the response, so the
                        // model shows what was asked for.
                        model.time = api.getEndTime();
                        model.status = api.getState();
                        // The note list is fetched only after the state arrives, because the view
                        // needs both in a single setStateIndex call; if the state request fails,
                        // no notes are loaded.
                        getNoteData(model, showType);
                    }
                }));
    }

    @Override
    public void getNoteData(final HomeStateModel homeStateModel, String show_type) {
        ApiNoteList apiNoteList = new ApiNoteList();
        apiNoteList.show_type = show_type;
        // Always the first page of five notes for the given show type; this is a fixed preview,
        // not a paged list.
        apiNoteList.page = 1;
        apiNoteList.pageSize = 5;
        // showProgress runs again here, because getNoteData can also be called directly and not
        // only from getHomeStateIndex.
        mView.showProgress();
        addSubscribe(retrofitHelper.getTopicNoteList(apiNoteList)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "获取失败！"){
                    @Override
                    public void onNext(Object o) {
                        handleNoteSquare((NoteSquareIndexBean)o);
                    }

                    public void handleNoteSquare(NoteSquareIndexBean noteBean){
                        ((HomeFragmentContract.View)mView).setStateIndex(homeStateModel, noteBean);
                    }
                }));
    }

    @Override
    public void addSupport(final String noteId, String type, final int count) {
        addSubscribe(retrofitHelper.addSupport(new ApiAddSupport(noteId, type))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "点赞失败！"){
                    @Override
                    public void onNext(Object o) {
                        handleSupport((EmptyBean)o);
                    }

                    public void handleSupport(EmptyBean data){
                        data.id = noteId;
                        data.isAdd = true;
                        // The view gets the new total without a reload: passing count 7 sends 8 to
                        // supportSuccess. isAdd is always true, since this method only adds a
                        // like.
                        data.count = count + 1;
                        ((HomeFragmentContract.View)mView).supportSuccess(data);
                    }
                }));
    }

    @Override
    public void addFollow(final String userId, final boolean isFollow) {
        // The same flag picks the request and the failure message, and it is copied to isAdd so
        // the view can tell a follow from an unfollow.
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(userId), isFollow)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, isFollow ? "关注失败！" : "取消关注失败") {
                    @Override
                    public void onNext(Object o) {
                        handleFollow((EmptyBean)o);
                    }

                    public void handleFollow(EmptyBean data){
                        data.id = userId;
                        data.isAdd = isFollow;
                        ((HomeFragmentContract.View)mView).followSuccess(data);
                    }
                }));
    }

    private Flowable<CommonHttpResponse<UserCenterIndexBean>> getUserNotes(int page, String id){
        // Pages use Constants.PAGE_COUNT as their size, unlike the fixed five notes in
        // getNoteData.
        return retrofitHelper.getNotesByUserId(new ApiUserList(id, page, Constants.PAGE_COUNT));
    }

    @Override
    public void addBannerIntegralEvent() {
        // Fire-and-forget: nothing comes back to the view and no subscription is added here.
        ApiManager.getInstance().integralEvent(IntegralEventCode.BANNER_HOME);
    }

    private void subscribeNoteEvents(){
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
        .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
        .filter(new Predicate<RxNoteEvent>() {
            @Override
            public boolean test(@NonNull RxNoteEvent event) throws Exception {
                // Only note events pass, and only when actionType is below 5: an action of 4
                // reaches the view, one of 5 does not.
                return event.eventType == NoteEventType.NOTE && event.actionType < 5;
            }
        }).subscribeWith(new CommonSubscriber(mView){

            @Override
            public void onNext(Object o) {
                handleNoteEvent((RxNoteEvent)o);
            }

            public void handleNoteEvent(RxNoteEvent o){
                ((HomeFragmentContract.View)mView).onNoteEvent(o);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // An error ends a Flowable, so the method subscribes again to keep listening;
                // every retry adds a new subscription through addSubscribe.
                subscribeNoteEvents();
            }
        }));
    }

    private void subscribeCommonEvents(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
        .compose(RxUtil.rxSchedulerHelper())
        .filter(new Predicate<BaseEvent>() {
            @Override
            public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                // Only a successful login is forwarded; any other common event is dropped here.
                return baseEvent.getCode() == EventCode.LOGIN_SUCCESS;
            }
        }).subscribeWith(new CommonSubscriber(mView) {
            @Override
            public void onNext(Object o) {
                handleCommonEvent((BaseEvent) o);
            }

            public void handleCommonEvent(BaseEvent event){
                ((HomeFragmentContract.View)mView).onCommonEvent(event);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                subscribeCommonEvents();
            }
        }));
    }

    private void subscribeVoiceStateEvents(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
        .compose(RxUtil.rxSchedulerHelper())
        .filter(new Predicate<BaseEvent>() {
            @Override
            public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                // The event carries nothing the view uses, so refreshVoiceState is called with no
                // arguments.
                return baseEvent.getCode() == EventCode.UPDATE_GESTATION_GUIDE_VOICE;
            }
        }).subscribeWith(new CommonSubscriber(mView){

            @Override
            public void onNext(Object o) {
                handleVoiceStateEvent((BaseEvent)o);
            }

            public void handleVoiceStateEvent(BaseEvent event){
                ((HomeFragmentContract.View)mView).refreshVoiceState();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                subscribeVoiceStateEvents();
            }
        }));
    }
}
