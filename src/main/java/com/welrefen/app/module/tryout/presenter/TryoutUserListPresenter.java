/*
 * Loads the tryout users of one product from the retrofit helper in pages of 20. The first page
 * goes to the view through setData and later pages go through setMoreData. getData has to run
 * before getMoreData, because it stores the product id and resets the page counter that
 * getMoreData then advances. Both requests pass through RxUtil's scheduler and result transformers
 * and are registered with addSubscribe. A failed later page moves the counter back, so the next
 * attempt asks for the same page again.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.tryout.TryoutUserItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.bean.ApiTryoutReportList;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tryout.contract.TryoutUserListContract;

import javax.inject.Inject;

/**
 * Presenter for a paged list of tryout users. It keeps the current page and product id so that
 * later pages repeat the same query.
 */
public class TryoutUserListPresenter extends RxPresenter<TryoutUserListContract.View> implements TryoutUserListContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;
    private int page = 1;//第一页
    /**
     * Stays null until getData runs; getMoreData sends whatever value is stored here.
     */
    private String productId;

    @Inject
    public TryoutUserListPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(String productId) {
        // A fresh load restarts at page 1 and stores the product id that getMoreData reuses.
        this.page = 1;
        this.productId = productId;
        // Only the first load shows progress; getMoreData appends without it.
        mView.showProgress();
        addSubscribe(retrofitHelper.userTryoutUserList(new ApiTryoutReportList(page, 20, productId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<TryoutUserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<TryoutUserItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<TryoutUserItemBean> data) {
                        mView.setData(data.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Records the page this call will ask for before the counter moves; with page at 3,
        // requestedPage is 4 and the request below sends 4 after ++page.
        final int requestedPage = page + 1;
        addSubscribe(retrofitHelper.userTryoutUserList(new ApiTryoutReportList(++page, 20, productId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<TryoutUserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<TryoutUserItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<TryoutUserItemBean> data) {
                        mView.setMoreData(data.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The common subscriber's error handling runs first, then the page counter
                        // is corrected.
                        super.onError(e);
                        // Rolls back only if nothing else moved the counter meanwhile: 3 to 4 and
                        // a failure returns it to 3, but if getData reset it to 1 in between, 1
                        // differs from 4 and stays.
                        if (page == requestedPage) page--;
                    }
                }));
    }
}
