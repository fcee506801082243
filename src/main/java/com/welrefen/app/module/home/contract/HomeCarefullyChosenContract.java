/*
 * The Presenter's request is an ApiStateIndex, and the View receives a
 * HomeCarefullyChosenIndexBean through setData. The View also takes a boolean blockFling through
 * setFlingState.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.api.model.ApiStateIndex;
import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenIndexBean;

public interface HomeCarefullyChosenContract {
    interface Presenter extends BasePresenter<HomeCarefullyChosenContract.View> {
        void getData(ApiStateIndex stateIndex);
    }
    interface View extends BaseView {
        void setData(HomeCarefullyChosenIndexBean bean);
        void setFlingState(boolean blockFling);
    }
}
