package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.user.UserOrderServiceDetailBean;

public interface UserOrderServiceFillContract {

    interface View extends BaseView {

        void setServiceDetail(UserOrderServiceDetailBean serviceDetailBean);

        void addExpressSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void getServiceDetail(String giftServiceId);

        /**
         * Order is service id, then company, then number. All three are Strings, so swapped
         * arguments still compile.
         */
        void addServiceExpress(String giftServiceId, String expressCompany,
                               String expressNo);
    }

}
