package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.RxNoteEvent;

import java.util.List;

public interface UserAttentionContract extends BasePresenter {

    interface View extends BaseView {

        void setMoreData(List<UserItemBean> userList);

        void setData(List<UserItemBean> userList);

        void followSuccess(EmptyBean empty, int attentionType);

        void onNoteEvent(RxNoteEvent noteEvent);

        void showAttentionHint(boolean isShow);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Takes no arguments, so the type and uid given to getUser must be kept by the presenter
         * for later pages.
         */
        void loadMoreData();

        void getUser(int attentionType, String uid);

        /**
         * attentionType is handed back unchanged to View.followSuccess, so the view knows which
         * list the follow came from.
         */
        void addFollow(String userId, int attentionType);

    }

}
