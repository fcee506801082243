/*
 * Handles two actions for the adviser chat screen: asking for location permissions and updating
 * the last contact time with an adviser. The permission check goes through RxPermissions and
 * returns the combined result to the view, along with the caller's locationType. The time update
 * posts an ApiBindAdviser through RetrofitHelper. It calls the view's controlSuccess both when the
 * request succeeds and when it fails.
 */
package com.welrefen.app.module.shop.presenter;

import android.Manifest;

import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.shop.ApiBindAdviser;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopAdviserChatContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class ShopAdviserChatPresenter extends RxPresenter<ShopAdviserChatContract.View> implements ShopAdviserChatContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public ShopAdviserChatPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void checkLocationPermission(RxPermissions rxPermissions, int locationType) {
        // RxPermissions request emits a single Boolean for both permissions, true only when all of
        // them are granted. locationType plays no part in the request and is handed back unchanged
        // with the result.
        addSubscribe(rxPermissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handleLocationPermission(aBoolean);
                    }

                    void handleLocationPermission(Boolean granted) {
                        mView.grantedLocationPermission(granted, locationType);
                    }
                }));
    }

    @Override
    public void updateLastTime(String adviserId) {
        // The first ApiBindAdviser argument is null, so only the adviser id is sent.
        addSubscribe(retrofitHelper.updateUserSaleLastTime(new ApiBindAdviser(null, adviserId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        notifyControlSuccess((BaseResponse) o);
                    }

                    void notifyControlSuccess(BaseResponse rsp) {
                        mView.controlSuccess();
                    }

                    // This override does not call super.onError, so CommonSubscriber's error
                    // handling is skipped and the view goes on exactly as after a success.
                    @Override
                    public void onError(Throwable t) {
                        mView.controlSuccess();
                    }
                }));
    }
}
