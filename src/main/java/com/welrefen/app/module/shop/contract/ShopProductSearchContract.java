/*
 * Offers two separate paths for paging product results. loadData filters by category, tag,
 * keywords, sort order and brand. searchData uses keywords only. Each path has its own "more"
 * method that takes no arguments, so loadMoreData should follow loadData and searchMoreData should
 * follow searchData. First pages go to setData with the overall goods count, and later pages are
 * appended through setMoreData.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;

import java.util.List;

public interface ShopProductSearchContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置数据
         *
         * @param data
         */
        void setData(List<ShopProductItemBean> data, int goodsAllCount);

        /**
         * 设置更多数据
         *
         * @param data
         */
        void setMoreData(List<ShopProductItemBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 默认加载
         *
         * @param cateId
         * @param tagId
         * @param keywords
         * @param sortOrder
         * @param brandId
         */
        void loadData(String cateId, String tagId, String keywords, String sortOrder, String brandId);

        /**
         * 直接搜索
         *
         * @param keywords
         */
        void searchData(String keywords);

        /**
         * 加载更多数据
         */
        void loadMoreData();

        /**
         * 加载更多搜索数据
         */
        void searchMoreData();
    }

}
