/*
 * Defines the product detail screen: a Presenter bound to this View loads a product by id and
 * exchanges it to an address id, and the View receives the detail, an exchange state and mall
 * events.
 */
package com.welrefen.app.module.integral.mall.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductDetailBean;

public interface IntegralProductDetailContract {

    interface View extends BaseView {

        void onIntegralMallEvent(int type);

        void setDetail(IntegralMallProductDetailBean detail);

        void exchangeState(int state);
    }

    interface Presenter extends BasePresenter<View> {

        void getDetail(String id);

        void exchangeProduct(String id, String addressId);
    }
}
