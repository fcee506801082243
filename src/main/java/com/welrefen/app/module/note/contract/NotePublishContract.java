/*
 * Declares the contract for publishing a note. The presenter fetches a report's details and runs
 * runtime permission checks through RxPermissions. The view receives the details and a notice that
 * permissions were granted.
 */
package com.welrefen.app.module.note.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.note.NoteDetailBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface NotePublishContract {

    interface View extends BaseView {

        void setReportDetail(NoteDetailBean noteDetailBean);

        /**
         * Takes a requestCode, as checkPermissions does, so a view that issues several permission
         * requests can tell them apart.
         */
        void grantedPermissions(int requestCode);

    }

    interface Presenter extends BasePresenter<View> {

        void getReportDetail(String noteId);

        void checkPermissions(RxPermissions rxPermissions, int requestCode, String... permissions);

    }

}
