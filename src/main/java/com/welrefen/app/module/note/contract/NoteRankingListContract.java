/*
 * Declares the contract for a ranking list: the presenter loads one ranking picked by an int type,
 * and the view receives it as a list of ranking items.
 */
package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.note.NoteRankingItemBean;

import java.util.List;

public interface NoteRankingListContract extends BasePresenter {

    interface View extends BaseView {

        void setData(List<NoteRankingItemBean> data);

    }

    interface Presenter extends BasePresenter<View> {

        void getData(int type);

    }

}
