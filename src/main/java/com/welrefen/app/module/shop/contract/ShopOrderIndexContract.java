/*
 * Fetches the user's pre-order list with no parameters and hands the whole list to the view's
 * setOrderList.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.order.ShopPreOrderItemBean;

import java.util.List;

public interface ShopOrderIndexContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置预下单列表
         *
         * @param data
         */
        void setOrderList(List<ShopPreOrderItemBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取预下单列表
         */
        void getOrderList();
    }

}
