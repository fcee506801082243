package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.model.bean.user.UserOrderItemBean;

import java.util.List;

/**
 * Declares the order list screen. getData starts a list for one orderState, and getMoreData takes
 * nothing, so the presenter must keep that state for later pages. The per-order actions match
 * those in the order detail contract, without the permission check.
 */
public interface UserOrderListContract {

    interface View extends BaseView {

        void setMoreData(List<UserOrderItemBean> orderList);

        void setData(List<UserOrderItemBean> orderList);

        void setOrderLogistics(LogisticIndexBean logisticsIndexBean);

        void setPayInfo(WeChatPayInfoBean payInfoBean, int payType);

        void controlSuccess(int oType);

        void addToCartSuccess(List<ShopOrderProductItemBean> productList);

        void onPayEvent(int status);
    }

    interface Presenter extends BasePresenter<View> {

        void getData(int orderState);

        void getOrderLogistics(String orderId);

        void getMoreData();

        /**
         * payMode here plays the role that payType has in setPayInfo.
         */
        void getPayInfo(String orderId, int payMode, boolean isWxSdkPay);

        void closePayState(String orderId);

        void controlOrder(String orderId, int orderType, String reason);

        void addToCart(List<ShopOrderProductItemBean> orderProduct);
    }

}
