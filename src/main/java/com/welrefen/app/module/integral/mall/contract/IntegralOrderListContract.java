/*
 * Defines the order list screen: a Presenter typed to this View loads a first page by type,
 * further pages, order confirmation and consignee updates, while the View takes the lists, two
 * counts and the success callbacks.
 */
package com.welrefen.app.module.integral.mall.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.integral.order.IntegralOrderItemBean;

import java.util.List;

public interface IntegralOrderListContract {

    interface View extends BaseView {

        void setData(List<IntegralOrderItemBean> orderItemBeanList);

        void setMoreData(List<IntegralOrderItemBean> orderItemBeanList);

        void setCount(int productCount, int couponCount);

        /**
         * confirmOrderSuccess carries the order id while updateConsigneeSuccess carries none, so
         * only a confirmation tells the list which row changed.
         */
        void confirmOrderSuccess(String orderId);

        void updateConsigneeSuccess();

        /**
         * Carries the order id together with its new address id and status for the list to update.
         */
        void onRefreshEvent(String orderId, String addressId, int orderStatus);
    }

    interface Presenter extends BasePresenter<View> {

        void getData(int type);

        void getMoreData();

        void confirmOrder(String orderId);

        void updateOrderConsignee(String orderId, String addressId);
    }
}
