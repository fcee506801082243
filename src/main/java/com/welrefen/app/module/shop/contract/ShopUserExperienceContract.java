/*
 * Defines the contract for a user experience list: the presenter loads a first page and then
 * further pages, and the view receives each as a list of ShopExperienceItemBean, the first through
 * setData and later ones through setMoreData.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.experience.ShopExperienceItemBean;

import java.util.List;

public interface ShopUserExperienceContract extends BasePresenter {
    interface Presenter extends BasePresenter<View> {

        /**
         * 加载数据
         */
        void loadData();

        /**
         * 加载更多
         */
        void loadMoreData();
    }


    interface View extends BaseView {
        /**
         * 设置首页数据
         */
        void setData(List<ShopExperienceItemBean> list);

        /**
         * 设置首页更多数据
         *
         * @param list
         */
        void setMoreData(List<ShopExperienceItemBean> list);
    }

}
