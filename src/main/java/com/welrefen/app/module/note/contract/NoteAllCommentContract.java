package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.note.NoteDetailBean;

/**
 * 全部点评
 */

public interface NoteAllCommentContract extends BasePresenter {

    interface View extends BaseView {

        void setNoteDetail(NoteDetailBean bean);

        void setMoreData(NoteDetailBean bean);

        void supportSuccess(EmptyBean bean);

        void addSuccess(EmptyBean bean);

        void onNoteEvent(RxNoteEvent event);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Loads the note, or for type 2 the tryout report, with its first page of comments.
         * loadMoreData continues on and answers through setMoreData.
         */
        void loadNoteDetail(String id,int type);

        void loadMoreData();

        /**
         * addSupport answers through supportSuccess, and addComment through addSuccess.
         */
        void addSupport(String id, int position, String type, int count);

        void addComment(String id, String content);

    }

}
