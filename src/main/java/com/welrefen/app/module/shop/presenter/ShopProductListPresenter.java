/*
 * Loads a paged product list for the shop list screen and builds the filter drawer sections shown
 * beside it. loadData stores the five filter values, resets paging to page 1 and asks for 20
 * items. A map step then appends type, price, category and brand sections to drawerList before the
 * view's setData receives the result. loadMoreData reuses the stored filters for the next page and
 * passes results to setMoreData, so loadData must run first. Both calls share pageIndex, which is
 * wound back when a next-page request fails.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.annotation.shop.ProductDrawerType;
import com.welrefen.app.model.annotation.shop.ProductPriceSort;
import com.welrefen.app.model.annotation.shop.ProductTypeSort;
import com.welrefen.app.model.bean.shop.product.ProductDrawerItemBean;
import com.welrefen.app.model.bean.shop.product.ProductDrawerListBean;
import com.welrefen.app.model.bean.shop.product.ProductListIndexBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopProductListContract;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopProductListPresenter extends RxPresenter<ShopProductListContract.View>
        implements ShopProductListContract.Presenter {

    @Inject
    public ShopProductListPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    /**
     * These filter values come from the last loadData call, and loadMoreData reads them so later
     * pages match the first.
     */
    private String sortType;
    private String categoryId;
    private String brandId;
    private String priceSort;
    private String keyword;
    /**
     * Holds the last requested page, starting at 1; loadData resets it and loadMoreData advances
     * it before the request.
     */
    private int pageIndex = 1;
    private JavaRetrofitHelper javaRetrofitHelper;

    @Override
    public void loadData(String sortType, String categoryId,
                         String brandId, String priceSort, String keyword) {
        // Resetting to 1 means a pending loadMoreData rollback no longer matches its requested
        // page, so that rollback is skipped.
        pageIndex = 1;
        this.sortType = sortType;
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.priceSort = priceSort;
        this.keyword = keyword;
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getProductList(sortType, categoryId, brandId, priceSort, keyword,
                pageIndex, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<ProductListIndexBean, ProductListIndexBean>() {
                         @Override
                         public ProductListIndexBean apply(ProductListIndexBean productListIndexBean)
                                 throws Exception {
                             // The server may omit drawerList, so an empty list is made and the
                             // fixed sections below can always be appended.
                             if (productListIndexBean.drawerList == null) {
                                 productListIndexBean.drawerList = new ArrayList<>();
                             }
                             //添加类型列表数据
                             List<ProductDrawerItemBean> drawerItemTypeBeans = new ArrayList<>(2);
                             drawerItemTypeBeans.add(new ProductDrawerItemBean(
                                     ProductTypeSort.RECOMMEND, "推荐优先", ProductDrawerType.TYPE,
                                     ProductTypeSort.RECOMMEND.equals(ShopProductListPresenter.this.sortType),
                                     ProductTypeSort.RECOMMEND.equals(ShopProductListPresenter.this.sortType)));
                             drawerItemTypeBeans.add(new ProductDrawerItemBean(
                                     ProductTypeSort.NEW, "上新优先", ProductDrawerType.TYPE,
                                     ProductTypeSort.NEW.equals(ShopProductListPresenter.this.sortType),
                                     ProductTypeSort.NEW.equals(ShopProductListPresenter.this.sortType)));
                             ProductDrawerListBean drawerTypeBean = new ProductDrawerListBean("类型", drawerItemTypeBeans);
                             productListIndexBean.drawerList.add(drawerTypeBean);

                             //添加价格列表数据
                             List<ProductDrawerItemBean> drawerItemPriceBeans = new ArrayList<>(2);
                             drawerItemPriceBeans.add(new ProductDrawerItemBean(ProductPriceSort.HIGH_TO_LOW, "从高到低", ProductDrawerType.PRICE));
                             drawerItemPriceBeans.add(new ProductDrawerItemBean(ProductPriceSort.LOW_TO_HIGH, "从低到高", ProductDrawerType.PRICE));
                             ProductDrawerListBean drawerPriceBean = new ProductDrawerListBean("价格", drawerItemPriceBeans);
                             productListIndexBean.drawerList.add(drawerPriceBean);

                             // Category and brand sections are added only when the server returned
                             // a non-empty list. Each item is first tagged with its section's
                             // drawer type, and the sections follow any drawer entries the server
                             // sent, in the order type, price, category, brand.
                             if (productListIndexBean.categoryList != null && productListIndexBean.categoryList.size() > 0) {
                                 for (ProductDrawerItemBean item: productListIndexBean.categoryList) {
                                     item.type = ProductDrawerType.CATE;
                                 }
                                 ProductDrawerListBean cateBean = new ProductDrawerListBean("分类", productListIndexBean.categoryList);
                                 productListIndexBean.drawerList.add(cateBean);
                             }

                             if (productListIndexBean.brandList != null && productListIndexBean.brandList.size() > 0) {
                                 for (ProductDrawerItemBean item: productListIndexBean.brandList) {
                                     item.type = ProductDrawerType.BRAND;
                                 }
                                 ProductDrawerListBean drawerBrandBean = new ProductDrawerListBean("品牌", productListIndexBean.brandList);
                                 productListIndexBean.drawerList.add(drawerBrandBean);
                             }

                             return productListIndexBean;
                         }
                     })
                .subscribeWith(new CommonSubscriber<ProductListIndexBean>(mView) {
                    @Override
                    public void onNext(ProductListIndexBean value) {
                        showData(value);
                    }
                    void showData(ProductListIndexBean value) {
                        mView.setData(value);
                    }
                })
        );
    }

    @Override
    public void loadMoreData() {
        // Records the page this call asks for; the pre-increment in the request below then moves
        // pageIndex to it. For example, after page 3 has loaded, both values become 4.
        final int requestedPage = pageIndex + 1;
        addSubscribe(javaRetrofitHelper.getProductList(sortType, categoryId, brandId, priceSort,
                keyword, ++pageIndex, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<ProductListIndexBean>(mView) {
                    @Override
                    public void onNext(ProductListIndexBean value) {
                        showMoreData(value);
                    }
                    void showMoreData(ProductListIndexBean value) {
                        mView.setMoreData(value);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Steps back only if pageIndex still equals this request's page. A failed
                        // page 4 returns it to 3, so the next call asks for page 4 again; if
                        // loadData has since reset it to 1, the reset stays.
                        if (pageIndex == requestedPage) pageIndex--;
                    }
                })
        );
    }

}
