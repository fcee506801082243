/*
 * Declares the login screen's view and presenter pair. The Presenter is tied to this View by
 * BasePresenter<View> and takes request models for an SMS code, password, code and auth logins,
 * and three profile updates. Each of its methods returns void, so results reach the screen only
 * through the View callbacks.
 */
package com.welrefen.app.module.user.contract;

import com.welrefen.app.api.model.ApiLogin;
import com.welrefen.app.api.model.ApiRegister;
import com.welrefen.app.api.model.ApiStateInfo;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.annotation.LoginType;
import com.welrefen.app.model.user.UserInfoModel;

public interface LoginContract extends BasePresenter {

    interface View extends BaseView {

        void loginSuccess();

        /**
         * Receives the SMS key the code was sent with, which the view keeps for the code login.
         */
        void sendCodeSuccess(String token);

        void setUserInfo(UserInfoModel userInfo, @LoginType int type);

        /**
         * The flag can tell a period update from the other two, but it cannot tell the pregnancy
         * update from the baby update.
         */
        void updateSuccess(boolean isPeriodInfo);
    }

    interface Presenter extends BasePresenter<View> {

        void getMobileCode(ApiRegister api);

        void login(ApiLogin api);

        void codeLogin(ApiLogin api);

        void authLogin(ApiLogin api);

        void updatePeriodInfo(ApiStateInfo api);

        void updatePregnancyInfo(ApiStateInfo api);

        void updateBabyInfo(ApiUserInfo api);
    }

}
