/*
 * Year card home contract: the presenter loads the first page and then more pages, plus the card's
 * validity. The view gets the pages through setData and setMoreData, and the validity end time as
 * a long.
 */
package com.welrefen.app.module.mother.course.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.mother.YearCardIndexBean;

public interface YearCardIndexContract {

    interface View extends BaseView {
        void setData(YearCardIndexBean indexBean);

        void setMoreData(YearCardIndexBean indexBean);

        void setValidityTime(long endTime);
    }

    interface Presenter extends BasePresenter<View> {
        void getData();

        void getMoreData();

        void getCardValidity();
    }

}
