/*
 * Pages the stored value card index. Both loadData and loadMoreData take no arguments. The first
 * page replaces the view's data through setData, and each later page is appended through
 * setMoreData.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.value.ShopStoreValueIndexBean;

public interface ShopStoredValueCardContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置数据
         *
         * @param data
         */
        void setData(ShopStoreValueIndexBean data);

        /**
         * 设置更多数据
         *
         * @param data
         */
        void setMoreData(ShopStoreValueIndexBean data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取首页数据
         */
        void loadData();

        /**
         * 获取更多首页数据
         */
        void loadMoreData();
    }

}
