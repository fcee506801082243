/*
 * Pairs the tryout-application presenter and view. tryoutApply takes an ApiTryoutApply request,
 * and applySuccess gives the view the list of TryoutProductItemBean items on success.
 */
package com.welrefen.app.module.tryout.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.model.http.bean.ApiTryoutApply;

import java.util.List;

/**
 * 试用申请的接口类
 */

public interface TryoutApplyContract {

    interface Presenter extends BasePresenter<View> {
        void tryoutApply(ApiTryoutApply apiTryoutApply);
    }

    interface View extends BaseView {
        void applySuccess(List<TryoutProductItemBean> datas);
    }
}
