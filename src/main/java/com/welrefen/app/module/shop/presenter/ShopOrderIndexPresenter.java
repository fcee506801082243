/*
 * Loads the shop reservation list for the order index view, and reloads it whenever RxBus carries
 * a BaseEvent with code SHOP_PRE_ORDER_SUCCESS. The bus listener starts in the constructor and
 * calls getOrderList itself. A refresh therefore shows progress and replaces the list exactly as a
 * manual load does.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.order.ShopPreOrderItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopOrderIndexContract;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.functions.Predicate;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class ShopOrderIndexPresenter extends RxPresenter<ShopOrderIndexContract.View>
        implements ShopOrderIndexContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public ShopOrderIndexPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeRefreshEvent();
    }

    /**
     * Shows progress, fetches the reservation list, and passes the unwrapped
     * List<ShopPreOrderItemBean> straight to setOrderList.
     */
    @Override
    public void getOrderList() {
        mView.showProgress();
        addSubscribe(retrofitHelper.getReservationList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<ShopPreOrderItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<ShopPreOrderItemBean>>(mView) {
                    @Override
                    public void onNext(List<ShopPreOrderItemBean> shopOrderItemBeen) {
                        notifyOrderList(shopOrderItemBeen);
                    }

                    public void notifyOrderList(List<ShopPreOrderItemBean> shopOrderItemBeen) {
                        mView.setOrderList(shopOrderItemBeen);
                    }
                }));
    }

    /**
     * Other BaseEvent codes are dropped by the filter. The event's content is not used; only its
     * arrival triggers the reload.
     */
    private void subscribeRefreshEvent() {
        // The raw Predicate makes the chain raw. That is why subscribeWith's result is cast to
        // Disposable and why the predicate casts its Object argument.
        addSubscribe((Disposable) RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate() {
                    @Override
                    public boolean test(Object baseEvent) throws Exception {
                        return isRefreshEvent((BaseEvent) baseEvent);
                    }

                    public boolean isRefreshEvent(BaseEvent baseEvent) {
                        return baseEvent.getCode() == EventCode.SHOP_PRE_ORDER_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        refreshOrderList(baseEvent);
                    }

                    public void refreshOrderList(BaseEvent baseEvent) {
                        getOrderList();
                    }

                    // A Flowable ends after onError, so the listener subscribes again to keep
                    // catching later refresh events. Each retry adds another Disposable through
                    // addSubscribe.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeRefreshEvent();
                    }
                }));
    }
}
