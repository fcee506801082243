/*
 * Declares a minimal contract: the view has a single onSendEvent callback and the presenter adds
 * nothing to BasePresenter.
 */
package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;

public interface NoteIndexContract {

    interface View extends BaseView {

        void onSendEvent();

    }

    interface Presenter extends BasePresenter<View> {


    }

}
