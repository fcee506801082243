/*
 * Contract for the personal tryout index. The presenter adds nothing to BasePresenter, and the
 * view only gets onTryoutIndexEvent, which has no payload.
 */
package com.welrefen.app.module.tryout.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;

/**
 * 个人试用和申请
 */

public interface UserTryoutIndexContract {

    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
        void onTryoutIndexEvent();
    }
}
