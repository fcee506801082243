/*
 * Loads discovery index pages over the network and passes each result to the attached view.
 * getData restarts paging at page 1, shows progress and delivers through setData. getMoreData
 * advances the page, delivers through setMoreData and rolls the page back if the request fails.
 * Both requests go through the same scheduler and common-result transformers, and each
 * subscription is handed to addSubscribe. mView is dereferenced directly, so a view must be
 * attached before either call.
 */
package com.welrefen.app.module.discovery.presenter;

import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.discovery.DiscoveryIndexBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.discovery.contract.DiscoveryIndexContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class DiscoveryIndexPresenter extends RxPresenter<DiscoveryIndexContract.View> implements DiscoveryIndexContract.Presenter {
    /**
     * Last page requested; it starts at 0, so calling getMoreData before getData asks for page 1.
     */
    private int currentPage;
    private RetrofitHelper retrofitHelper;

    @Inject
    public DiscoveryIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        // A refresh resets paging, so later getMoreData calls request pages 2, 3 and so on.
        currentPage = 1;
        addSubscribe(retrofitHelper.getDiscoveryIndex(new ApiCommonPage(currentPage, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        // The cast expects handleCommonResult to emit a DiscoveryIndexBean; any
                        // other type throws ClassCastException.
                        dispatchData((DiscoveryIndexBean) o);
                    }

                    private void dispatchData(DiscoveryIndexBean data) {
                        DiscoveryIndexPresenter.this.mView.setData(data);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The counter is raised before the request, so back-to-back calls ask for different pages.
        // The final copy lets onError check whether the counter has moved since.
        final int page = ++currentPage;
        addSubscribe(retrofitHelper.getDiscoveryIndex(new ApiCommonPage(page, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {

                    @Override
                    public void onNext(Object o) {
                        dispatchMoreData((DiscoveryIndexBean) o);
                    }

                    private void dispatchMoreData(DiscoveryIndexBean data) {
                        DiscoveryIndexPresenter.this.mView.setMoreData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 如果加载更多失败，需要把页号-1，方便下次调取更多
                        super.onError(e);

                        // Undoes the pre-increment so a retry asks for the same page. For example,
                        // failing on page 3 leaves currentPage at 2. Skipped if a refresh moved it.
                        if (currentPage == page) {
                            currentPage--;
                        }
                    }
                }));
    }
}
