package com.welrefen.app.module.tryout.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.view.tryout.TryoutReportDetailHeaderLayout;

/**
 * 试用报告的详情的接口类
 */

public interface TryoutReportDetailContract {

    interface Presenter extends BasePresenter<TryoutReportDetailContract.View> {
        void getData(String reportId);
        /**
         * The header layout and the position travel with the request and come back in
         * supportSuccess, so the view knows which header or comment row the result is for.
         */
        void addSupport(String reportId, String supportType, int position, TryoutReportDetailHeaderLayout headerLayout);
        void addComment(String reportId, String content);
        /**
         * followed is echoed in followSuccess, so the view can tell which state the request was
         * for.
         */
        void addFollow(String userId, boolean followed);

    }

    interface View extends BaseView {
        void setData(NoteDetailBean noteDetailBean);
        void supportSuccess(EmptyBean emptyBean, int position, TryoutReportDetailHeaderLayout headerLayout);
        void commentSuccess(EmptyBean emptyBean);
        void followSuccess(EmptyBean emptyBean, boolean followed);
        void onNoteEvent(RxNoteEvent event);
    }
}
