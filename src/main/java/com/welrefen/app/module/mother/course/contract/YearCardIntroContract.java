/*
 * Year card intro contract: the presenter's getCardValidity query answers through the view's
 * setValidityTime, which takes the end time as a long.
 */
package com.welrefen.app.module.mother.course.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;

public interface YearCardIntroContract {

    interface View extends BaseView {
        void setValidityTime(long endTime);
    }

    interface Presenter extends BasePresenter<View> {
        void getCardValidity();
    }

}
