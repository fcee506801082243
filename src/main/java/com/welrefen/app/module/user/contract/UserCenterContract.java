/*
 * Declares a user center page of notes. getUserNotes starts a listing by searchType and target,
 * and loadMoreData takes no arguments, so it relies on what the presenter kept from that call.
 * Both pages arrive as a UserCenterIndexBean.
 */
package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.user.UserCenterIndexBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.module.note.event.NoteShareNotify;

public interface UserCenterContract extends BasePresenter {

    interface View extends BaseView {

        void setMoreData(UserCenterIndexBean indexBean);

        void setData(UserCenterIndexBean indexBean);

        void followSuccess(EmptyBean emptyBean);

        void supportSuccess(EmptyBean empty);

        void onNoteEvent(RxNoteEvent noteEvent);

        void onNoteShareNotify(NoteShareNotify event);
    }

    interface Presenter extends BasePresenter<View> {

        void loadMoreData();

        void getUserNotes(int searchType, String target);

        /**
         * hasAttention carries the current follow state in. followSuccess gets only an EmptyBean,
         * so the view must track which way the follow went.
         */
        void addFollow(String userId, boolean hasAttention);

        /**
         * count is the support count before this praise; supportSuccess reports count + 1.
         */
        void addSupport(String targetId, int count, String supportType);
    }

}
