/*
 * Connects a paged activity list to its view. loadData takes an ActivityType value and replaces
 * the list through setData. loadMoreData takes no type, so it depends on what the last loadData
 * call set up. Its results are appended through setMoreData, which means loadData must run first.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.annotation.shop.ActivityType;
import com.welrefen.app.model.bean.shop.activity.ShopActivityItemBean;

import java.util.List;

public interface ShopActivityListContract extends BasePresenter {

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
         * 获取活动列表数据
         *
         * @param type
         */
        void loadData(@ActivityType int type);

        /**
         * 获取更多活动列表数据
         */
        void loadMoreData();
    }

}
