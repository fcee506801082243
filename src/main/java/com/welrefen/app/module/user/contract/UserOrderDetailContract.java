package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.model.bean.user.UserOrderDetailBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * Declares a single order's screen. The presenter fetches the order and its logistics by order id,
 * requests payment info, closes a pending payment state, runs order actions, re-adds products to
 * the cart and checks call permission. The view receives each result through its own callback.
 */
public interface UserOrderDetailContract {

    interface View extends BaseView {

        void setOrderDetail(UserOrderDetailBean orderDetailBean);

        void setOrderLogistics(LogisticIndexBean logisticsIndexBean);

        void setPayInfo(WeChatPayInfoBean payInfoBean, int payType);

        void controlSuccess(int oType);

        void addToCartSuccess(List<ShopOrderProductItemBean> productList);

        void onPayEvent(int status);

        void grantedPermission(boolean isGranted, String phone);
    }

    interface Presenter extends BasePresenter<View> {

        void getOrderDetail(String orderId);

        void getOrderLogistics(String orderId);

        /**
         * setPayInfo also takes an int payType, so the payment choice can travel with the returned
         * info instead of being held only by the view. isWxSdkPay is a separate flag on the
         * request.
         */
        void getPayInfo(String orderId, int payType, boolean isWxSdkPay);

        void closePayState(String orderId);

        /**
         * controlSuccess receives only an int oType, so one callback serves every kind of order
         * action and the view must branch on it.
         */
        void controlOrder(String orderId, int orderType, String reason);

        void addToCart(List<ShopOrderProductItemBean> orderProduct);

        /**
         * The caller supplies the RxPermissions instance; grantedPermission reports a boolean
         * together with the phone number.
         */
        void checkPermission(RxPermissions permissions, String phone);
    }

}
