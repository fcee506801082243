/*
 * Backs the member card binding screen with a location permission request and one event bus
 * stream. The stream passes on only SHOP_STORE_ADVISER_INFO events, sending their code and value
 * to the view, and it builds a new subscription after an error so that events keep arriving.
 */
package com.welrefen.app.module.shop.presenter;

import android.Manifest;

import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopMemberCardBindContract;
import com.welrefen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 绑定会员卡
 */
public class ShopMemberCardBindPresenter extends RxPresenter<ShopMemberCardBindContract.View> implements ShopMemberCardBindContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public ShopMemberCardBindPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        // The bus stream starts in the constructor, so events can be delivered before any view
        // call.
        subscribeMemberCardEvents();
    }


    @Override
    public void checkLocationPermission(RxPermissions rxPermissions, final int type) {
        // RxPermissions gives one Boolean that is true only if both location permissions are
        // granted. Either result goes to the view with the caller's type passed back.
        addSubscribe(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                handlePermissionResult(isGranted);
            }

            public void handlePermissionResult(Boolean isGranted) {
                mView.grantedLocationPermission(isGranted, type);
            }
        }));
    }

    /**
     * 订阅会员卡事件，出错后重新订阅
     */
    private void subscribeMemberCardEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return filterEvent(baseEvent);
                    }

                    public boolean filterEvent(@NonNull BaseEvent event) {
                        // Every other event code is dropped here.
                        return event.getCode() == EventCode.SHOP_STORE_ADVISER_INFO;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent event) {
                        dispatchEvent(event);
                    }

                    public void dispatchEvent(BaseEvent event) {
                        // The view gets the event's code and value, not the event object.
                        mView.onEvent(event.getCode(), event.getValue());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A stream that has failed delivers no more events, so a new filtered
                        // subscription replaces it.
                        subscribeMemberCardEvents();
                    }
                }));
    }
}
