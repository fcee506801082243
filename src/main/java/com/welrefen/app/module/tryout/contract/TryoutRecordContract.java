/*
 * Contract that UserTryoutRecordFragment implements. getData fills the first page through setData
 * and getMoreData appends through setMoreData. onRxEvent delivers tryout bus events, which the
 * fragment answers by reloading.
 */
package com.welrefen.app.module.tryout.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.tryout.TryoutRecordItemBean;
import com.welrefen.app.model.event.RxTryoutEvent;

import java.util.List;

/**
 * 个人试用页面
 */

public interface TryoutRecordContract {

    interface Presenter extends BasePresenter<View> {
        void getData();
        void getMoreData();
    }

    interface View extends BaseView {
        void setData(List<TryoutRecordItemBean> datas);
        void setMoreData(List<TryoutRecordItemBean> datas);
        void onRxEvent(RxTryoutEvent event);
    }
}
