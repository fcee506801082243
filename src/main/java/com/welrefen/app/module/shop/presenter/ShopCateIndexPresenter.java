/*
 * Loads the product categories under one category id and passes them to the view along with that
 * id. getData shows progress and requests the list through JavaRetrofitHelper. The reply is
 * unwrapped with the common-result transformer, and the payload is cast to a list of
 * ProductCateItemBean before it is handed to setData.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.product.ProductCateItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopCateIndexContract;

import java.util.List;

import javax.inject.Inject;

public class ShopCateIndexPresenter extends RxPresenter<ShopCateIndexContract.View> implements ShopCateIndexContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public ShopCateIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData(final int cateId) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getCateList(cateId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        showCategories((List<ProductCateItemBean>) o);
                    }

                    void showCategories(List<ProductCateItemBean> data) {
                        mView.setData(data, cateId);
                    }
                }));
    }
}
