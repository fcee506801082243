/*
 * Defines the contract for a user home screen. The presenter loads user info and checks location
 * permission with the given RxPermissions. The view receives the info through setUserInfo, and the
 * permission outcome together with a location through grantedLocationPermission.
 */
package com.welrefen.app.module.shop.contract;

import com.baidu.mapapi.model.LatLng;
import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.user.UserInfoModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface ShopUserIndexContract extends BasePresenter {

    interface Presenter extends BasePresenter<View> {
        /**
         * 加载用户信息
         */
        void loadUserInfo();

        /**
         * 检查权限
         */
        void checkLocationPermission(RxPermissions rxPermissions, LatLng latLng);
    }


    interface View extends BaseView {
        /**
         * 设置用户信息
         *
         * @param userInfo
         */
        void setUserInfo(UserInfoModel userInfo);

        /**
         * 权限申请结果回调
         *
         * @param locationResult 申请结果
         * @param latLng         地理位置
         */
        void grantedLocationPermission(boolean locationResult, LatLng latLng);
    }
}
