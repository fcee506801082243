/*
 * Declares the contract between an activity-list screen and its presenter. The presenter has calls
 * for a first page and a further page of activities, and the view accepts each as a list.
 */
package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.NoteActivityItemBean;

import java.util.List;

public interface NoteActiveListContract extends BasePresenter {

    interface View extends BaseView {

        void setData(List<NoteActivityItemBean> data);

        void setMoreData(List<NoteActivityItemBean> data);

    }

    interface Presenter extends BasePresenter<View> {

        void getData();

        void getMoreData();

    }

}
