/*
 * Loads the points-mall product list page by page and passes mall events on to the view. getData
 * resets the shared page counter to 1 and sends the first page to setData. getMoreData raises the
 * counter and sends each later page to setMoreData, so getData must run first for paging to start
 * at page 1. A bus subscription opened in the constructor forwards each USER_INTEGRAL_MALL event
 * code to the view. Each request and the bus subscription are registered through addSubscribe.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.integral.mall.contract.IntegralProductListContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class IntegralProductListPresenter extends RxPresenter<IntegralProductListContract.View> implements IntegralProductListContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;
    /**
     * Last page number requested. It is 0 until getData sets it to 1, rises by one on each
     * getMoreData call, and drops back when that call fails.
     */
    private int page;

    @Inject
    public IntegralProductListPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Bus listening starts as soon as the presenter is built, before any data is requested.
        subscribeEvents();
    }

    @Override
    public void getData() {
        mView.showProgress();
        page = 1;
        addSubscribe(retrofitHelper.integralMallList(page , Constants.PAGE_COUNT)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<IntegralMallProductItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<IntegralMallProductItemBean>>(mView){

                    @Override
                    public void onNext(CommonListItem<IntegralMallProductItemBean> data) {
                        deliverData(data);
                    }

                    private void deliverData(CommonListItem<IntegralMallProductItemBean> data){
                        // A null response reaches the view as a null list; it is not skipped.
                        IntegralProductListPresenter.this.mView.setData(data == null ? null : data.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The counter is raised before the request, and its value is kept in a final local so the
        // error handler knows which page this call asked for.
        final int requested = ++page;
        addSubscribe(retrofitHelper.integralMallList(requested , Constants.PAGE_COUNT)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<IntegralMallProductItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<IntegralMallProductItemBean>>(mView){

                    @Override
                    public void onNext(CommonListItem<IntegralMallProductItemBean> data) {
                        deliverMoreData(data);
                    }

                    private void deliverMoreData(CommonListItem<IntegralMallProductItemBean> data){
                        IntegralProductListPresenter.this.mView.setMoreData(data == null ? null : data.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The counter rolls back only if nothing has changed it since this call.
                        // For example, page goes from 2 to 3 and the request for page 3 fails;
                        // page returns to 2, so the next call asks for page 3 again.
                        if (page == requested) {
                            page--;
                        }
                    }
                }));
    }

    private void subscribeEvents(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return isIntegralMallEvent(baseEvent);
                    }

                    private boolean isIntegralMallEvent(@NonNull BaseEvent baseEvent){
                        return baseEvent.getCode() == EventCode.USER_INTEGRAL_MALL;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView){

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        deliverEvent(baseEvent);
                    }

                    private void deliverEvent(BaseEvent baseEvent){
                        IntegralProductListPresenter.this.mView.onIntegralMallEvent(baseEvent.getCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the bus stream, so a new subscription is opened to keep
                        // receiving mall events.
                        subscribeEvents();
                    }
                }));
    }
}
