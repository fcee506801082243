/*
 * Contract for a product's tryout user list. getData(productId) fills the first page through
 * setData, and getMoreData, which takes no arguments, appends later pages through setMoreData.
 */
package com.welrefen.app.module.tryout.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.tryout.TryoutUserItemBean;

import java.util.List;

/**
 * 试用用户列表的接口
 */

public interface TryoutUserListContract {

    interface Presenter extends BasePresenter<View> {
        void getData(String productId);
        void getMoreData();
    }

    interface View extends BaseView {
        void setData(List<TryoutUserItemBean> datas);
        void setMoreData(List<TryoutUserItemBean> datas);
    }
}
