/*
 * Contract for the user's own tryout reports. getData and getMoreData take no arguments and load
 * the first and later pages into setData and setMoreData. onNoteEvent passes note bus events to
 * the view.
 */
package com.welrefen.app.module.tryout.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.app.model.event.RxNoteEvent;

import java.util.List;

/**
 * 个人试用报告
 */

public interface UserTryoutReportContract {

    interface Presenter extends BasePresenter<View> {
        void getData();
        void getMoreData();
    }

    interface View extends BaseView {
        void setData(List<TryoutReportItemBean> datas);
        void setMoreData(List<TryoutReportItemBean> datas);
        void onNoteEvent(RxNoteEvent event);
    }
}
