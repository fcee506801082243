/*
 * Pairs a view with a presenter for the discovery index: getData and getMoreData fetch pages, and
 * their results reach the view through setData and setMoreData respectively.
 */
package com.welrefen.app.module.discovery.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.discovery.DiscoveryIndexBean;

public interface DiscoveryIndexContract {
    interface View extends BaseView {
        void setData(DiscoveryIndexBean data);

        void setMoreData(DiscoveryIndexBean data);
    }

    interface Presenter extends BasePresenter<DiscoveryIndexContract.View> {
        void getData();

        void getMoreData();
    }
}
