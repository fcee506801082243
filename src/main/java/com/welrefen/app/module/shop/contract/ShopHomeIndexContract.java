package com.welrefen.app.module.shop.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface ShopHomeIndexContract extends BasePresenter {

    /**
     * setHomeIndexData gets the share url along with the mixed list of entries. Push and event bus
     * messages reach the view through onMessagePush and onCommonEvent.
     */
    interface View extends BaseView {
        /**
         * 设置首页数据
         *
         * @param data
         */
        void setHomeIndexData(List<MultiItemEntity> data, String shareUrl);

        /**
         * 接受到消息推送通知
         */
        void onMessagePush();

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
         * 设置未阅读消息数
         *
         * @param result
         */
        void setMessageCount(int result);

        /**
         * 接受到EventBus通知
         *
         * @param event
         */
        void onCommonEvent(BaseEvent event);
    }

    /**
     * checkPermissions takes any number of permission names and answers through
     * grantedPermissions. checkLocationPermission answers through grantedLocationPermission with
     * its type, where 0 means location. getHomeIndexMessageCount feeds setMessageCount.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取首页数据
         */
        void getHomeIndexData();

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
         * 获取首页右上角按钮未阅读消息数
         */
        void getHomeIndexMessageCount();

    }

}
