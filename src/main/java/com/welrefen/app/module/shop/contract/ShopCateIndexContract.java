/*
 * Loads one level of the product category tree. getData takes a parent id, and setData returns
 * that same parent id with the list, so the view can tell which level the data belongs to.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.product.ProductCateItemBean;

import java.util.List;

public interface ShopCateIndexContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置分类列表数据
         *
         * @param data
         * @param parentId 父类id
         */
        void setData(List<ProductCateItemBean> data, int parentId);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取分类列表数据
         *
         * @param parentId 父类id
         */
        void getData(int parentId);
    }

}
