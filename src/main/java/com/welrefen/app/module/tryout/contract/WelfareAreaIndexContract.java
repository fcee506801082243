/*
 * Contract for the welfare area index. getData is answered by setData with one
 * TryoutWelfareAreaIndexBean, while addBannerIntegralEvent has no matching view callback.
 */
package com.welrefen.app.module.tryout.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.tryout.TryoutWelfareAreaIndexBean;

/**
 * 福利区的接口
 */

public interface WelfareAreaIndexContract {

    interface Presenter extends BasePresenter<View> {
        void getData();
        void addBannerIntegralEvent();
    }

    interface View extends BaseView {
        void setData(TryoutWelfareAreaIndexBean bean);
    }
}
