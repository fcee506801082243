package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;

import java.util.List;

public interface ShopStoreAdviserSelectContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置数据
         *
         * @param data
         */
        void setData(List<ShopStoreAdviserItemBean> data);

        /**
         * 设置更多数据
         *
         * @param data
         */
        void setMoreData(List<ShopStoreAdviserItemBean> data);

        /**
         * 绑定顾问回调
         *
         * @param storeId
         * @param salesId
         * @param data
         */
        void bindSuccess(String storeId, String salesId, ShopStoreAdviserItemBean data);
    }

    /**
     * bindSuccess receives the same store id, sales id and item that were passed to bindAdviser, so
     * the view knows which adviser was bound. loadMoreData continues the last store loaded.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取顾问列表
         *
         * @param storeId 商家id
         */
        void loadData(String storeId);

        /**
         * 获取更多顾问列表
         */
        void loadMoreData();

        /**
         * 绑定顾问
         *
         * @param storeId
         * @param salesId
         * @param data
         */
        void bindAdviser(String storeId, String salesId, ShopStoreAdviserItemBean data);
    }

}
