/*
 * Contract for the tryout center. getData loads the first page and getMoreData, which takes no
 * arguments, loads further pages, answered by setData and setMoreData with a TryoutCenterIndexBean
 * each. tryoutRemind takes a product item, tryoutRemindSuccess reports success for one, and the
 * view also receives tryout and note bus events.
 */
package com.welrefen.app.module.tryout.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.tryout.TryoutCenterIndexBean;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.event.RxTryoutEvent;

/**
 * 试用中心的接口管理类
 */

public interface TryoutCenterContract {

    interface Presenter extends BasePresenter<View> {
        void getData();
        void getMoreData();
        void tryoutRemind(TryoutProductItemBean bean);
    }

    interface View extends BaseView {
        void setData(TryoutCenterIndexBean bean);
        void setMoreData(TryoutCenterIndexBean bean);
        void onTryoutEvent(RxTryoutEvent event);
        void onNoteEvent(RxNoteEvent event);
        void tryoutRemindSuccess(TryoutProductItemBean bean);
    }
}
