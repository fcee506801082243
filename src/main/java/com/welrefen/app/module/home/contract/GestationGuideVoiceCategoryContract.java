/*
 * A Presenter with a no-argument getData, and a View whose setData receives a list of
 * GestationGuideVoiceCateBean, bound together through BasePresenter's type parameter.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.GestationGuideVoiceCateBean;

import java.util.List;

public interface GestationGuideVoiceCategoryContract {
    interface Presenter extends BasePresenter<GestationGuideVoiceCategoryContract.View> {
        void getData();
    }

    interface View extends BaseView {
        void setData(List<GestationGuideVoiceCateBean> GestationGuideVoiceCateBean);
    }
}
