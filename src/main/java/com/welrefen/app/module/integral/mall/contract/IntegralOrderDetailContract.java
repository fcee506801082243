/*
 * Defines both sides of the order detail screen: a Presenter typed to this View requests the
 * detail, a confirmation and a consignee update by order id, and the View receives the detail or a
 * success callback.
 */
package com.welrefen.app.module.integral.mall.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.integral.order.IntegralOrderDetailBean;

public interface IntegralOrderDetailContract {

    interface View extends BaseView {
        void setDetail(IntegralOrderDetailBean detail);

        void confirmOrderSuccess();

        void updateConsigneeSuccess();

    }

    interface Presenter extends BasePresenter<View> {

        void getOrderDetail(int type, String orderId);

        void confirmOrder(String orderId);

        void updateOrderConsignee(String orderId, String addressId);
    }
}
