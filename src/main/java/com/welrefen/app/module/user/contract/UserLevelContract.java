/*
 * Declares a level screen with a single fetch: loadData takes no arguments, and one
 * UserLevelIndexBean arrives through setData, with no paging.
 */
package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.user.UserLevelIndexBean;

public interface UserLevelContract extends BasePresenter {

    interface View extends BaseView {

        void setData(UserLevelIndexBean indexBean);

    }

    interface Presenter extends BasePresenter<View>{

        void loadData();

    }

}
