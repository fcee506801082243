/*
 * Coupon redemption by code: the presenter's getCoupon reports success back through the view's
 * getCouponSuccess.
 */
package com.welrefen.app.module.mother.course.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;

public interface MotherCourseCouponContract {

    interface View extends BaseView {
        void getCouponSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getCoupon(String code);
    }

}
