package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.common.AddressControlBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderConfirmInfoBean;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirm;

public interface ShopOrderConfirmContract {

    /**
     * setPayInfo gets the pay type next to the payment data, so one callback serves every payment
     * method. onPayEvent reports payment outcomes by type.
     */
    interface View extends BaseView {

        /**
         * 设置确认订单信息
         *
         * @param data
         */
        void setOrderConfirmInfo(ShopOrderConfirmInfoBean data);

        /**
         * 提交订单成功
         *
         * @param data
         */
        void confirmSuccess(String data);

        /**
         * 获取支付信息成功
         *
         * @param data
         * @param payType
         */
        void setPayInfo(WeChatPayInfoBean data, int payType);

        /**
         * 支付事件回调
         *
         * @param type
         */
        void onPayEvent(int type);

        /**
         * 地址操作回调
         *
         * @param data
         */
        void onAddressControl(AddressControlBean data);

    }

    /**
     * There are two getOrderConfirmInfo overloads: one takes a full request, the other takes goods
     * ids and a consignee id as strings. refreshConsigneeId runs when the address changes.
     * getPayInfo also says whether to use the balance, and closePayState closes one order's
     * payment state.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取订单预提交信息
         *
         * @param request
         */
        void getOrderConfirmInfo(ApiOrderConfirm request);

        /**
         * 提交订单
         *
         * @param orderNo
         */
        void orderConfirm(String orderNo);

        /**
         * 获取支付信息
         *
         * @param orderNo
         * @param payType
         */
        void getPayInfo(String orderNo, int payType, boolean useBalance);

        /**
         * 更新默认地址
         *
         * @param addressId
         */
        void refreshConsigneeId(String addressId);

        /**
         * 获取确认订单信息
         * @param goodsIds
         * @param consigneeId
         */
        void getOrderConfirmInfo(String goodsIds, String consigneeId);

        /**
         * 关闭支付状态
         * @param orderNo
         */
        void closePayState(String orderNo);
    }
}
