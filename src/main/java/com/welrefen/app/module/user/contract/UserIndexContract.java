/*
 * Declares the user home screen. The presenter loads user info and checks mobile binding, with
 * showMobileBind as the view's only prompt. It checks location permission through a
 * caller-supplied RxPermissions, and the result comes back with an int type.
 */
package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.user.UserInfoModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface UserIndexContract extends BasePresenter {

    interface View extends BaseView {

        void setUserInfo(UserInfoModel userInfo);

        void showMobileBind();

        void grantedLocationPermission(boolean isGranted, int type);
    }

    interface Presenter extends BasePresenter<View> {

        void loadUserInfo();

        void checkMobileBind();

        void checkLocationPermission(RxPermissions permissions, int type);

    }

}
