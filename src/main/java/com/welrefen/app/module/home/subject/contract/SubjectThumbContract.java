/*
 * Declares the subject thumbnail screen's contract. The presenter loads a subject and collects a
 * subject, each by id. The view receives a SubjectThumbIndexBean and a no-argument collect
 * callback.
 */
package com.welrefen.app.module.home.subject.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.subject.SubjectThumbIndexBean;

public interface SubjectThumbContract {
    interface View extends BaseView {
        void setSubjectData(SubjectThumbIndexBean data);

        void collectSuccess();
    }

    interface Presenter extends BasePresenter<SubjectThumbContract.View> {
        void getSubjectIndex(String id);

        void collectSubject(String id);
    }
}
