/*
 * Declares the calls between the subject detail screen and its presenter. The presenter takes
 * three requests: load a subject by id, add a support, and add a comment. The view has five
 * callbacks, for detail data, note events, a measured size and the two success results.
 */
package com.welrefen.app.module.home.subject.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.subject.SubjectDetailBean;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.RxNoteEvent;

public interface SubjectDetailContract {
    interface View extends BaseView {
        void setSubjectDetail(SubjectDetailBean data);

        void onNoteEvent(RxNoteEvent event);

        void measureSuccess(int width, int height);

        /**
         * The int position is handed back alongside the result, matching the position argument
         * that addSupport takes.
         */
        void supportSuccess(EmptyBean data, int position);

        void commentSuccess(EmptyBean data);
    }

    interface Presenter extends BasePresenter<SubjectDetailContract.View> {
        void getSubjectDetail(String id);

        void addSupport(String articleId, int position);

        void addComment(String articleId, String content);
    }
}
