package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.bean.mother.OrderPayBean;
import com.welrefen.app.model.bean.mother.YearCardOrderBean;
import com.welrefen.app.model.event.PayEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.mother.course.contract.YearCardPayOrderContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

/**
 * 年卡下单：加载年卡订单与支付信息，并把总线上的支付结果转给页面
 */
public class YearCardPayOrderPresenter extends RxPresenter<YearCardPayOrderContract.View>
        implements YearCardPayOrderContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public YearCardPayOrderPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        subscribePayEvent();
    }

    @Override
    public void getOrderInfo() {
        mView.showProgress();

        addSubscribe(retrofitHelper.getYearCardOrder()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<YearCardOrderBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<YearCardOrderBean>(mView) {
                    @Override
                    public void onNext(@NonNull YearCardOrderBean bean) {
                        mView.setOrderInfo(bean);
                    }
                })
        );
    }

    /**
     * 年卡订单由服务端按当前用户生成，支付信息无需订单号
     */
    @Override
    public void getPayInfo(int payType) {
        mView.showProgress();

        addSubscribe(retrofitHelper.getYearCardOrderPayInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<OrderPayBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<OrderPayBean>(mView) {
                    @Override
                    public void onNext(@NonNull OrderPayBean bean) {
                        mView.setPayInfo(bean);
                    }
                })
        );
    }

    private void subscribePayEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(PayEvent.class)
                .compose(RxUtil.<PayEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<PayEvent>(mView) {
                    @Override
                    public void onNext(@NonNull PayEvent payEvent) {
                        // 支付结果码与订单状态（如激活码兑换为 3）一并交给页面
                        mView.onPayEvent(payEvent.code, payEvent.type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribePayEvent();
                    }
                })
        );
    }
}
