/*
 * Connects the experience index list to its view. loadData takes an ActivityType value and fills
 * the list through setData. loadMoreData has no parameters, so it relies on state left by the
 * earlier loadData. Its page is appended through setMoreData.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.annotation.shop.ActivityType;
import com.welrefen.app.model.bean.shop.activity.ShopActivityItemBean;

import java.util.List;

public interface ShopExperienceIndexContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置数据
         *
         * @param data
         */
        void setData(List<ShopActivityItemBean> data);

        /**
         * 设置更多数据
         *
         * @param data
         */
        void setMoreData(List<ShopActivityItemBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取首页数据
         */
        void loadData(@ActivityType int type);

        /**
         * 获取更多首页数据
         */
        void loadMoreData();
    }

}
