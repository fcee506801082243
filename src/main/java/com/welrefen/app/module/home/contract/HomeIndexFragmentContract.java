/*
 * Presenter and View for the home index fragment. The Presenter requests the state index by
 * ApiStateIndex and homeTab, and weather by a full address String. It also requests a message
 * count, a coupon and a red-point state, and checks location permission through a caller-supplied
 * RxPermissions.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.api.model.ApiStateIndex;
import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.HomeIndexBean;
import com.welrefen.app.model.bean.home.weather.WeatherIndexBean;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface HomeIndexFragmentContract extends BasePresenter {
    interface Presenter extends BasePresenter<HomeIndexFragmentContract.View> {
        void getHomeStateIndex(ApiStateIndex stateIndex, String homeTab);
        /**
         * position has the same type as the second parameter of View.grantedLocationPermission.
         */
        void checkLocationPermission(RxPermissions rxPermissions, int position);
        void getHomeStateIndexPoint();
        void getWeatherInfo(String fullAddress);
        void getHomeIndexMessageCount();
        void getHomeIndexCoupon();
        void addBannerIntegralEvent();
    }

    interface View extends BaseView {
        void setHomeIndexCoupon(CouponItemBean bean);
        void setStateIndex(HomeIndexBean bean);
        void grantedLocationPermission(boolean firstShow, int position);
        void setRedPoint(int type);
        void onMessagePush();
        void refreshVoiceState();
        void onUIEvent(boolean refresh);
        void setMessageCount(int count);
        void setWeatherInfo(WeatherIndexBean bean);
        /**
         * Here the tab is chosen by an int type, while the Presenter's state index request names
         * it by a homeTab String.
         */
        void selectTabByType(int tabType);
    }
}
