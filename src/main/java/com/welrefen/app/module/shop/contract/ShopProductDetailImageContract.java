/*
 * An empty view and presenter pair, typed to each other only through BasePresenter.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;

public interface ShopProductDetailImageContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
