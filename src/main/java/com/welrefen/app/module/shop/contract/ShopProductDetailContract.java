/*
 * Drives the product detail screen, where each presenter action reports back through its own view
 * callback. getData fills setData. collectAction reports the new collection id through
 * collectSuccess, and deleteCollectAction, which takes a favorite id, reports through
 * deleteSuccess. orderConfirm and refreshConsigneeId both lead to setPreOrderInfo with the
 * pre-order data. addToCart, which takes the chosen SKU, the goods name and a remark, reports
 * through addCartSuccess. getCartCount reports through setCartCount. onSkuSelected and
 * onAddressControl have no presenter counterpart, so they receive results from outside the
 * presenter.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.common.AddressControlBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderConfirmInfoBean;
import com.welrefen.app.model.bean.shop.product.DiscoveryProductSkuItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductDetailBean;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirm;

public interface ShopProductDetailContract {

    interface View extends BaseView {
        /**
         * 设置产品数据
         *
         * @param data
         */
        void setData(ShopProductDetailBean data);

        /**
         * 收藏商品成功
         */
        void collectSuccess(String collectId);

        /**
         * 取消收藏商品成功
         */
        void deleteSuccess();

        /**
         * sku选择返回
         *
         * @param data
         */
        void onSkuSelected(DiscoveryProductSkuItemBean data);

        /**
         * 设置预下单数据
         *
         * @param data
         */
        void setPreOrderInfo(ShopOrderConfirmInfoBean data);

        /**
         * 地址操作回调
         *
         * @param data
         */
        void onAddressControl(AddressControlBean data);

        /**
         * 加入购物车成功
         */
        void addCartSuccess();
        /**
         * 设置购物车商品总数
         */
        void setCartCount(int cartCount);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取产品数据
         *
         * @param id
         */
        void getData(String id);

        /**
         * 添加商品收藏
         *
         * @param goodsId
         * @param collectionType
         */
        void collectAction(String goodsId, int collectionType);

        /**
         * 取消商品收藏
         *
         * @param favoriteId
         */
        void deleteCollectAction(String favoriteId);

        /**
         * 下单
         *
         * @param customRequest
         */
        void orderConfirm(ApiOrderConfirm customRequest);

        /**
         * 当收货地址更改时，刷新预下单
         */
        void refreshConsigneeId(String consigneeId);

        /**
         * 添加购物车
         *
         * @param data
         * @param remark
         */
        void addToCart(DiscoveryProductSkuItemBean data, String goodsName, String remark);

        /**
         * 获取购物车商品总数
         */
        void getCartCount();
    }

}
