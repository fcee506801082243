/*
 * Serves product search through two paging tracks that share one pageIndex. Filtered listing uses
 * JavaRetrofitHelper through loadData and loadMoreData, and keyword search uses RetrofitHelper
 * through searchData and searchMoreData. Each first call resets to page 1 and saves its inputs in
 * fields, and each follow-up call reads those fields for the next 20 items, so the matching first
 * call must come first. A first page gives the view a list plus a total count, and later pages
 * give only the list.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.api.model.ApiNewQuery;
import com.welrefen.app.model.annotation.SearchItemType;
import com.welrefen.app.model.bean.home.search.SearchIndexBean;
import com.welrefen.app.model.bean.shop.product.ProductListIndexBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopProductSearchContract;
import com.welrefen.core.util.SpUtil;

import javax.inject.Inject;

public class ShopProductSearchPresenter extends RxPresenter<ShopProductSearchContract.View>
        implements ShopProductSearchContract.Presenter {


    @Inject
    public ShopProductSearchPresenter(JavaRetrofitHelper javaRetrofitHelper, RetrofitHelper retrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * These fields hold the inputs of the last loadData or searchData call, and the more-data
     * methods rebuild their requests from them. storeId is read from SpUtil in searchData and
     * reused by searchMoreData.
     */
    private String categoryId;
    private String brandId;
    private String priceSort;
    private String minPrice;
    private String maxPrice;
    private String keyword;
    private String storeId;
    /**
     * Both tracks share this value, so a searchData reset also affects a following loadMoreData,
     * and a loadData reset affects a following searchMoreData.
     */
    private int pageIndex = 1;
    private JavaRetrofitHelper javaRetrofitHelper;
    private RetrofitHelper retrofitHelper;

    @Override
    public void loadData(String categoryId, String brandId,
                         String priceSort, String minPrice, String maxPrice) {
        pageIndex = 1;
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.priceSort = priceSort;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getProductList(categoryId, brandId, priceSort, minPrice,
                maxPrice, pageIndex, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<ProductListIndexBean>(mView) {
                    @Override
                    public void onNext(ProductListIndexBean value) {
                        showProductList(value);
                    }
                    void showProductList(ProductListIndexBean listIndexBean) {
                        // A null response gives a null list and a count of 0 instead of failing.
                        mView.setData(listIndexBean == null ? null : listIndexBean.goodsList,
                                listIndexBean == null ? 0 : listIndexBean.goodsCount);
                    }
                })
        );
    }

    @Override
    public void loadMoreData() {
        // requestedPage is the page this call will ask for. For example, it is 2 right after
        // loadData, because the pre-increment in the request moves pageIndex there first.
        final int requestedPage = pageIndex + 1;
        addSubscribe(javaRetrofitHelper.getProductList(categoryId, brandId, priceSort, minPrice,
                maxPrice, ++pageIndex, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<ProductListIndexBean>(mView) {
                    @Override
                    public void onNext(ProductListIndexBean value) {
                        showMoreProductList(value);
                    }
                    void showMoreProductList(ProductListIndexBean listIndexBean) {
                        mView.setMoreData(listIndexBean == null ? null : listIndexBean.goodsList);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Rolls back only if no reset or other page request has changed pageIndex
                        // since, so the next call can ask for the failed page again.
                        if (pageIndex == requestedPage) pageIndex--;
                    }
                })
        );
    }

    @Override
    public void searchData(String text) {
        pageIndex = 1;
        this.keyword = text;
        mView.showProgress();

        // storeId is read again on every searchData from this key, defaulting to null when nothing
        // is stored, and kept for searchMoreData.
        storeId = SpUtil.getInstance().getString("user_bind_store_id", null);

        addSubscribe(retrofitHelper.getSearchIndex(
                new ApiNewQuery(text, pageIndex,
                        20, SearchItemType.PRODUCT, storeId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<SearchIndexBean>(mView){
                    @Override
                    public void onNext(SearchIndexBean value) {
                        showSearchData(value);
                    }
                    void showSearchData(SearchIndexBean value) {
                        // A missing productList gives a null list and a total of 0.
                        mView.setData(value.productList == null ? null :value.productList.list,
                                value.productList == null ? 0 : value.productList.totalNumber);
                    }
                })
        );
    }

    @Override
    public void searchMoreData() {
        final int requestedPage = pageIndex + 1;
        addSubscribe(retrofitHelper.getSearchIndex(
                new ApiNewQuery(keyword, ++pageIndex,
                        20, SearchItemType.PRODUCT, storeId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<SearchIndexBean>(mView) {
                    @Override
                    public void onNext(SearchIndexBean value) {
                        showMoreSearchData(value);
                    }
                    void showMoreSearchData(SearchIndexBean value) {
                        mView.setMoreData(value.productList == null ? null :value.productList.list);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Follows the same rollback rule as loadMoreData: a failed page restores
                        // the previous pageIndex unless a reset happened in between.
                        if (pageIndex == requestedPage) pageIndex--;
                    }
                })
        );
    }
}
