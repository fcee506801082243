/*
 * Declares the contract for the followed-users note feed. The presenter loads and extends the
 * feed, follows a user and supports a note. The view receives lists, action results, a hint
 * toggle, a load-more switch and note events.
 */
package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteSquareItemBean;
import com.welrefen.app.model.event.RxNoteEvent;

import java.util.List;

public interface NoteAttentionContract extends BasePresenter {

    interface View extends BaseView {

        void setData(List<NoteSquareItemBean> data);

        void setMoreData(List<NoteSquareItemBean> data);

        void followSuccess(EmptyBean bean, int position);

        void supportSuccess(EmptyBean bean);

        void showAttentionHint(boolean isShow);

        void enableLoadMore();

        void onNoteEvent(RxNoteEvent event);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * isLogin tells the presenter whether the user is logged in. loadMoreData answers
         * through setMoreData.
         */
        void getUserFollow(boolean isLogin);

        void loadMoreData();

        /**
         * addFollow and followSuccess both carry an int position, so a result can be matched to
         * its row.
         */
        void addFollow(String fuid, int position);

        void addSupport(String id, int count, String type);

    }

}
