/*
 * getData, getMoreData and setRedPointRead take no arguments and return nothing. The View takes
 * lists of HomeNurtureTabloidItemBean, a setNeedRefresh call and a boolean blockFling.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.HomeNurtureTabloidItemBean;

import java.util.List;

public interface HomeNurtureTabloidContract {
    interface Presenter extends BasePresenter<HomeNurtureTabloidContract.View> {
        void getData();
        void getMoreData();
        void setRedPointRead();
    }
    interface View extends BaseView {
        void setData(List<HomeNurtureTabloidItemBean> items);
        void setMoreData(List<HomeNurtureTabloidItemBean> items);
        void setNeedRefresh();
        void setFlingState(boolean blockFling);
    }
}
