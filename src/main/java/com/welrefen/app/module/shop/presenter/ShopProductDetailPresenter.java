/*
 * Drives the product detail screen: it loads the product, adds or removes a favorite, adds the
 * chosen SKU to the cart, and fetches pre-order confirmation data and the cart count. Four RxBus
 * listeners start in the constructor. A login event reloads the product, and so does a pre-order
 * success for this product. A selected SKU is forwarded to the view, and address events are
 * filtered by consigneeId. productId, stored by getData, is the state the reload listeners share,
 * so reloads use whichever id getData last received.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.common.AddressControlBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderConfirmInfoBean;
import com.welrefen.app.model.bean.shop.product.DiscoveryProductSkuItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductDetailBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirm;
import com.welrefen.app.model.http.bean.shop.ApiAddCart;
import com.welrefen.app.model.http.bean.shop.ApiAddCartProduct;
import com.welrefen.app.model.http.bean.shop.ApiCollectAction;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopProductDetailContract;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.Collections;

import javax.inject.Inject;

public class ShopProductDetailPresenter extends RxPresenter<ShopProductDetailContract.View>
        implements ShopProductDetailContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;
    /**
     * Product id from the last getData call. The login and pre-order listeners read it when they
     * reload.
     */
    private String productId;
    /**
     * Address id from refreshConsigneeId. Address events pass only when their addressId equals it,
     * so none pass while it is null.
     */
    private String consigneeId;

    /**
     * All four bus listeners are subscribed here, before any data request is made.
     */
    @Inject
    public ShopProductDetailPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeRefreshEvent();
        subscribeSkuSelected();
        subscribeAddressControl();
        subscribeProductUpdate();
    }

    @Override
    public void refreshConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    /**
     * productId is stored before the request is sent. Even if the load fails, later reload events
     * still target this id.
     */
    @Override
    public void getData(String productId) {
        mView.showProgress();
        this.productId = productId;
        addSubscribe(retrofitHelper.getProductDetail(productId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ShopProductDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<ShopProductDetailBean>(mView) {
                    @Override
                    public void onNext(ShopProductDetailBean shopProductDetailBean) {
                        notifyProductDetail(shopProductDetailBean);
                    }

                    public void notifyProductDetail(ShopProductDetailBean shopProductDetailBean) {
                        mView.setData(shopProductDetailBean);
                    }
                }));
    }

    /**
     * Sends productId and collectionType in an ApiCollectAction and hands the string the server
     * returns to collectSuccess.
     */
    @Override
    public void collectAction(String productId, int collectionType) {
        mView.showProgress();
        addSubscribe(retrofitHelper.collectAction(new ApiCollectAction(productId, collectionType))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<String>handleCommonResult())
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String result) {
                        notifyCollectResult(result);
                    }

                    public void notifyCollectResult(String result) {
                        mView.collectSuccess(result);
                    }
                }));
    }

    /**
     * Removes a favorite by favoriteId, which is a different value from productId, using the
     * one-argument ApiCollectAction. Success is reported to deleteSuccess with no data.
     */
    @Override
    public void deleteCollectAction(String favoriteId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.deleteCollectAction(new ApiCollectAction(favoriteId))
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        notifyDeleteResult(baseResponse);
                    }

                    public void notifyDeleteResult(BaseResponse baseResponse) {
                        mView.deleteSuccess();
                    }
                }));
    }

    //加入购物车
    @Override
    public void addToCart(final DiscoveryProductSkuItemBean orderItem, String goodsName, String remark) {
        mView.showProgress();
        // Sends a cart request with a single item built from the SKU's goodsId and skuId and the
        // given remark; goodsName is not sent. A quantity of 0 is replaced by 1, so num 3 adds
        // three units and num 0 adds one.
        addSubscribe(retrofitHelper.addToCart(new ApiAddCart(
                Collections.singletonList(new ApiAddCartProduct(orderItem.goodsId,
                        orderItem.num != 0 ? orderItem.num : 1,
                        remark, orderItem.skuId))))
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        notifyAddCartResult(baseResponse);
                    }

                    public void notifyAddCartResult(BaseResponse baseResponse) {
                        mView.addCartSuccess();
                    }
                }));
    }

    /**
     * Fetches confirmation info for the given request body through the same orderConfirmInfo call
     * the confirm screen uses, and passes it to setPreOrderInfo. No order is confirmed here.
     */
    @Override
    public void orderConfirm(ApiOrderConfirm apiOrderConfirm) {
        mView.showProgress();
        addSubscribe(retrofitHelper.orderConfirmInfo(apiOrderConfirm)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ShopOrderConfirmInfoBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<ShopOrderConfirmInfoBean>(mView) {
                    @Override
                    public void onNext(ShopOrderConfirmInfoBean shopOrderConfirmInfoBean) {
                        notifyPreOrderInfo(shopOrderConfirmInfoBean);
                    }

                    public void notifyPreOrderInfo(ShopOrderConfirmInfoBean shopOrderConfirmInfoBean) {
                        mView.setPreOrderInfo(shopOrderConfirmInfoBean);
                    }
                }));

    }

    /**
     * Reloads the product with the stored productId whenever a BaseEvent with code LOGIN_SUCCESS
     * arrives. All other codes are filtered out.
     */
    private void subscribeRefreshEvent() {
        // The raw Predicate makes the chain raw, so the result of subscribeWith is cast to
        // Disposable and the predicate casts its Object argument.
        addSubscribe((Disposable) RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object baseEvent) throws Exception {
                        return isRefreshEvent((BaseEvent) baseEvent);
                    }

                    public boolean isRefreshEvent(@NonNull BaseEvent baseEvent) throws Exception {
                        return baseEvent.getCode() == EventCode.LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        refreshProduct(baseEvent);
                    }

                    public void refreshProduct(BaseEvent baseEvent) {
                        getData(productId);
                    }

                    // A Flowable ends after onError, so the listener subscribes again to keep
                    // reacting to later login events.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeRefreshEvent();
                    }
                }));
    }

    /**
     * Has no filter, so every DiscoveryProductSkuItemBean posted on the bus is forwarded to
     * onSkuSelected.
     */
    private void subscribeSkuSelected() {
        addSubscribe(RxBus.getDefault().toFlowable(DiscoveryProductSkuItemBean.class)
                .compose(RxUtil.<DiscoveryProductSkuItemBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<DiscoveryProductSkuItemBean>(mView) {
                    @Override
                    public void onNext(DiscoveryProductSkuItemBean discoveryProductSkuItemBean) {
                        notifySkuSelected(discoveryProductSkuItemBean);
                    }

                    public void notifySkuSelected(DiscoveryProductSkuItemBean discoveryProductSkuItemBean) {
                        mView.onSkuSelected(discoveryProductSkuItemBean);
                    }

                    // Resubscribes after an error so that later SKU selections still reach the
                    // view.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeSkuSelected();
                    }
                }));
    }

    /**
     * Uses the same address filter as the confirm screen. An event passes only if its addressId is
     * non-null and equals consigneeId at the moment the event arrives.
     */
    private void subscribeAddressControl() {
        addSubscribe((Disposable) RxBus.getDefault().toFlowable(AddressControlBean.class)
                .compose(RxUtil.<AddressControlBean>rxSchedulerHelper())
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object addressControlBean) throws Exception {
                        return isSameConsignee((AddressControlBean) addressControlBean);
                    }

                    // Example: with consigneeId "7", addressId "7" passes, while "8" and null are
                    // dropped.
                    public boolean isSameConsignee(AddressControlBean addressControlBean) {
                        return addressControlBean.addressId != null
                                && addressControlBean.addressId.equals(consigneeId);
                    }
                })
                .subscribeWith(new CommonSubscriber<AddressControlBean>(mView) {
                    @Override
                    public void onNext(AddressControlBean addressControlBean) {
                        notifyAddressControl(addressControlBean);
                    }

                    public void notifyAddressControl(AddressControlBean addressControlBean) {
                        mView.onAddressControl(addressControlBean);
                    }

                    // Resubscribes after an error so that later address events keep being
                    // delivered.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeAddressControl();
                    }
                }));
    }

    /**
     * Reloads the product when a SHOP_PRE_ORDER_SUCCESS event carries this product's id as its
     * value. Example: with productId "p5", an event whose value is "p5" triggers getData("p5"). A
     * value for another product, or any other code, is ignored.
     */
    private void subscribeProductUpdate() {
        addSubscribe((Disposable) RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return isProductUpdate((BaseEvent) o);
                    }

                    // The code check comes first, so productId.equals is evaluated only for
                    // SHOP_PRE_ORDER_SUCCESS events.
                    public boolean isProductUpdate(BaseEvent baseEvent) {
                        return baseEvent.getCode() == EventCode.SHOP_PRE_ORDER_SUCCESS
                                && productId.equals(baseEvent.getValue());
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        notifyProductUpdate(baseEvent);
                    }

                    public void notifyProductUpdate(BaseEvent baseEvent) {
                        getData(productId);
                    }

                    // Resubscribes after an error so that later pre-order events can still refresh
                    // the product.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeProductUpdate();
                    }
                }));
    }

    /**
     * Runs without showProgress, so it can be called alongside other loads without a progress
     * display of its own.
     */
    @Override
    public void getCartCount() {
        addSubscribe(retrofitHelper.getCartCount()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<Integer>handleCommonResult())
                .subscribeWith(new CommonSubscriber<Integer>(mView) {
                    @Override
                    public void onNext(Integer integer) {
                        notifyCartCount(integer);
                    }

                    public void notifyCartCount(Integer integer) {
                        mView.setCartCount(integer);
                    }

                    // Replaces the base error handling by setting the count to 0, so a failed
                    // request still leaves the view showing a number.
                    @Override
                    public void onError(Throwable e) {
                        mView.setCartCount(0);
                    }
                }));
    }

}
