/*
 * Drives the main screen: it requests runtime permissions through RxPermissions, fetches version
 * info through RetrofitHelper and relays login-success events from RxBus to the view. Every stream
 * is registered with addSubscribe. The event subscription starts in the constructor, so it is
 * active from creation, while the other streams start only when the view calls the matching
 * method. Results reach the view only through mView callbacks.
 */
package com.welrefen.app.module.main;

import android.Manifest;

import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.home.AppVersion;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public MainPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Starting here means login events are listened for as soon as the presenter is
        // constructed.
        subscribeEvents();
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions, String... permissions) {
        // RxPermissions emits one combined result, which is true only if every requested
        // permission is granted.
        addSubscribe(rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        notifyPermissionGranted(granted);
                    }

                    public void notifyPermissionGranted(Boolean granted) {
                        // A denial is silent: the view is called only when granted is true.
                        if (granted) {
                            mView.grantedPermissions();
                        }
                    }
                }));
    }

    @Override
    public void checkVersion() {
        addSubscribe(retrofitHelper.getVersionInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        // The value left after handleCommonResult is expected to be an AppVersion
                        // and is passed on unchanged.
                        handleVersion((AppVersion) o);
                    }

                    public void handleVersion(AppVersion info) {
                        mView.setVersionInfo(info);
                    }


                }));
    }

    @Override
    public void checkLocationPermission(RxPermissions rxPermissions, final int requestCode) {
        addSubscribe(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        notifyLocationGranted(granted);
                    }

                    public void notifyLocationGranted(Boolean granted) {
                        // Unlike checkPermissions, a denial is reported too, with granted set to
                        // false.
                        mView.grantedLocationPermission(granted, requestCode);
                    }
                }));
    }

    private void subscribeEvents() {
        // Listens for every BaseEvent posted to the default RxBus and keeps only the login-success
        // ones.
        addSubscribe(RxBus.getDefault()
                .toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return isTargetEvent((BaseEvent) o);
                    }

                    public boolean isTargetEvent(@NonNull BaseEvent event) throws Exception {
                        return event.getCode() == EventCode.LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleEvent((BaseEvent) o);
                    }

                    public void handleEvent(BaseEvent event) {
                        mView.onCommonEvent(event);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After an error the old stream has terminated and delivers nothing more,
                        // so a new call builds a fresh subscription; the error itself goes to
                        // CommonSubscriber first.
                        super.onError(t);
                        //发生异常时重新订阅
                        subscribeEvents();
                    }
                }));
    }
}
