/*
 * A Presenter that requests growth detail by a String id, and a View whose setData takes a single
 * GrowthDetailBean.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.GrowthDetailBean;

public interface GrowthDetailContract {
    interface Presenter extends BasePresenter<GrowthDetailContract.View> {
        void getData(String id);
    }
    interface View extends BaseView {
        void setData(GrowthDetailBean bean);
    }
}
