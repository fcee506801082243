/*
 * Drives the shopping cart screen. It loads and shapes the cart list, changes item quantities,
 * collects items, deletes items, fetches order confirmation info and listens on RxBus for three
 * events. Each request runs through the RxUtil transformers and reports success to the view
 * through a single callback. The cart load adds a map step that builds data.list, a flat list of
 * typed rows, and marks rows as selected from the two maps the caller passes. The three bus
 * listeners are registered in the constructor, and each one subscribes again after an error.
 */
package com.welrefen.app.module.shop.presenter;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.welrefen.app.model.bean.common.CommonMultiItemBean;
import com.welrefen.app.model.bean.shop.cart.CartIndexBean;
import com.welrefen.app.model.bean.shop.cart.CartItemBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderConfirmInfoBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirm;
import com.welrefen.app.model.http.bean.shop.ApiCollectAction;
import com.welrefen.app.model.http.bean.shop.ApiDeleteCart;
import com.welrefen.app.model.http.bean.shop.ApiUpdateCart;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopCartIndexContract;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopCartIndexPresenter extends RxPresenter<ShopCartIndexContract.View> implements ShopCartIndexContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public ShopCartIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        // The listeners are added while the presenter is being built, so they share the same
        // subscription container as every later request.
        registerCartRefreshListener();
        registerOrderAddListener();
        registerCartUpdateListener();
    }

    @Override
    public void getCartList(String cartIds, SparseIntArray selectedCartIds, SparseIntArray selectedSkuIds) {
        // Progress is shown only when cartIds is null or empty, which includes refreshes
        // triggered by the cart event.
        if (TextUtils.isEmpty(cartIds)) {
            mView.showProgress();
        }
        addSubscribe(javaRetrofitHelper.getCartList(cartIds)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<Object, CartIndexBean>() {
                    @Override
                    public CartIndexBean apply(Object o) throws Exception {
                        return buildCartList((CartIndexBean) o);
                    }

                    CartIndexBean buildCartList(CartIndexBean data) {
                        // data.list is rebuilt from scratch on every load, so rows from an earlier
                        // response never carry over.
                        data.list = new ArrayList<>();

                        if (data.cartList != null && data.cartList.size() > 0) {
                            for (CartItemBean bean : data.cartList) {
                                // A cart row is selected when its cartId is one of the values in
                                // selectedCartIds, or when selectedSkuIds maps its goodsId to its
                                // own skuId. Example: selectedSkuIds holds 12 -> 7; an item with
                                // goodsId "12" and skuId 7 is selected, one with skuId 8 is not.
                                // The second test is reached only when the first fails and
                                // selectedSkuIds is non-null. It parses goodsId as an int, so a
                                // non-numeric goodsId throws NumberFormatException and the stream
                                // ends in onError.
                                if ((selectedCartIds != null && selectedCartIds.indexOfValue(bean.cartId) != -1)
                                        || (selectedSkuIds != null && selectedSkuIds.get(Integer.parseInt(bean.goodsId)) == bean.skuId)) {
                                    bean.selected = true;
                                }
                                // Each cart item becomes a row of item type 2 that carries its
                                // bean.
                                CommonMultiItemBean<CartItemBean> cartItem = new CommonMultiItemBean<>(2, bean);
                                data.list.add(cartItem);
                            }
                        } else {
                            // When cartList is null or empty, the list starts with one type 4 row
                            // with no data, followed by the recommended goods, if any, as type 3
                            // rows.
                            CommonMultiItemBean<CartItemBean> cartEmpty = new CommonMultiItemBean<>(4, null);
                            data.list.add(cartEmpty);
                            if (data.recommendGoodsList != null) {
                                for (int i = 0; i < data.recommendGoodsList.size(); i++) {
                                    ShopProductItemBean bean = data.recommendGoodsList.get(i);
                                    // index is the product's position in recommendGoodsList,
                                    // counting from 0. It is one less than its position in
                                    // data.list because of the leading type 4 row.
                                    bean.index = i;
                                    CommonMultiItemBean<ShopProductItemBean> recommendItem = new CommonMultiItemBean<>(3, bean);
                                    data.list.add(recommendItem);
                                }
                            }
                        }
                        return data;
                    }
                })
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        showCartList((CartIndexBean) o);
                    }

                    void showCartList(CartIndexBean data) {
                        mView.setCartList(data);
                    }
                }));
    }

    @Override
    public void updateCartNum(final int cartId, int num) {
        // The local cart list is not changed here; only the view's updateSuccess callback follows
        // a successful request.
        addSubscribe(javaRetrofitHelper.updateCartNum(new ApiUpdateCart(cartId, num))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        notifyUpdateSuccess((BaseResponse) o);
                    }

                    void notifyUpdateSuccess(BaseResponse rsp) {
                        mView.updateSuccess();
                    }
                }));
    }

    @Override
    public void collectAction(List<String> ids, int collectionType) {
        // Unlike update and delete, this request uses handleCommonResult, so the unwrapped payload
        // is cast to String; its value is not used.
        addSubscribe(javaRetrofitHelper.collectAction(new ApiCollectAction(ids, collectionType))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        notifyCollectSuccess((String) o);
                    }

                    void notifyCollectSuccess(String s) {
                        mView.collectSuccess();
                    }
                }));
    }

    @Override
    public void deleteCartList(List<Integer> cartIds) {
        // All given cart ids are removed in one request, and the view hears only deleteSuccess.
        addSubscribe(javaRetrofitHelper.deleteCart(new ApiDeleteCart(cartIds))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        notifyDeleteSuccess((BaseResponse) o);
                    }

                    void notifyDeleteSuccess(BaseResponse rsp) {
                        mView.deleteSuccess();
                    }
                }));
    }

    @Override
    public void getOrderConfirmInfo(ApiOrderConfirm apiOrderConfirm) {
        // This request shows progress, unlike the quantity, collect and delete requests.
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.orderConfirmInfo(apiOrderConfirm)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        showOrderConfirmInfo((ShopOrderConfirmInfoBean) o);
                    }

                    void showOrderConfirmInfo(ShopOrderConfirmInfoBean data) {
                        mView.setOrderConfirmInfo(data);
                    }
                }));
    }

    /**
     * 注册 cart event
     */
    private void registerCartRefreshListener() {
        // Every BaseEvent on the bus reaches this filter. Each of the three listeners has its own
        // subscription and keeps only its own event code.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(BaseEvent baseEvent) throws Exception {
                        return isCartRefreshEvent(baseEvent);
                    }

                    boolean isCartRefreshEvent(BaseEvent event) {
                        // Only events with code 1056 pass. Each one reloads the whole cart with no
                        // cart ids and no selection, so previous selections are dropped.
                        return event.getCode() == EventCode.SHOP_PRE_ORDER_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        refreshCart(baseEvent);
                    }

                    void refreshCart(BaseEvent event) {
                        // Calls back into getCartList, so the reload runs as a further
                        // subscription next to this listener.
                        getCartList(null, null, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A stream that has ended in an error cannot emit again, so a new
                        // subscription to the bus is made to keep receiving cart refresh events.
                        registerCartRefreshListener();
                    }
                }));
    }

    /**
     * 注册 order event
     */
    private void registerOrderAddListener() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(BaseEvent baseEvent) throws Exception {
                        return isOrderAddEvent(baseEvent);
                    }

                    boolean isOrderAddEvent(BaseEvent event) {
                        // An ORDER_ADD_SUCCESS event only notifies the view; the cart is not
                        // reloaded here.
                        return event.getCode() == EventCode.ORDER_ADD_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        notifyOrderAdded(baseEvent);
                    }

                    void notifyOrderAdded(BaseEvent event) {
                        mView.orderAddSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Subscribes again so order events keep arriving after the old stream has
                        // failed.
                        registerOrderAddListener();
                    }
                }));
    }

    /**
     * 注册 购物车 count 刷新
     */
    private void registerCartUpdateListener() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(BaseEvent baseEvent) throws Exception {
                        return isCartUpdateEvent(baseEvent);
                    }

                    boolean isCartUpdateEvent(BaseEvent event) {
                        // SHOP_CART_ADD_SUCCESS leads to the same updateSuccess callback as a
                        // quantity change, so the view cannot tell the two apart.
                        return event.getCode() == EventCode.SHOP_CART_ADD_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        notifyCartUpdated(baseEvent);
                    }

                    void notifyCartUpdated(BaseEvent event) {
                        mView.updateSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Subscribes again so cart count events keep arriving after the old stream
                        // has failed.
                        registerCartUpdateListener();
                    }
                }));
    }
}
