/*
 * Links the city-list screen with its presenter. The presenter loads the cities and asks for the
 * fine-location permission. It reports the list through setData and the permission result through
 * grantedLocationPermission.
 */
package com.welrefen.app.module.home.weather.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.weather.CityIndexItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface CityIndexContract {
    interface View extends BaseView {
        void setData(List<CityIndexItemBean> data);

        void grantedLocationPermission(boolean pass);
    }

    interface Presenter extends BasePresenter<CityIndexContract.View> {
        void getCity();

        void checkLocationPermission(RxPermissions rxPermissions);
    }
}
