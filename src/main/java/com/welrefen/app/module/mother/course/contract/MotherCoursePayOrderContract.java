/*
 * Course checkout contract: the presenter fetches order info for a course id and coupon id, then
 * pay info for a pay type and order number. The view receives both results and payment events as
 * int codes.
 */
package com.welrefen.app.module.mother.course.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.mother.MotherCourseOrderBean;
import com.welrefen.app.model.bean.mother.OrderPayBean;

public interface MotherCoursePayOrderContract {

    interface View extends BaseView {
        void setOrderInfo(MotherCourseOrderBean orderInfo);

        void setPayInfo(OrderPayBean orderPayInfo);

        void onPayEvent(int event);
    }

    interface Presenter extends BasePresenter<View> {
        void getOrderInfo(String courseId, String couponId);

        void getPayInfo(int payType, String orderNumber);
    }

}
