/*
 * Declares a member card form. loadMemberInfo fills the view through setMemberInfo, and
 * saveMemberInfo sends a ShopMemberCardBean whose completion is reported by the argument-free
 * saveSuccess.
 */
package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.ShopMemberCardBean;

public interface UserMemberCardContract extends BasePresenter {

    interface View extends BaseView {

        void setMemberInfo(ShopMemberCardBean memberCardBean);

        void saveSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void saveMemberInfo(ShopMemberCardBean memberCardBean);

        void loadMemberInfo();
    }

}
