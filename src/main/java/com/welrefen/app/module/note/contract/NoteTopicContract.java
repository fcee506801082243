/*
 * Declares the contract for topic search. The presenter runs a query, loads hot topics and fetches
 * more results for a query. The view receives each result set through its own list callback.
 */
package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;

import java.util.List;

public interface NoteTopicContract {

    interface View extends BaseView {

        void setTopicList(List<NoteTopicItemBean> data);

        void setHotTopicList(List<NoteTopicItemBean> data);

        void setMoreTopicList(List<NoteTopicItemBean> data);

    }

    interface Presenter extends BasePresenter<View> {

        void getTopic(String query);

        void getHotTopic();

        void getMoreTopic(String query);

    }

}
