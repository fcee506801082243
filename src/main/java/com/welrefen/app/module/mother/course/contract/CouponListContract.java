/*
 * Coupon list contract: the presenter loads the first page for an order value and a coupon type,
 * then loads further pages. The view receives a replacement list, appended lists, and total,
 * usable and used counts.
 */
package com.welrefen.app.module.mother.course.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.mother.CouponItemBean;

import java.util.List;

public interface CouponListContract {

    interface View extends BaseView {
        void setData(List<CouponItemBean> couponList);

        void setMoreData(List<CouponItemBean> couponList);

        void setCount(int total, int useful, int used);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(String orderValue, int couponType);

        void getMoreData();
    }

}
