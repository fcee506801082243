/*
 * Signs up for one activity by its id, and the view learns of success through applySuccess, which
 * carries no data.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;

public interface ShopActivityDetailContract extends BasePresenter {

    interface View extends BaseView {
        void applySuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void signUp(String activityId);
    }

}
