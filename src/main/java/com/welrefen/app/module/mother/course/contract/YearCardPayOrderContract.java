/*
 * Year card checkout contract: getOrderInfo takes no arguments, and getPayInfo takes only a pay
 * type, so the presenter must keep the order number itself. onPayEvent passes the pay type with
 * each event code.
 */
package com.welrefen.app.module.mother.course.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.mother.OrderPayBean;
import com.welrefen.app.model.bean.mother.YearCardOrderBean;

public interface YearCardPayOrderContract {

    interface View extends BaseView {
        void setOrderInfo(YearCardOrderBean orderInfo);

        void setPayInfo(OrderPayBean orderPayInfo);

        void onPayEvent(int payType, int event);
    }

    interface Presenter extends BasePresenter<View> {
        void getOrderInfo();

        void getPayInfo(int payType);
    }

}
