/*
 * Drives the shop's main screen: it loads the cart badge count and asks for runtime permissions.
 * It also listens on the event bus for login success and for cart refresh events. A cart refresh
 * event runs getCartCount again, so the badge follows changes made on other screens. Each bus
 * stream builds a new subscription after an error, so listening does not stop after one failure.
 */
package com.welrefen.app.module.shop.presenter;

import android.Manifest;

import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopIndexContract;
import com.welrefen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 主要
 */
public class ShopIndexPresenter extends RxPresenter<ShopIndexContract.View> implements ShopIndexContract.Presenter {

    /**
     * Used only for the cart count request.
     */
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public ShopIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;

        // Both bus streams start in the constructor, so they are active before any view call.
        subscribeCommonEvents();

        subscribeCartUpdates();
    }


    /**
     * 获取购物车数量
     */
    @Override
    public void getCartCount() {
        // This is also called from the cart refresh stream, so each refresh event adds one more
        // request to the presenter's subscriptions.
        addSubscribe(javaRetrofitHelper.getCartCount()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<Integer>handleCommonResult())
                .subscribeWith(new CommonSubscriber<Integer>(mView) {
                    @Override
                    public void onNext(Integer cartCount) {
                        handleCartCount(cartCount);
                    }

                    public void handleCartCount(Integer cartCount) {
                        // The count is passed to the view as delivered by the response.
                        mView.setCartCount(cartCount);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is not called, so a failed request just resets the badge
                        // to 0 instead of going through CommonSubscriber's error path.
                        mView.setCartCount(0);
                    }
                }));
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions, String... permissions) {
        // The view hears only about full success, when every permission is granted. A denial
        // produces no callback at all.
        addSubscribe(rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                handlePermissionResult(isGranted);
            }

            public void handlePermissionResult(Boolean isGranted) {
                if (isGranted) {
                    mView.grantedPermissions();
                }
            }
        }));
    }

    @Override
    public void checkLocationPermission(RxPermissions rxPermissions, final int type) {
        // Both outcomes are reported, with the caller's type passed back so the view can tell
        // which request this was.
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
     * 订阅事件
     */
    private void subscribeCommonEvents() {
        // Only LOGIN_SUCCESS events reach the view, and the whole event is forwarded.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return filterEvent(baseEvent);
                    }

                    public boolean filterEvent(@NonNull BaseEvent event) throws Exception {
                        return event.getCode() == EventCode.LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent event) {
                        dispatchEvent(event);
                    }

                    public void dispatchEvent(BaseEvent event) {
                        mView.onCommonEvent(event);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A stream that has ended with an error delivers nothing more, so a new
                        // filtered subscription takes its place.
                        subscribeCommonEvents();
                    }
                }));
    }

    /**
     * 订阅购物车刷新事件
     */
    private void subscribeCartUpdates() {
        // Listens for SHOP_CART_REFRESH_SUCCESS and turns each one into a new cart count request.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return filterEvent(baseEvent);
                    }

                    public boolean filterEvent(@NonNull BaseEvent event) {
                        return event.getCode() == EventCode.SHOP_CART_REFRESH_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent event) {
                        dispatchEvent(event);
                    }

                    public void dispatchEvent(BaseEvent event) {
                        // The event content is ignored; only its arrival matters.
                        getCartCount();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A new subscription is built after an error, so later refreshes still
                        // update the badge.
                        subscribeCartUpdates();
                    }
                }));
    }
}
