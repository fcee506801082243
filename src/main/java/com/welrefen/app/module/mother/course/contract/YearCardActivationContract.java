/*
 * Year card activation by code: the presenter submits the code, and the view's activationSuccess
 * is its success callback.
 */
package com.welrefen.app.module.mother.course.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;

public interface YearCardActivationContract {

    interface View extends BaseView {
        void activationSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void activationCode(String code);
    }

}
