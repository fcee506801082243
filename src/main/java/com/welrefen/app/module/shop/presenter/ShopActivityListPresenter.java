/*
 * Loads shop activities for one category in pages of 20 and keeps the page and category between
 * calls. loadData must run before loadMoreData. loadData stores the category, resets page to 1 and
 * replaces the view's data. loadMoreData asks for the next page of the stored category and appends
 * it through setMoreData. On failure it rolls the page counter back.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.activity.ShopActivityItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopActivityListContract;

import java.util.List;

import javax.inject.Inject;

public class ShopActivityListPresenter extends RxPresenter<ShopActivityListContract.View> implements ShopActivityListContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    /**
     * Last page requested; it is moved forward before each load-more request is sent, not after
     * the reply arrives.
     */
    private int page = 1;
    /**
     * Written only by loadData, so it is 0 until loadData has run once.
     */
    private int category;

    @Inject
    public ShopActivityListPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void loadData(int category) {
        this.category = category;
        mView.showProgress();
        page = 1;
        addSubscribe(javaRetrofitHelper.getShopActivityList(category, page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        showActivities((List<ShopActivityItemBean>) o);
                    }

                    void showActivities(List<ShopActivityItemBean> data) {
                        mView.setData(data);
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        // Captured before the increment so the error handler can tell whether page still points at
        // this request. Example: page is 3, so requestedPage is 4 and ++page sends 4. If that
        // request fails while page is still 4, page drops back to 3 and the next load-more asks
        // for 4 again.
        final int requestedPage = page + 1;
        addSubscribe(javaRetrofitHelper.getShopActivityList(category, ++page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        showMoreActivities((List<ShopActivityItemBean>) o);
                    }

                    void showMoreActivities(List<ShopActivityItemBean> data) {
                        mView.setMoreData(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // If loadData reset page to 1, or another load-more moved it on meanwhile,
                        // page no longer equals requestedPage and is left as it is.
                        if (page == requestedPage) page--;
                    }
                }));
    }
}
