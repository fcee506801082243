/*
 * Defines the order logistics screen: the Presenter, typed to this View, requests logistics by
 * order id and the View receives the resulting index bean.
 */
package com.welrefen.app.module.integral.mall.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.integral.logistic.LogisticIndexBean;

public interface OrderLogisticContract {

    interface View extends BaseView {

        void setData(LogisticIndexBean logisticIndexBean);
    }

    interface Presenter extends BasePresenter<View> {

        void getLogistic(String orderId);
    }
}
