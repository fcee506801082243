package com.welrefen.app.module.shop.contract;

import android.util.SparseIntArray;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.cart.CartIndexBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderConfirmInfoBean;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirm;

import java.util.List;

public interface ShopCartIndexContract extends BasePresenter {

    /**
     * Callbacks for the cart screen: list loaded, quantity changed, goods deleted, favorite done,
     * confirm info ready and order placed.
     */
    interface View extends BaseView{
        /**
         * 设置购物车商品列表数据
         *
         * @param data
         */
        void setCartList(CartIndexBean data);

        /**
         * 商品更新数量回调
         */
        void updateSuccess();

        /**
         * 商品删除成功
         */
        void deleteSuccess();
        /**
         * 商品收藏操作成功
         */
        void collectSuccess();
        /*
        * 设置订单确认信息
        * */
        void setOrderConfirmInfo(ShopOrderConfirmInfoBean result);
        //下单成功
        void orderAddSuccess();
    }

    /**
     * In getCartList, selectedSkuIds goes from goods id to sku id, both as ints. updateCartNum takes
     * a signed change, not the new quantity; e.g. -1 removes one unit. collectAction applies one
     * collection type to several goods ids.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取购物车商品列表
         *  @param cartIds 购物车id
         * @param selectedCartIds 选中商品列表
         * @param selectedSkuIds key 为goodId value为skuId
         */
        void getCartList(String cartIds, SparseIntArray selectedCartIds, SparseIntArray selectedSkuIds);

        /**
         * 添加商品数量
         * @param cartId
         * @param diff 数量变化值
         */
        void updateCartNum(int cartId, int diff);

        /**
         * 删除商品
         * @param cartList
         */
        void deleteCartList(List<Integer> cartList);
        /**
         * 商品收藏操作
         * @param goodsIds
         * @param collectionType
         */
        void collectAction(List<String> goodsIds, int collectionType);

        /**
         * 获取订单确认信息
         */
        void getOrderConfirmInfo(ApiOrderConfirm paramCart);


    }
}
