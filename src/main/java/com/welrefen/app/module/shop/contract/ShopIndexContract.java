/*
 * Serves the shop index screen. checkPermissions takes any number of permission strings and
 * answers through grantedPermissions, which has no arguments. checkLocationPermission answers
 * through grantedLocationPermission, which carries the granted flag and the type that was passed
 * in. getCartCount sends the user's total cart item count to setCartCount. Event bus events arrive
 * on their own through onCommonEvent and are not tied to any presenter call.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface ShopIndexContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 接受到EventBus通知
         *
         * @param event
         */
        void onCommonEvent(BaseEvent event);

        /**
         * 权限赋予回调
         */
        void grantedPermissions();

        /**
         * 地址权限允许情况
         *
         * @param granted
         * @param type 0 定位权限
         */
        void grantedLocationPermission(boolean granted, int type);
        /**
         * 设置购物车商品个数
         *
         * @param result
         */
        void setCartCount(int result);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 检查所有权限
         *
         * @param rxPermissions
         * @param permissions
         */
        void checkPermissions(RxPermissions rxPermissions, String... permissions);

        /**
         * 检查定位权限
         *
         * @param rxPermissions
         * @param type
         */
        void checkLocationPermission(RxPermissions rxPermissions, int type);
        /**
         * 获取用户购物车商品总数
         */
        void getCartCount();
    }

}
