/*
 * Fetches a special field's index data 20 items per page. getData loads page 1 into the view's
 * setData, and getMoreData loads each following page into setMoreData. Both calls share pageIndex,
 * and a failed next-page request winds it back so the same page can be retried.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.special.ShopSpecialFieldIndexBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopSpecialFieldIndexContract;

import javax.inject.Inject;

/**
 * Loads a paged special-field list. The id and category id from getData are kept so getMoreData
 * continues with the same field.
 */
public class ShopSpecialFieldIndexPresenter
        extends RxPresenter<ShopSpecialFieldIndexContract.View>
        implements ShopSpecialFieldIndexContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public ShopSpecialFieldIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    /**
     * Holds the last requested page; it is 1 after getData and raised by getMoreData before its
     * request goes out.
     */
    private int pageIndex = 1;
    private String fieldId;
    private String categoryId;

    @Override
    public void getData(String fieldId, String categoryId) {
        mView.showProgress();
        // After this reset, a pending getMoreData rollback skips its step back, because pageIndex
        // no longer equals that request's page.
        pageIndex = 1;
        this.fieldId = fieldId;
        this.categoryId = categoryId;
        addSubscribe(javaRetrofitHelper
                .getSpecialFieldIndex(fieldId, categoryId, pageIndex, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<ShopSpecialFieldIndexBean>(mView){
                    @Override
                    public void onNext(ShopSpecialFieldIndexBean value) {
                        showFieldData(value);
                    }
                    void showFieldData(ShopSpecialFieldIndexBean fieldIndexBean) {
                        mView.setData(fieldIndexBean);
                    }
                })
        );
    }

    @Override
    public void getMoreData() {
        // For example, after getData pageIndex is 1, so requestedPage is 2 and the pre-increment
        // sends page 2.
        final int requestedPage = pageIndex + 1;
        addSubscribe(javaRetrofitHelper
                .getSpecialFieldIndex(fieldId, categoryId, ++pageIndex,
                        20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<ShopSpecialFieldIndexBean>(mView){
                    @Override
                    public void onNext(ShopSpecialFieldIndexBean value) {
                        showMoreFieldData(value);
                    }
                    void showMoreFieldData(ShopSpecialFieldIndexBean fieldIndexBean) {
                        mView.setMoreData(fieldIndexBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // If the page 2 request fails while pageIndex is still 2, it goes back to
                        // 1 and the next getMoreData asks for page 2 again. A getData call in
                        // between keeps its reset value instead.
                        if (pageIndex == requestedPage) pageIndex--;
                    }
                })
        );
    }
}
