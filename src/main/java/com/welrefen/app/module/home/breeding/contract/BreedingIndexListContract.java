/*
 * Pairs the list screen with its presenter: getData and getMoreData request the first page and a
 * following one, and the results come back through setData to replace the list or setMoreData to
 * append to it.
 */
package com.welrefen.app.module.home.breeding.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.breeding.BreedingIndexBean;
import com.welrefen.app.model.bean.home.breeding.BreedingIndexItemBean;

public interface BreedingIndexListContract {
    interface View extends BaseView {
        void setData(BreedingIndexBean<BreedingIndexItemBean> bean);
        void setMoreData(BreedingIndexBean<BreedingIndexItemBean> bean);
    }

    interface Presenter extends BasePresenter<BreedingIndexListContract.View> {
        void getData();
        void getMoreData();
    }
}
