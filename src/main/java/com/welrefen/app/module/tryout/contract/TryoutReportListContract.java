/*
 * Contract for a product's tryout report list. getData(productId) starts the list and getMoreData
 * continues it with no arguments, so the presenter must keep the product between calls. Pages
 * arrive through setData and setMoreData, and addSupport is answered by supportSuccess.
 */
package com.welrefen.app.module.tryout.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.app.model.event.RxNoteEvent;

import java.util.List;

/**
 * 试用报告的列表的接口类
 */

public interface TryoutReportListContract {

    interface Presenter extends BasePresenter<View> {
        void getData(String productId);
        void getMoreData();
        void addSupport(String reportId, int count);
    }

    interface View extends BaseView {
        void setData(List<TryoutReportItemBean> datas);
        void setMoreData(List<TryoutReportItemBean> datas);
        void supportSuccess(EmptyBean bean);
        void onNoteEvent(RxNoteEvent event);
    }
}
