/*
 * Drives the shop order confirmation screen: it loads confirmation details, confirms an order,
 * fetches payment parameters for the chosen channel, and passes payment and address events from
 * RxBus to the view. Each request goes through RxUtil's scheduler and result transformers and ends
 * in a CommonSubscriber bound to mView. The Disposable from each request is handed to
 * addSubscribe. The constructor starts two bus listeners at once, so they run before any request
 * method is called. consigneeId, set through refreshConsigneeId, decides which address events
 * reach the view.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.common.AddressControlBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderConfirmInfoBean;
import com.welrefen.app.model.event.PayEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirm;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopOrderConfirmContract;

import io.reactivex.functions.Predicate;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ShopOrderConfirmPresenter extends RxPresenter<ShopOrderConfirmContract.View>
        implements ShopOrderConfirmContract.Presenter {

    /**
     * Sent unchanged as the second argument of every orderConfirm request.
     */
    public static final int ORDER_FROM = 2;
    private JavaRetrofitHelper retrofitHelper;
    /**
     * Address id the view last reported. It stays null until refreshConsigneeId runs, and while it
     * is null the address filter drops every event, because equals(null) returns false.
     */
    private String consigneeId;

    /**
     * Both bus subscriptions begin here, so pay results and address changes are delivered for the
     * presenter's whole life, not only after a screen request.
     */
    @Inject
    public ShopOrderConfirmPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribePayEvent();
        subscribeAddressControl();
    }

    @Override
    public void refreshConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    @Override
    public void getOrderConfirmInfo(String orderId, String addressId) {

    }

    /**
     * Shows progress, then posts the request body. handleCommonResult turns the response into a
     * ShopOrderConfirmInfoBean, which is passed to setOrderConfirmInfo as it is.
     */
    @Override
    public void getOrderConfirmInfo(ApiOrderConfirm apiOrderConfirm) {
        mView.showProgress();
        addSubscribe(retrofitHelper.orderConfirmInfo(apiOrderConfirm)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ShopOrderConfirmInfoBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<ShopOrderConfirmInfoBean>(mView) {
                    @Override
                    public void onNext(ShopOrderConfirmInfoBean shopOrderConfirmInfoBean) {
                        notifyConfirmInfo(shopOrderConfirmInfoBean);
                    }

                    public void notifyConfirmInfo(ShopOrderConfirmInfoBean shopOrderConfirmInfoBean) {
                        mView.setOrderConfirmInfo(shopOrderConfirmInfoBean);
                    }
                }));
    }

    /**
     * Confirms the given order and hands the order number string returned by the server to
     * confirmSuccess.
     */
    @Override
    public void orderConfirm(String orderId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.orderConfirm(orderId, ORDER_FROM)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<String>handleCommonResult())
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String orderNo) {
                        notifyConfirmSuccess(orderNo);
                    }

                    public void notifyConfirmSuccess(String orderNo) {
                        mView.confirmSuccess(orderNo);
                    }
                }));
    }

    /**
     * silent decides whether progress appears and what happens to the result. A visible call gives
     * the pay parameters to the view. A silent call does not use them and instead asks the server
     * to close the order's pay state. payType 0 uses the Alipay endpoint, 1 uses the WeChat
     * endpoint, and any other value starts no request.
     */
    @Override
    public void getPayInfo(final String orderNo, final int payType, final boolean silent) {
        if (!silent) {
            mView.showProgress();
        }

        if (payType == 0) {
            addSubscribe(retrofitHelper.getAlipayPayInfo(orderNo)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.<String>handleCommonResult())
                    .subscribeWith(new CommonSubscriber<String>(mView) {
                        @Override
                        public void onNext(String payString) {
                            notifyAlipayInfo(payString);
                        }

                        // The Alipay response is a plain string, so it is wrapped in a
                        // WeChatPayInfoBean to fit the single setPayInfo signature. payType lets
                        // the view tell the two channels apart.
                        public void notifyAlipayInfo(String payString) {
                            if (!silent) {
                                mView.setPayInfo(new WeChatPayInfoBean(payString), payType);
                            } else {
                                closePayState(orderNo);
                            }
                        }
                    }));
        } else if (payType == 1) {
            addSubscribe(retrofitHelper.getWeixinPayInfo(orderNo)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.<WeChatPayInfoBean>handleCommonResult())
                    .subscribeWith(new CommonSubscriber<WeChatPayInfoBean>(mView) {
                        @Override
                        public void onNext(WeChatPayInfoBean weChatPayInfoBean) {
                            notifyWeixinInfo(weChatPayInfoBean);
                        }

                        // Example: getPayInfo("A1", 1, true) fetches WeChat parameters for A1
                        // without showing progress, and on success calls closePayState("A1")
                        // instead of setPayInfo.
                        public void notifyWeixinInfo(WeChatPayInfoBean weChatPayInfoBean) {
                            if (!silent) {
                                mView.setPayInfo(weChatPayInfoBean, payType);
                            } else {
                                closePayState(orderNo);
                            }
                        }
                    }));
        }
    }

    /**
     * handleBaseResult keeps the raw BaseResponse, whose content is not read. No progress is
     * shown, and both the success and error handlers are empty, so the view gets no callback from
     * this request either way.
     */
    @Override
    public void closePayState(String orderNo) {
        addSubscribe(retrofitHelper.closePayState(orderNo)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        notifyClosePayState(baseResponse);
                    }

                    public void notifyClosePayState(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Forwards the code of each PayEvent posted on the bus to onPayEvent.
     */
    private void subscribePayEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(PayEvent.class)
                .compose(RxUtil.<PayEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<PayEvent>(mView) {

                    @Override
                    public void onNext(PayEvent payEvent) {
                        notifyPayEvent(payEvent);
                    }

                    public void notifyPayEvent(PayEvent payEvent) {
                        mView.onPayEvent(payEvent.code);
                    }

                    // A Flowable ends after onError, so after the base handling the listener
                    // subscribes again to keep receiving pay events. Each retry adds one more
                    // Disposable through addSubscribe.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribePayEvent();
                    }
                }));
    }

    /**
     * Passes on only an AddressControlBean whose addressId matches consigneeId. consigneeId is
     * read as each event arrives, so a later refreshConsigneeId changes which events pass without
     * resubscribing.
     */
    private void subscribeAddressControl() {
        // filter with a raw Predicate makes the chain raw, so subscribeWith returns an erased type
        // and must be cast back to Disposable. For the same reason the predicate receives Object
        // and casts it.
        addSubscribe((Disposable) RxBus.getDefault().toFlowable(AddressControlBean.class)
                .compose(RxUtil.<AddressControlBean>rxSchedulerHelper())
                .filter(new Predicate() {
                    @Override
                    public boolean test(Object addressControlBean) throws Exception {
                        return isSameConsignee((AddressControlBean) addressControlBean);
                    }

                    // Example: with consigneeId "12", an event with addressId "12" passes, while
                    // one with "13" or with a null addressId is dropped.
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

                    // Resubscribes after an error, as the pay listener does, so later address
                    // events are still delivered.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeAddressControl();
                    }
                }));
    }
}
