/*
 * Presenter and View for a voice list chosen by an int category. getMoreData takes no arguments,
 * so the Presenter has to keep what it needs from the last getData call.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.GestationGuideVoiceListBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface GestationGuideVoiceListContract {
    interface Presenter extends BasePresenter<GestationGuideVoiceListContract.View> {
        void getData(int catg);
        void getMoreData();
        /**
         * The caller supplies the RxPermissions instance. position and isAudioActivity match the
         * last two parameters of View.grantedPermission.
         */
        void checkPermissions(RxPermissions rxPermissions, int position, boolean
                isAudioActivity);
    }

    interface View extends BaseView {
        void setData(GestationGuideVoiceListBean bean);
        void setMoreData(GestationGuideVoiceListBean bean);
        void grantedPermission(boolean needStartPlay, int position, boolean
                isAudioActivity);
        void refreshVoiceState();
    }
}
