package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.RxNoteEvent;

import java.util.List;

public interface UserAttentionAddContract extends BasePresenter {

    interface View extends BaseView {

        void setMoreData(List<UserItemBean> userList);

        /**
         * hasUser is delivered alongside the list rather than worked out from its size.
         */
        void setData(List<UserItemBean> userList, boolean hasUser);

        void followSuccess(EmptyBean empty);

        void onNoteEvent(RxNoteEvent noteEvent);
    }

    interface Presenter extends BasePresenter<View> {

        void loadUser(int orderType, String orderField);

        /**
         * Takes only orderType. orderField is given to loadUser alone, so the presenter has to
         * keep it for later pages.
         */
        void loadMoreData(int orderType);

        void addFollow(String userId);

    }
}
