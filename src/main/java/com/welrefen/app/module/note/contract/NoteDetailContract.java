/*
 * Declares the contract for a note's detail page. The presenter loads the note, supports it,
 * comments, deletes the note, follows a user and fetches a token for a video. The view receives
 * the matching results and note events.
 */
package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.OssTokenBean;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.view.note.NoteDetailHeaderLayout;

public interface NoteDetailContract extends BasePresenter {

    interface View extends BaseView {

        void setNoteDetail(NoteDetailBean bean);

        /**
         * position and the header layout given to addSupport come back with the result, so the
         * same header gets updated.
         */
        void supportSuccess(EmptyBean bean, int position, NoteDetailHeaderLayout noteHeaderLayout);

        void commentSuccess(EmptyBean bean);

        void deleteNoteSuccess(EmptyBean bean);

        /**
         * Receives the bean for the token requested through getVideoOssToken.
         */
        void setOssToken(OssTokenBean bean);

        /**
         * Carries an isFollow flag of the same kind that addFollow takes.
         */
        void followSuccess(EmptyBean bean,boolean isFollow);

        void onNoteEvent(RxNoteEvent event);

    }

    interface Presenter extends BasePresenter<View> {

        void loadNoteDetail(String id);

        void addSupport(String id, String type, int position, NoteDetailHeaderLayout headerLayout);

        void addComment(String noteId, String content);

        void deleteNote(String noteId);

        void getVideoOssToken(String videoId);

        void addFollow(String userId, boolean isFollow);

    }

}
