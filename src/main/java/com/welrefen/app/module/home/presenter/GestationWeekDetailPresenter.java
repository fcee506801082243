/*
 * Loads the detail for one week by title and shows it through setData. Separately, it loads the
 * first page of a guide's voice list for the item at a given position. Like the voice list
 * presenter, it listens on the RxBus from construction for voice-update events and asks the view
 * to refresh voice state. It also requests storage write permission on behalf of a
 * GestationWeekDetailVoiceBean. No state is kept between calls apart from the injected
 * RetrofitHelper.
 */
package com.welrefen.app.module.home.presenter;

import android.Manifest;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.GestationGuideVoiceListBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailVoiceBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiGestationGuideVoiceList;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.GestationWeekDetailContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class GestationWeekDetailPresenter extends RxPresenter<GestationWeekDetailContract.View>
        implements GestationWeekDetailContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public GestationWeekDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Event listening starts when the presenter is built, before getData or getVoiceData is
        // called.
        subscribeEvents();
    }

    @Override
    public void getData(String title) {
        mView.showProgress();
        // The title is passed straight to getGestationWeekDetail with no check in this class.
        addSubscribe(retrofitHelper.getGestationWeekDetail(title)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showDetail((GestationWeekDetailBean) o);
                    }

                    public void showDetail(GestationWeekDetailBean bean) {
                        mView.setData(bean);
                    }
                }));
    }

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        // Filtering on UPDATE_GESTATION_GUIDE_VOICE means only that event code reaches
        // refreshVoiceState.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return isTargetEvent(baseEvent);
                    }

                    public boolean isTargetEvent(@NonNull BaseEvent baseEvent) throws Exception {
                        // event code that triggers a refresh of the voice state
                        return baseEvent.getCode() == EventCode.UPDATE_GESTATION_GUIDE_VOICE;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        onVoiceStateChanged((BaseEvent) o);
                    }

                    public void onVoiceStateChanged(BaseEvent baseEvent) {
                        mView.refreshVoiceState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Resubscribing after an error keeps the presenter listening, and each
                        // retry adds a new subscription through addSubscribe.
                        subscribeEvents();
                    }
                }));
    }

    @Override
    public void getVoiceData(int guideId, int position) {
        mView.showProgress();
        // Always fetches page 1 with Constants.PAGE_COUNT items, since there is no paging state
        // here. The position is only carried through to setVoiceData, so the view knows which item
        // the list belongs to.
        addSubscribe(retrofitHelper.getGuideVoiceList(new ApiGestationGuideVoiceList(guideId, 1, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {

                    @Override
                    public void onNext(Object o) {
                        showVoiceList((GestationGuideVoiceListBean) o);
                    }

                    public void showVoiceList(GestationGuideVoiceListBean bean) {
                        mView.setVoiceData(bean, position);
                    }
                }));
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions, GestationWeekDetailVoiceBean bean) {
        // The bean is captured by the consumer and returned with the grant result, so the view can
        // continue with the item that asked for permission.
        addSubscribe(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handlePermissionResult(aBoolean);
                    }

                    public void handlePermissionResult(Boolean aBoolean) {
                        mView.grantedPermission(aBoolean, bean);
                    }
                }));
    }
}
