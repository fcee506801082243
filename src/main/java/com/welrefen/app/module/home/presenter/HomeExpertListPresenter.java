/*
 * Loads the home expert list page by page and forwards it to the view. getData restarts from page
 * 1, and getMoreData fetches the next page. Both share pageIndex and refreshGeneration: a refresh
 * raises the generation, and a load-more response or error is acted on only if no refresh has
 * happened since that request was made. The constructor also relays fling enable and disable bus
 * events to the view.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.home.expert.HomeExpertItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.HomeExpertListContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class HomeExpertListPresenter extends RxPresenter<HomeExpertListContract.View> implements HomeExpertListContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Page last requested, counted from 1. getData resets it, getMoreData increments it before
     * sending, and a failed current load-more rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Advanced by every refresh so that load-more responses from before it are ignored.
     */
    private int refreshGeneration = 0;
    @Inject
    public HomeExpertListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        subscribeFlingEvents();
    }

    @Override
    public void getData() {
        mView.showProgress();
        pageIndex = 1;
        // Raising the generation here makes every load-more still in flight stale. Example:
        // getMoreData at generation 2 asks for page 2, then getData raises the generation to 3.
        // When the page-2 response arrives, 2 != 3, so it is dropped.
        refreshGeneration++;
        ApiCommonPage apiCommonPage = new ApiCommonPage(pageIndex, Constants.PAGE_COUNT);
        addSubscribe(retrofitHelper.getHomeExpertList(apiCommonPage)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object result) {
                        showData((CommonListItem<HomeExpertItemBean>) result);
                    }

                    // A null body reaches the view as null, not as an empty list.
                    private void showData(CommonListItem<HomeExpertItemBean> result) {
                        ((HomeExpertListContract.View) HomeExpertListPresenter.this.mView).setData(result == null ? null : result.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The index is advanced before the request, so two quick calls ask for two consecutive
        // pages.
        ApiCommonPage apiCommonPage = new ApiCommonPage(++pageIndex, Constants.PAGE_COUNT);
        // Captured so the callbacks can tell whether a refresh happened after this request was
        // sent.
        final int generation = refreshGeneration;
        addSubscribe(retrofitHelper.getHomeExpertList(apiCommonPage)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object result) {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        showMoreData((CommonListItem<HomeExpertItemBean>) result);
                    }

                    private void showMoreData(CommonListItem<HomeExpertItemBean> result) {
                        ((HomeExpertListContract.View) HomeExpertListPresenter.this.mView).setMoreData(result == null ? null : result.list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The rollback happens only while the request is still current. After a
                        // refresh, pageIndex has been reset to 1, and decrementing it would make
                        // the next load-more ask for page 1 again.
                        if (generation == refreshGeneration) {
                            pageIndex--;
                        }
                    }
                }));
    }

    /**
     * Behaves like the curated presenter's subscription: only fling codes pass the filter, DISABLE
     * sets the view's fling state to true and ENABLE sets it to false, and an error leads to a
     * fresh subscription.
     */
    private void subscribeFlingEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(baseEvent -> isFlingEvent((BaseEvent) baseEvent))
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object result) {
                        applyFlingState((BaseEvent) result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        subscribeFlingEvents();
                    }

                    private void applyFlingState(BaseEvent event) {
                        ((HomeExpertListContract.View) HomeExpertListPresenter.this.mView).setFlingState(event.getCode() == EventCode.HOME_ITEM_FLING_DISABLE);
                    }
                }));
    }

    private boolean isFlingEvent(@NonNull BaseEvent event) {
        return event.getCode() == EventCode.HOME_ITEM_FLING_ENABLE || event.getCode() == EventCode.HOME_ITEM_FLING_DISABLE;
    }
}
