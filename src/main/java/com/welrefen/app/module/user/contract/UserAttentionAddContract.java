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
         * isRecommend is delivered alongside the list: true for the recommend list, false for a
         * search result.
         */
        void setData(List<UserItemBean> userList, boolean isRecommend);

        void followSuccess(EmptyBean empty);

        void onNoteEvent(RxNoteEvent noteEvent);
    }

    interface Presenter extends BasePresenter<View> {

        void loadUser(int listType, String keyword);

        /**
         * Takes only listType. keyword is given to loadUser alone, so the presenter has to keep it
         * for later pages.
         */
        void loadMoreData(int listType);

        void addFollow(String userId);

    }
}
