/*
 * Declares the contract for the topic category screen: the presenter has one call to fetch topics,
 * and the view has one callback that receives them as a list.
 */
package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;

import java.util.List;

public interface NoteTopicCategoryContract extends BasePresenter {

    interface View extends BaseView {

        void setTopicList(List<NoteTopicItemBean> data);

    }

    interface Presenter extends BasePresenter<View> {

        void getTopicList();

    }

}
