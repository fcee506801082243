/*
 * getData and getMoreData take no arguments. The View receives first and further lists of
 * HomeExpertItemBean, plus a boolean blockFling through setFlingState.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.expert.HomeExpertItemBean;

import java.util.List;

public interface HomeExpertListContract {
    interface Presenter extends BasePresenter<HomeExpertListContract.View> {
        void getData();
        void getMoreData();
    }
    interface View extends BaseView {
        void setData(List<HomeExpertItemBean> items);
        void setMoreData(List<HomeExpertItemBean> items);
        void setFlingState(boolean blockFling);
    }
}
