package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.ShopStoreIndexBean;

public interface ShopStoreIndexContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置数据
         *
         * @param data
         */
        void setData(ShopStoreIndexBean data);

        /**
         * 事件总线回调
         *
         * @param type
         * @param tag
         */
        void onEvent(int type, String tag);
    }

    /**
     * loadData takes the longitude and latitude, or two nulls without a location. Store events
     * arrive separately through onEvent as a type and a tag.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取首页数据
         *
         * @param longitude
         * @param latitude
         */
        void loadData(String longitude, String latitude);
    }

}
