/*
 * Holds the injected JavaRetrofitHelper for the product detail image view. It adds no requests or
 * event handling beyond what RxPresenter provides.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.shop.contract.ShopProductDetailImageContract;

import javax.inject.Inject;

public class ShopProductDetailImagePresenter extends RxPresenter<ShopProductDetailImageContract.View>
        implements ShopProductDetailImageContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public ShopProductDetailImagePresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
