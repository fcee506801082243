/*
 * Defines the ranking screen: a Presenter bound to this View loads ranking data for a month
 * string, and the View receives the whole index bean.
 */
package com.welrefen.app.module.integral.mall.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.integral.mall.IntegralRankingIndexBean;

public interface IntegralRankingContract {

    interface View extends BaseView {

        void setData(IntegralRankingIndexBean bean);

    }

    interface Presenter extends BasePresenter<View> {

        void getData(String month);

    }
}
