/*
 * Loads a paged list of voice items for one guide id and hands them to the view: the first page
 * goes to setData and later pages go to setMoreData. getData must run before getMoreData, because
 * it stores the guide id and resets the page counter that getMoreData advances. Both requests use
 * Constants.PAGE_COUNT as the page size. From construction onward, the presenter also listens on
 * the RxBus for voice-update events and asks the view to refresh voice state. It can also request
 * storage write permission and pass the result back to the view.
 */
package com.welrefen.app.module.home.presenter;

import android.Manifest;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.GestationGuideVoiceListBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiGestationGuideVoiceList;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.GestationGuideVoiceListContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class GestationGuideVoiceListPresenter extends RxPresenter<GestationGuideVoiceListContract.View>
        implements GestationGuideVoiceListContract.Presenter {


    /**
     * Set once by the injected constructor and used for every request below.
     */
    private RetrofitHelper retrofitHelper;
    /**
     * Page last requested. It starts at 1, is reset by getData, is advanced by getMoreData and is
     * stepped back when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Stays 0 until getData sets it, so a getMoreData call made first would ask for guide 0.
     */
    private int guideId;

    /**
     * The event subscription starts here, so update events are handled even before the first
     * getData call.
     */
    @Inject
    public GestationGuideVoiceListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeEvents();
    }

    @Override
    public void getData(int id) {
        // Resetting to 1 restarts paging on a refresh: after pages 1 to 3 were loaded, getData
        // asks for page 1 again and the next getMoreData asks for page 2.
        pageIndex = 1;
        guideId = id;
        mView.showProgress();
        addSubscribe(retrofitHelper.getGuideVoiceList(new ApiGestationGuideVoiceList(guideId, pageIndex, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the composed stream emits a
                        // GestationGuideVoiceListBean.
                        showVoiceList((GestationGuideVoiceListBean) o);
                    }

                    public void showVoiceList(GestationGuideVoiceListBean bean) {
                        mView.setData(bean);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The counter advances before the response arrives and the requested page is kept. A
        // second call made while the first is pending therefore asks for the next page: from 2,
        // the two calls send 3 and then 4.
        final int requested = ++pageIndex;
        addSubscribe(retrofitHelper.getGuideVoiceList(new ApiGestationGuideVoiceList(guideId, requested, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showMoreVoiceList((GestationGuideVoiceListBean) o);
                    }

                    public void showMoreVoiceList(GestationGuideVoiceListBean bean) {
                        mView.setMoreData(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls the page back so the next call retries the same page: a failed
                        // page 3 leaves pageIndex at 2. Skipped if a refresh moved it.
                        if (pageIndex == requested) {
                            pageIndex--;
                        }
                    }
                }));
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions, int requestCode, boolean needRetry) {
        // The requestCode and needRetry arguments are forwarded unchanged with the grant result,
        // so the view can tell which action asked for permission.
        addSubscribe(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handlePermissionResult(aBoolean);
                    }

                    public void handlePermissionResult(Boolean aBoolean) {
                        mView.grantedPermission(aBoolean, requestCode, needRetry);
                    }
                }));
    }

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        // Only events whose code equals UPDATE_GESTATION_GUIDE_VOICE pass the filter; the rest
        // never reach the view.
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
                        // Subscribing again after an error keeps the presenter listening, since
                        // the failed stream emits nothing more. Each retry adds another
                        // subscription through addSubscribe.
                        subscribeEvents();
                    }
                }));
    }
}
