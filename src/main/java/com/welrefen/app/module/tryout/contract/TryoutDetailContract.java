/*
 * Contract for one product's tryout detail. getData(productId) is answered by setData,
 * addSupport(reportId, count) by supportSuccess with an EmptyBean, and tryoutRemind(productId) by
 * tryoutRemindSuccess, which takes no arguments. The view also handles tryout and note bus events
 * and an onTryoutIndexEvent with no payload.
 */
package com.welrefen.app.module.tryout.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.tryout.TryoutDetailBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.event.RxTryoutEvent;

/**
 * 试用申请的详情的接口类
 */

public interface TryoutDetailContract {

    interface Presenter extends BasePresenter<TryoutDetailContract.View> {
        void getData(String productId);
        void addSupport(String reportId, int count);
        void tryoutRemind(String productId);
    }

    interface View extends BaseView {
        void setData(TryoutDetailBean tryoutDetailBean);
        void supportSuccess(EmptyBean emptyBean);
        void tryoutRemindSuccess();
        void onTryoutEvent(RxTryoutEvent event);
        void onTryoutIndexEvent();
        void onNoteEvent(RxNoteEvent event);
    }
}
