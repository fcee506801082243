/*
 * Declares the contract for a topic's note feed. The presenter loads and extends the topic's
 * notes, follows users and supports notes. The view receives lists, action results and note
 * events.
 */
package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.event.RxNoteEvent;

import java.util.List;

public interface NoteTopicDetailsContract extends BasePresenter {

    interface View extends BaseView {

        void setData(List<NoteItemBean> data);

        void setMoreData(List<NoteItemBean> data);

        void followSuccess(EmptyBean bean);

        void supportSuccess(EmptyBean bean);

        void onNoteEvent(RxNoteEvent event);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * showType picks which notes of the topic are loaded. getMoreData answers through
         * setMoreData.
         */
        void getData(String topicId, String showType);

        void getMoreData();

        /**
         * Neither addFollow nor addSupport takes a list position, and their results carry only the
         * bean.
         */
        void addFollow(String follow_uid);

        void addSupport(String id, int count, String type);

    }

}
