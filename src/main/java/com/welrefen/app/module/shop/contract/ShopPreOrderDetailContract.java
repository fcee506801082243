/*
 * Shows and cancels one pre-order by id. getOrderDetail sends the item to setOrderDetail.
 * cancelOrder reports success through cancelSuccess, which carries no data, so the view has to
 * remember which order it cancelled.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.order.ShopPreOrderItemBean;

public interface ShopPreOrderDetailContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置数据
         *
         * @param data
         */
        void setOrderDetail(ShopPreOrderItemBean data);

        /**
         * 取消成功
         */
        void cancelSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取预下单详情
         *
         * @param id
         */
        void getOrderDetail(String id);

        /**
         * 取消预下单
         *
         * @param id
         */
        void cancelOrder(String id);
    }

}
