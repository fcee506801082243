/*
 * Loads the city list over HTTP and asks for the fine-location permission, then sends both results
 * to the attached view. Each chain is passed to addSubscribe from RxPresenter, so both share the
 * presenter's subscription set. Both callbacks write to mView, so a view must be attached before
 * either method is called. getCity also reads mView straight away to show progress.
 */
package com.welrefen.app.module.home.weather.presenter;

import android.Manifest;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.home.weather.CityIndexItemBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.weather.contract.CityIndexContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class CityIndexPresenter extends RxPresenter<CityIndexContract.View> implements CityIndexContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public CityIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getCity() {
        // Progress is shown before the request is built, and this method never hides it itself;
        // CommonSubscriber is given mView along with the request.
        mView.showProgress();
        // The scheduler transformer runs first, then handleCommonResult, whose type argument makes
        // onNext receive a CommonListItem of city beans.
        addSubscribe(
                retrofitHelper.
                        getCity()
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<CommonListItem<CityIndexItemBean>>handleCommonResult())
                        .subscribeWith(new CommonSubscriber<CommonListItem<CityIndexItemBean>>(mView) {
                            @Override
                            public void onNext(CommonListItem<CityIndexItemBean> o) {
                                setCityList(o);
                            }

                            public void setCityList(CommonListItem<CityIndexItemBean> data) {
                                // A null payload is passed on as a null list rather than dropped,
                                // so the view's setData must accept null.
                                mView.setData(data == null ? null : data.list);
                            }
                        })
        );
    }

    @Override
    public void checkLocationPermission(RxPermissions rxPermissions) {
        // Kept through addSubscribe like the HTTP call. The RxPermissions request emits true only
        // when ACCESS_FINE_LOCATION is granted.
        addSubscribe(
                rxPermissions
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                notifyLocationPermission(aBoolean);
                            }

                            public void notifyLocationPermission(Boolean pass) {
                                // The grant flag reaches the view unchanged, for example false
                                // when the user denies the dialog.
                                mView.grantedLocationPermission(pass);
                            }
                        })

        );
    }

}
