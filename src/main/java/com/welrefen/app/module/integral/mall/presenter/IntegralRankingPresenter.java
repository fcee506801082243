/*
 * Loads the points ranking of a given type and keeps it up to date. getData stores the type, shows
 * progress and passes the fetched IntegralRankingIndexBean to the view's setData. A bus
 * subscription opened in the constructor listens for UPDATE_USER_INTEGRAL events. It answers each
 * one by calling getData again with the stored type, so a points change refetches the ranking the
 * view last asked for.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.bean.integral.mall.IntegralRankingIndexBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.integral.mall.contract.IntegralRankingContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class IntegralRankingPresenter extends RxPresenter<IntegralRankingContract.View> implements IntegralRankingContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;
    /**
     * Type passed to the most recent getData call; a points update reuses it to reload.
     */
    private String rankingType;

    @Inject
    public IntegralRankingPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeEvents();
    }

    @Override
    public void getData(String rankingType) {
        mView.showProgress();
        // The type is stored before the request, so an update event that arrives while the request
        // is in flight reloads the same type.
        this.rankingType = rankingType;
        addSubscribe(retrofitHelper.integralRanking(rankingType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<IntegralRankingIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralRankingIndexBean>(mView){

                    @Override
                    public void onNext(IntegralRankingIndexBean indexBean) {
                        deliverRanking(indexBean);
                    }

                    private void deliverRanking(IntegralRankingIndexBean indexBean){
                        IntegralRankingPresenter.this.mView.setData(indexBean);
                    }
                }));
    }

    private void subscribeEvents(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return isRankingEvent(baseEvent);
                    }

                    private boolean isRankingEvent(@NonNull BaseEvent baseEvent){
                        return baseEvent.getCode() == EventCode.UPDATE_USER_INTEGRAL;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView){

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        deliverEvent(baseEvent);
                    }

                    private void deliverEvent(BaseEvent baseEvent){
                        // The reload goes through getData, so the view shows progress again and
                        // receives a fresh setData.
                        IntegralRankingPresenter.this.getData(rankingType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the bus stream, so resubscribing keeps later points
                        // updates coming in.
                        subscribeEvents();
                    }
                }));
    }
}
