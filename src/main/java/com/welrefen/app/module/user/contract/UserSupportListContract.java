package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.RxNoteEvent;

import java.util.List;

public interface UserSupportListContract extends BasePresenter {

    interface View extends BaseView {

        void setData(List<UserItemBean> userList);

        void setMoreData(List<UserItemBean> userList);

        void followSuccess(EmptyBean empty);

        void onNoteEvent(RxNoteEvent noteEvent);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * noteType is a String here. loadMoreData takes nothing, so the presenter must keep noteId
         * and noteType for later pages.
         */
        void loadData(String noteId, String noteType);

        void loadMoreData();

        void addFollow(String userId);
    }

}
