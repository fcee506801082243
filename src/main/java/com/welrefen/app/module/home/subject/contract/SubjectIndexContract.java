/*
 * Declares the subject index screen's contract: the presenter offers getSubjectIndex with no
 * arguments, and the view receives a SubjectIndexBean through setSubjectData.
 */
package com.welrefen.app.module.home.subject.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.subject.SubjectIndexBean;

public interface SubjectIndexContract {
    interface View extends BaseView {
        void setSubjectData(SubjectIndexBean data);
    }

    interface Presenter extends BasePresenter<SubjectIndexContract.View> {
        void getSubjectIndex();
    }
}
