/*
 * Handles product reservations, or pre-orders. getPreOrderInfo takes an order id and gives the
 * item to setPreOrderInfo. addPreOrder sends an ApiOrderReservation request and reports the new
 * order id through addSuccess, which the view can then use to load that order.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.order.ShopPreOrderItemBean;
import com.welrefen.app.model.http.bean.shop.ApiOrderReservation;

public interface ShopProductPreOrderContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置数据
         *
         * @param data
         */
        void setPreOrderInfo(ShopPreOrderItemBean data);

        /**
         * 预下单成功
         *
         * @param orderId
         */
        void addSuccess(String orderId);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取预下单信息
         */
        void getPreOrderInfo(String orderId);

        /**
         * 添加预下单
         *
         * @param request
         */
        void addPreOrder(ApiOrderReservation request);
    }

}
