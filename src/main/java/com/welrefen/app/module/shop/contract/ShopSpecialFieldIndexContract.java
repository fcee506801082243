package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.special.ShopSpecialFieldIndexBean;

public interface ShopSpecialFieldIndexContract {

    interface View extends BaseView {
        /**
         * 设置数据
         *
         * @param data
         */
        void setData(ShopSpecialFieldIndexBean data);

        /**
         * 设置更多数据
         *
         * @param data
         */
        void setMoreData(ShopSpecialFieldIndexBean data);
    }

    /**
     * getData takes the special field id and the sort rule. getMoreData takes neither, so it
     * continues the field and sort last requested.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取专区数据
         *
         * @param id       专区id
         * @param sortType 排序规则
         */
        void getData(String id, String sortType);

        /**
         * 获取更多专区数据
         */
        void getMoreData();
    }

}
