/*
 * getData and getMoreData take no arguments. Both setData and setMoreData receive a whole
 * HomeVideoIndexBean rather than a list, and setFlingState takes a boolean blockFling.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.video.HomeVideoIndexBean;

public interface HomeVideoListContract {
    interface Presenter extends BasePresenter<HomeVideoListContract.View> {
        void getData();
        void getMoreData();
        void addBannerIntegralEvent();
    }
    interface View extends BaseView {
        void setData(HomeVideoIndexBean videoIndexBean);
        void setMoreData(HomeVideoIndexBean videoIndexBean);
        void setFlingState(boolean blockFling);
    }
}
