/*
 * Handles the detail screen for one integral order. getOrderDetail fetches the order by type and
 * number and passes it to setDetail, updateOrderConsignee changes the order's consignee, and
 * confirmOrder confirms it. The two update calls run their BaseResponse through handleBaseResult
 * and report success to the view with no payload. The helper is the presenter's only state, and it
 * listens to no bus events.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.bean.integral.order.IntegralOrderDetailBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.integral.mall.contract.IntegralOrderDetailContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class IntegralOrderDetailPresenter extends RxPresenter<IntegralOrderDetailContract.View>
        implements IntegralOrderDetailContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public IntegralOrderDetailPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getOrderDetail(int orderType, String orderNo) {
        // Only the detail load shows progress; the consignee update and the confirmation start
        // without it.
        mView.showProgress();
        addSubscribe(retrofitHelper.getOrderDetail(orderType, orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<IntegralOrderDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralOrderDetailBean>(mView) {
                    @Override
                    public void onNext(@NonNull IntegralOrderDetailBean detailBean) {
                        showDetail(detailBean);
                    }

                    private void showDetail(IntegralOrderDetailBean detailBean) {
                        mView.setDetail(detailBean);
                    }
                }));
    }

    @Override
    public void updateOrderConsignee(String orderNo, String consignmentId) {
        // consignmentId is forwarded as given. On success the view gets updateConsigneeSuccess,
        // and the response body is not passed on.
        addSubscribe(retrofitHelper.updateOrderConsignee(orderNo, consignmentId)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView){

                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        onConsigneeUpdated(baseResponse);
                    }

                    private void onConsigneeUpdated(BaseResponse baseResponse) {
                        mView.updateConsigneeSuccess();
                    }
                }));
    }

    @Override
    public void confirmOrder(String orderNo) {
        // Success is reported through confirmOrderSuccess with neither the order number nor the
        // response.
        addSubscribe(retrofitHelper.confirmOrder(orderNo)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView){

                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        onOrderConfirmed(baseResponse);
                    }

                    private void onOrderConfirmed(BaseResponse baseResponse) {
                        mView.confirmOrderSuccess();
                    }
                }));
    }
}
