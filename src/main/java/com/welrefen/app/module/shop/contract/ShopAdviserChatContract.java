/*
 * Serves the adviser chat screen. The presenter asks for location permission through RxPermissions
 * and reports the result to grantedLocationPermission, together with the type it was given, where
 * 0 means location. updateLastTime records the latest chat time for one adviser, and
 * controlSuccess is the view's plain completion callback.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface ShopAdviserChatContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置地址权限允许情况
         *
         * @param granted
         * @param type 0 定位权限
         */
        void grantedLocationPermission(boolean granted, int type);
        /**
         * 回调
         */
        void controlSuccess();

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 检查定位权限
         *
         * @param rxPermissions
         */
        void checkLocationPermission(RxPermissions rxPermissions, int type);

        /**
         * 更新最后聊天时间
         *
         * @param adviserId
         */
        void updateLastTime(String adviserId);
    }

}
