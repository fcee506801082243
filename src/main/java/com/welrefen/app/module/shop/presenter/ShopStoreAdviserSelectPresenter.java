/*
 * Lists a store's advisers page by page and sends a bind request for a chosen one, all through
 * RetrofitHelper. loadData saves the store id and resets to page 1, and loadMoreData reads that
 * saved id for the next 20 advisers. A failed next page rolls pageIndex back. bindAdviser is
 * separate: it uses the ids it is given rather than the saved ones, and on success hands them and
 * the chosen adviser back to the view.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.shop.ApiBindAdviser;
import com.welrefen.app.model.http.bean.shop.ApiShopStoreAdviser;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopStoreAdviserSelectContract;

import javax.inject.Inject;

public class ShopStoreAdviserSelectPresenter
        extends RxPresenter<ShopStoreAdviserSelectContract.View>
        implements ShopStoreAdviserSelectContract.Presenter {

    @Inject
    public ShopStoreAdviserSelectPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    private RetrofitHelper retrofitHelper;

    private String storeId;
    private int pageIndex = 1;

    @Override
    public void loadData(String storeId) {
        pageIndex = 1;
        this.storeId = storeId;
        mView.showProgress();
        addSubscribe(retrofitHelper
                .getShopStoreAdviserList(
                        new ApiShopStoreAdviser(storeId,
                                pageIndex, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<ShopStoreAdviserItemBean>>(mView){
                    @Override
                    public void onNext(CommonListItem<ShopStoreAdviserItemBean> value) {
                        showAdvisers(value);
                    }
                    void showAdvisers(CommonListItem<ShopStoreAdviserItemBean> value) {
                        // A null response gives the view a null list rather than failing.
                        mView.setData(value == null ? null : value.list);
                    }
                })
        );
    }

    @Override
    public void loadMoreData() {
        // For example, after two pages pageIndex is 2, so requestedPage is 3 and the pre-increment
        // below sends page 3.
        final int requestedPage = pageIndex + 1;
        addSubscribe(retrofitHelper
                .getShopStoreAdviserList(
                        new ApiShopStoreAdviser(storeId,
                                ++pageIndex, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<ShopStoreAdviserItemBean>>(mView){
                    @Override
                    public void onNext(CommonListItem<ShopStoreAdviserItemBean> value) {
                        showMoreAdvisers(value);
                    }
                    void showMoreAdvisers(CommonListItem<ShopStoreAdviserItemBean> value) {
                        mView.setMoreData(value == null ? null : value.list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Undoes the step only if pageIndex still holds this call's page. A failed
                        // page 3 goes back to 2 and can be retried, while a reset by loadData in
                        // the meantime is kept.
                        if (pageIndex == requestedPage) pageIndex--;
                    }
                })
        );
    }

    @Override
    public void bindAdviser(final String storeId,
                            final String salesId,
                            final ShopStoreAdviserItemBean adviserInfo) {
        addSubscribe(retrofitHelper.bindAdviser(new ApiBindAdviser(storeId, salesId))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleBaseResult())
            .subscribeWith(new CommonSubscriber<BaseResponse>(mView){
                @Override
                public void onNext(BaseResponse value) {
                    handleBindResult(value);
                }
                void handleBindResult(BaseResponse value) {
                    // The response value is not read; the parameters captured from bindAdviser,
                    // including adviserInfo, are what reach bindSuccess. No progress is shown for
                    // this call.
                    mView.bindSuccess(storeId, salesId, adviserInfo);
                }
            })
        );
    }
}
