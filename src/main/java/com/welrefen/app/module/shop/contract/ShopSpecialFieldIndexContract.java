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
     * getData takes the special field id and the category id. getMoreData takes neither, so it
     * continues the field and category last requested.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取专区数据
         *
         * @param fieldId    专区id
         * @param categoryId
         */
        void getData(String fieldId, String categoryId);

        /**
         * 获取更多专区数据
         */
        void getMoreData();
    }

}
