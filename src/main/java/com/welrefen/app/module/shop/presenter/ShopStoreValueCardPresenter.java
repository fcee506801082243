/*
 * Pages through the stored-value records 20 at a time. loadData resets to page 1 and replaces the
 * view's data through setData, while loadMoreData moves to the next page and appends through
 * setMoreData. Both share the page field, which loadMoreData rolls back when its request fails.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.value.ShopStoreValueIndexBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopStoredValueCardContract;

import javax.inject.Inject;

public class ShopStoreValueCardPresenter extends RxPresenter<ShopStoredValueCardContract.View>
        implements ShopStoredValueCardContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * Number of the most recently requested page; starts at 1 to match the first loadData request.
     */
    private int page = 1;

    @Inject
    public ShopStoreValueCardPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void loadData() {
        mView.showProgress();
        // Reset before building the request so the first load asks for page 1 and a later
        // loadMoreData asks for page 2.
        page = 1;
        addSubscribe(
                javaRetrofitHelper.getShopStoredValueRecord(page, 20)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber(mView) {

                            @Override
                            public void onNext(Object o) {
                                handleResult((ShopStoreValueIndexBean) o);
                            }

                            public void handleResult(ShopStoreValueIndexBean bean) {
                                mView.setData(bean);
                            }
                        })
        );
    }

    @Override
    public void loadMoreData() {
        // Captured before the increment below, so it equals the value page takes for this request.
        final int requestedPage = page + 1;
        addSubscribe(
                javaRetrofitHelper.getShopStoredValueRecord(++page, 20)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber(mView) {

                            @Override
                            public void onNext(Object o) {
                                handleResult((ShopStoreValueIndexBean) o);
                            }

                            public void handleResult(ShopStoreValueIndexBean bean) {
                                mView.setMoreData(bean);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Rolls back only if page has not moved since this request began.
                                // Example: page 3, request for 4 fails, page returns to 3. If a
                                // loadData in between reset page to 1, then 1 differs from 4 and
                                // the reset is kept.
                                if (page == requestedPage) page--;
                            }
                        })
        );
    }
}
