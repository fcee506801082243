/*
 * Presenter and View for a week detail screen with voice entries. Week data is requested by a
 * String week, while voice data is requested by an int week plus a position.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.GestationGuideVoiceListBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailVoiceBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface GestationWeekDetailContract {
    interface Presenter extends BasePresenter<GestationWeekDetailContract.View> {
        void getData(String week);
        /**
         * position has the same type and name as the second parameter of View.setVoiceData.
         */
        void getVoiceData(int week, int position);
        /**
         * The bean passed here has the same type as the one View.grantedPermission receives with
         * needStartPlay.
         */
        void checkPermissions(RxPermissions rxPermissions, GestationWeekDetailVoiceBean gestationGuideVoiceBean);
    }

    interface View extends BaseView {
        void setData(GestationWeekDetailBean bean);
        void setVoiceData(GestationGuideVoiceListBean bean, int position);
        void grantedPermission(boolean needStartPlay, GestationWeekDetailVoiceBean bean);
        void refreshVoiceState();
    }
}
