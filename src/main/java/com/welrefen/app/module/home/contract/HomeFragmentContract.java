/*
 * Presenter and View for a home fragment that combines a state index, note data and note actions
 * such as support and follow. getHomeStateIndex and getNoteData both take a homeTab String.
 * getNoteData takes a HomeStateModel, the same type the View receives in setStateIndex beside a
 * NoteSquareIndexBean.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.api.model.ApiStateIndex;
import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.home.HomeStateModel;
import com.welrefen.core.base.BaseEvent;

public interface HomeFragmentContract extends BasePresenter {
    interface Presenter extends BasePresenter<HomeFragmentContract.View> {
        void addBannerIntegralEvent();
        void getHomeStateIndex(ApiStateIndex stateIndex, String homeTab);
        void getNoteData(HomeStateModel indexModel, String homeTab);
        void addSupport(String noteId, String type, int count);
        void addFollow(String userId, boolean follow);
    }

    interface View extends BaseView {
        void setStateIndex(HomeStateModel stateModel, NoteSquareIndexBean indexBean);
        void supportSuccess(EmptyBean emptyBean);
        void followSuccess(EmptyBean emptyBean);
        void refreshVoiceState();
        /**
         * Besides results, the View takes event objects: an RxNoteEvent here and a BaseEvent in
         * onCommonEvent.
         */
        void onNoteEvent(RxNoteEvent noteEvent);
        void onCommonEvent(BaseEvent baseEvent);
    }
}
