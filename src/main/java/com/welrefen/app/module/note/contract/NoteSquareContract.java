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
         * The show type given to loadData comes back together with the data.
         */
        void setData(NoteSquareIndexBean bean, String showType);

        void setMoreData(NoteSquareIndexBean bean);

        void followSuccess(EmptyBean bean);

        void supportSuccess(EmptyBean bean);

        void onNoteEvent(RxNoteEvent event);

        void onNoteShareNotify(NoteShareNotify notify);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * showType and catId pick which notes are loaded. loadMoreData answers through
         * setMoreData.
         */
        void loadData(String showType, int catId, String lastRefresh);

        void loadMoreData();

        void addFollow(String follow_uid);

        void addSupport(String id, int count, String type);

    }

}
