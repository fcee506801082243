/*
 * Pairs a Presenter with this View through BasePresenter's type parameter. getData and upFetchData
 * take an int type, getMoreData takes none, and each View method receives a list of
 * BabyGrowthItemBean.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.BabyGrowthItemBean;

import java.util.List;

public interface BabyGrowthContract {
    interface Presenter extends BasePresenter<BabyGrowthContract.View> {
        void getData(int type);
        void getMoreData();
        void upFetchData(int type);
    }
    interface View extends BaseView {
        void setData(List<BabyGrowthItemBean> items);
        void setMoreData(List<BabyGrowthItemBean> items);
        void setUpFetchData(List<BabyGrowthItemBean> items);
    }
}
