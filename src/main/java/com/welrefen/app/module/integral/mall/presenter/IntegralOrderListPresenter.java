/*
 * Runs a paged integral order list filtered by order type. getData starts a list of the given type
 * at page 1, getMoreData continues that same type, and both stamp every returned order item with
 * the current type before handing the list to the view. page and orderType are the shared state
 * that ties getMoreData to the last getData call. updateOrderConsignee and confirmOrder act on
 * single orders. A bus listener started in the constructor forwards address and order-status
 * changes to the view's onRefreshEvent, along with the order, address and status carried by the
 * event.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.integral.order.IntegralOrderIndexBean;
import com.welrefen.app.model.bean.integral.order.IntegralOrderItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.OrderAddressEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.integral.mall.contract.IntegralOrderListContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class IntegralOrderListPresenter extends RxPresenter<IntegralOrderListContract.View>
        implements IntegralOrderListContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;
    /**
     * Initialised to 1, so a getMoreData before any getData asks for page 2 with orderType 0.
     */
    private int page = 1;
    /**
     * Type of the current list. getData sets it, and getMoreData and the item stamping both reuse
     * it.
     */
    private int orderType;

    @Inject
    public IntegralOrderListPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        // The listener starts at construction, so address and status events reach the view even
        // before the first list load.
        subscribeOrderAddressEvent();
    }

    @Override
    public void getData(int type) {
        // Page and type are set before the request, so getMoreData continues the same list from
        // page 2 even if this load fails.
        page = 1;
        orderType = type;
        mView.showProgress();
        addSubscribe(retrofitHelper.getIntegralOrderList(orderType, page, Constants.PAGE_COUNT)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<IntegralOrderIndexBean>handleCommonResult())
                .map(new Function<IntegralOrderIndexBean, IntegralOrderIndexBean>() {
                    @Override
                    public IntegralOrderIndexBean apply(IntegralOrderIndexBean indexBean) throws Exception {
                        return applyOrderType(indexBean);
                    }

                    private IntegralOrderIndexBean applyOrderType(IntegralOrderIndexBean indexBean) {
                        if (indexBean != null && indexBean.productOrderList != null) {
                            for (IntegralOrderItemBean itemBean : indexBean.productOrderList) {
                                itemBean.type = orderType;
                            }
                        }
                        return indexBean;
                    }
                })
                .subscribeWith(new CommonSubscriber<IntegralOrderIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull IntegralOrderIndexBean indexBean) {
                        showOrderIndex(indexBean);
                    }

                    private void showOrderIndex(IntegralOrderIndexBean indexBean) {
                        // The view gets both counters first, then the items; a null bean yields
                        // counts of 0 and a null list.
                        mView.setCount(indexBean == null ? 0 : indexBean.entityCount,
                                indexBean != null ? indexBean.couponCount : 0);
                        mView.setData(indexBean == null ? null : indexBean.productOrderList);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Captures this call's page so the error handler can tell whether it still owns the
        // counter. Right after getData, the first call requests page 2.
        final int requestedPage = ++page;
        addSubscribe(retrofitHelper.getIntegralOrderList(orderType, requestedPage, Constants.PAGE_COUNT)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<IntegralOrderIndexBean>handleCommonResult())
                .map(new Function<IntegralOrderIndexBean, IntegralOrderIndexBean>() {
                    @Override
                    public IntegralOrderIndexBean apply(IntegralOrderIndexBean indexBean) throws Exception {
                        return applyOrderType(indexBean);
                    }

                    private IntegralOrderIndexBean applyOrderType(IntegralOrderIndexBean indexBean) {
                        if (indexBean != null && indexBean.productOrderList != null) {
                            for (IntegralOrderItemBean itemBean : indexBean.productOrderList) {
                                itemBean.type = orderType;
                            }
                        }
                        return indexBean;
                    }
                })
                .subscribeWith(new CommonSubscriber<IntegralOrderIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull IntegralOrderIndexBean indexBean) {
                        showMoreOrders(indexBean);
                    }

                    private void showMoreOrders(IntegralOrderIndexBean indexBean) {
                        // Only the item list is appended here; the entity and coupon counts set by
                        // getData are not updated by later pages.
                        mView.setMoreData(indexBean == null ? null : indexBean.productOrderList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Roll back only when page still equals this request. If a request for
                        // page 2 fails while page is at 2, page returns to 1 and the next call
                        // retries page 2. A reset by getData or a newer increment is kept.
                        if (page == requestedPage) {
                            --page;
                        }
                    }
                }));
    }

    @Override
    public void updateOrderConsignee(String orderNo, String consignmentId) {
        // Success is reported through updateConsigneeSuccess without the order number, and the
        // response body is dropped.
        addSubscribe(retrofitHelper.updateOrderConsignee(orderNo, consignmentId)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        onConsigneeUpdated(baseResponse);
                    }

                    private void onConsigneeUpdated(BaseResponse baseResponse) {
                        mView.updateConsigneeSuccess();
                    }
                }));
    }

    /**
     * orderNo is final so the anonymous subscriber can pass it to confirmOrderSuccess, letting the
     * view know which order was confirmed.
     */
    @Override
    public void confirmOrder(final String orderNo) {
        addSubscribe(retrofitHelper.confirmOrder(orderNo)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView){

                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        onOrderConfirmed(baseResponse);
                    }

                    private void onOrderConfirmed(BaseResponse baseResponse) {
                        mView.confirmOrderSuccess(orderNo);
                    }
                }));
    }

    /**
     * Listens for OrderAddressEvent posts with either UPDATE_USER_ADDRESS_ID or
     * UPDATE_ORDER_STATUS. Both codes go to the same view callback, and the view receives all
     * three event fields whichever code was used.
     */
    private void subscribeOrderAddressEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(OrderAddressEvent.class)
                .compose(RxUtil.<OrderAddressEvent>rxSchedulerHelper())
                .filter(new Predicate<OrderAddressEvent>() {
                    @Override
                    public boolean test(@NonNull OrderAddressEvent orderAddressEvent) throws Exception {
                        return isAddressEvent(orderAddressEvent);
                    }

                    private boolean isAddressEvent(@NonNull OrderAddressEvent orderAddressEvent){
                        return orderAddressEvent.getCode() == EventCode.UPDATE_USER_ADDRESS_ID
                                || orderAddressEvent.getCode() == EventCode.UPDATE_ORDER_STATUS;
                    }
                })
                .subscribeWith(new CommonSubscriber<OrderAddressEvent>(mView){

                    @Override
                    public void onNext(@NonNull OrderAddressEvent orderAddressEvent) {
                        onOrderAddressEvent(orderAddressEvent);
                    }

                    private void onOrderAddressEvent(OrderAddressEvent orderAddressEvent) {
                        mView.onRefreshEvent(orderAddressEvent.orderId,
                                orderAddressEvent.addressId,
                                orderAddressEvent.orderStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reattaches after an error, because a terminated Flowable delivers no
                        // further events.
                        subscribeOrderAddressEvent();
                    }
                }));
    }
}
