/*
 * Declares the main screen's contract. The presenter asks for runtime permissions, checks the app
 * version and requests location access, and the view receives each outcome plus login events.
 */
package com.welrefen.app.module.main;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.home.AppVersion;
import com.welrefen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Description:主页契约类
 */

public interface MainContract extends BasePresenter {
    interface View extends BaseView {
        void grantedPermissions();

        void setVersionInfo(AppVersion info);

        /**
         * granted is true only when both location permissions were allowed; the second argument
         * carries the requestCode given to checkLocationPermission.
         */
        void grantedLocationPermission(boolean granted, int newsId);

        void onCommonEvent(BaseEvent event);
    }

    interface Presenter extends BasePresenter<View> {
        void checkPermissions(RxPermissions rxPermissions, String... permission);

        void checkVersion();

        /**
         * 请求定位权限
         *
         * @param rxPermissions RxPermissions
         */
        void checkLocationPermission(RxPermissions rxPermissions, int requestCode);
    }
}
