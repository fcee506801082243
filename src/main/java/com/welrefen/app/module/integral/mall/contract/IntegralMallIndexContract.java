/*
 * Pairs the mall home View with a Presenter bound to it through BasePresenter<View>: the presenter
 * exposes first-page, next-page and sign-in requests, and the View has one result callback for
 * each.
 */
package com.welrefen.app.module.integral.mall.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.integral.mall.IntegralMallIndexBean;

public interface IntegralMallIndexContract {

    interface View extends BaseView {
        void setData(IntegralMallIndexBean data);

        void setMoreData(IntegralMallIndexBean data);

        void signSuccess(int signScore);
    }

    interface Presenter extends BasePresenter<View> {

        void getData();

        void getMoreData();

        void signIn();
    }
}
