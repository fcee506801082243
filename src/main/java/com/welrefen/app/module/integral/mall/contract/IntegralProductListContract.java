/*
 * Defines the product list screen: a Presenter typed to this View loads first and further pages
 * with no arguments, and the View receives each list plus integer-coded mall events.
 */
package com.welrefen.app.module.integral.mall.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductItemBean;

import java.util.List;

public interface IntegralProductListContract {

    interface View extends BaseView {

        void setData(List<IntegralMallProductItemBean> data);

        void setMoreData(List<IntegralMallProductItemBean> data);

        void onIntegralMallEvent(int type);

    }

    interface Presenter extends BasePresenter<View> {

        void getData();

        void getMoreData();


    }
}
