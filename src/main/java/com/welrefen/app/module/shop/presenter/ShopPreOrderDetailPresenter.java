/*
 * Loads one reservation's detail and cancels the reservation on request, reporting each result to
 * the view. Both methods show progress first and route the response through RxUtil's transformers
 * into a CommonSubscriber bound to mView. No bus events are involved.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.order.ShopPreOrderItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopPreOrderDetailContract;

import javax.inject.Inject;

public class ShopPreOrderDetailPresenter extends RxPresenter<ShopPreOrderDetailContract.View>
        implements ShopPreOrderDetailContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public ShopPreOrderDetailPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The detail uses ShopPreOrderItemBean, the same type as the list entries. handleCommonResult
     * unwraps it and the result is passed to setOrderDetail.
     */
    @Override
    public void getOrderDetail(String retainOrderId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getReservationDetail(retainOrderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ShopPreOrderItemBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<ShopPreOrderItemBean>(mView) {
                    @Override
                    public void onNext(ShopPreOrderItemBean shopPreOrderDetailBean) {
                        notifyOrderDetail(shopPreOrderDetailBean);
                    }

                    public void notifyOrderDetail(ShopPreOrderItemBean shopPreOrderDetailBean) {
                        mView.setOrderDetail(shopPreOrderDetailBean);
                    }
                }));
    }

    /**
     * handleBaseResult keeps the BaseResponse, whose content is not read. Reaching onNext is
     * enough to call cancelSuccess, so the view learns of a cancellation only through that call.
     */
    @Override
    public void cancelOrder(String retainOrderId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.cancelReservation(retainOrderId)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        notifyCancelResult(baseResponse);
                    }

                    public void notifyCancelResult(BaseResponse baseResponse) {
                        mView.cancelSuccess();
                    }
                }));

    }
}
