/*
 * Loads a paged list of shop activities for one category, twenty items per page, and appends
 * further pages on demand. loadData stores the category, restarts at page 1 and hands the first
 * page to setData. loadMoreData reuses that category, moves to the next page and hands the results
 * to setMoreData. pageIndex and category are shared between the two calls, so loadData has to run
 * first, or loadMoreData asks for category 0.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.activity.ShopActivityItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopExperienceIndexContract;

import java.util.List;

import javax.inject.Inject;

public class ShopExperienceIndexPresenter extends RxPresenter<ShopExperienceIndexContract.View>
        implements ShopExperienceIndexContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;
    /**
     * The last page requested, counted from 1.
     */
    private int pageIndex = 1;
    private int category;

    @Inject
    public ShopExperienceIndexPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadData(int type) {
        // Saved before the request so later loadMoreData calls ask for the same list.
        this.category = type;
        mView.showProgress();
        // Resetting here means a refresh after several pages starts again from page 1 rather than
        // continuing.
        pageIndex = 1;
        addSubscribe(retrofitHelper.getShopActivityList(type, pageIndex, 20)
                .compose(RxUtil.<BaseResponse<List<ShopActivityItemBean>>>rxSchedulerHelper())
                .compose(RxUtil.<List<ShopActivityItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<ShopActivityItemBean>>(mView) {
                    @Override
                    public void onNext(List<ShopActivityItemBean> shopActivityItemBeans) {
                        showFirstPage(shopActivityItemBeans);
                    }

                    private void showFirstPage(List<ShopActivityItemBean> shopActivityItemBeans) {
                        mView.setData(shopActivityItemBeans);
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        ++pageIndex;
        // Example: on page 2, this call sets pageIndex and requested to 3. If the request fails,
        // pageIndex falls back to 2. If loadData reset it to 1 in the meantime, the check fails
        // and it stays at 1 instead of dropping to 0.
        final int requested = pageIndex;
        addSubscribe(retrofitHelper.getShopActivityList(category, pageIndex, 20)
                .compose(RxUtil.<BaseResponse<List<ShopActivityItemBean>>>rxSchedulerHelper())
                .compose(RxUtil.<List<ShopActivityItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<ShopActivityItemBean>>(mView) {
                    @Override
                    public void onNext(List<ShopActivityItemBean> shopActivityItemBeans) {
                        showMoreData(shopActivityItemBeans);
                    }

                    private void showMoreData(List<ShopActivityItemBean> shopActivityItemBeans) {
                        mView.setMoreData(shopActivityItemBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is notified of the error first. Stepping back afterwards makes
                        // the next loadMoreData ask for the same page again. Skipped if a refresh
                        // moved it.
                        super.onError(e);
                        if (pageIndex == requested) {
                            --pageIndex; //加载失败重置pageIndex
                        }
                    }
                }));
    }

}
