package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.product.ProductListIndexBean;

public interface ShopProductListContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置产品列表数据
         *
         * @param data
         */
        void setData(ProductListIndexBean data);

        /**
         * 设置产品列表更多数据
         *
         * @param data
         */
        void setMoreData(ProductListIndexBean data);
    }

    /**
     * All loadData parameters are strings, and type picks between filtering and searching.
     * loadMoreData takes no arguments, so paging depends on the query kept from the last loadData.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取产品列表数据
         *
         * @param brandId
         * @param sortOrder
         * @param keywords
         * @param goodId        商品id
         * @param type          筛选或搜索类型
         */
        void loadData(String brandId, String sortOrder, String keywords, String goodId, String type);

        /**
         * 获取更多产品列表数据
         */
        void loadMoreData();
    }

}
