package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.module.note.event.NoteShareNotify;

public interface NoteSquareContract extends BasePresenter {

    interface View extends BaseView {

        /**
         * The city name given to loadData comes back together with the data.
         */
        void setData(NoteSquareIndexBean bean, String cityName);

        void setMoreData(NoteSquareIndexBean bean);

        void followSuccess(EmptyBean bean);

        void supportSuccess(EmptyBean bean);

        void onNoteEvent(RxNoteEvent event);

        void onNoteShareNotify(NoteShareNotify notify);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * filterType and type pick which notes are loaded. loadMoreData answers through
         * setMoreData.
         */
        void loadData(String cityName, int type, String filterType);

        void loadMoreData();

        void addFollow(String follow_uid);

        void addSupport(String id, int type, String longCommentId);

    }

}
