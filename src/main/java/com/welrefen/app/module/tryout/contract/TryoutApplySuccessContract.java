/*
 * Contract for the page shown after applying. setData gives the view product items, and
 * tryoutRemind takes one item while tryoutRemindSuccess reports success for one. onTryoutEvent
 * delivers tryout bus events.
 */
package com.welrefen.app.module.tryout.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.model.event.RxTryoutEvent;

import java.util.List;

public interface TryoutApplySuccessContract {
    interface Presenter extends BasePresenter<View> {
        void tryoutRemind(TryoutProductItemBean bean);
    }

    interface View extends BaseView {
        void setData(List<TryoutProductItemBean> datas);
        void onTryoutEvent(RxTryoutEvent event);
        void tryoutRemindSuccess(TryoutProductItemBean bean);
    }
}
