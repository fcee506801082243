/*
 * Serves member card binding. The presenter checks location permission through RxPermissions and
 * reports the grant and the caller's type to grantedLocationPermission. Event bus callbacks reach
 * the view through onEvent as an int type and a string tag, with no presenter call involved.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface ShopMemberCardBindContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 地址权限允许情况
         *
         * @param granted
         * @param type 0 定位权限
         */
        void grantedLocationPermission(boolean granted, int type);

        /**
         * 事件总线回调
         *
         * @param type
         * @param tag
         */
        void onEvent(int type, String tag);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 检查定位权限
         *
         * @param rxPermissions
         */
        void checkLocationPermission(RxPermissions rxPermissions, int type);
    }

}
