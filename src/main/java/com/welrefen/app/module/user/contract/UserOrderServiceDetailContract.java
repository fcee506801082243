package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.user.UserOrderServiceDetailBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Declares an after-sale service detail screen keyed by giftServiceId. The presenter loads the
 * detail and cancels the service, and the view gets setServiceDetail and the argument-free
 * cancelSuccess. A call permission check with a phone number completes the set.
 */
public interface UserOrderServiceDetailContract {

    interface View extends BaseView {

        void setServiceDetail(UserOrderServiceDetailBean serviceDetailBean);

        void cancelSuccess();

        void grantedPermission(boolean isGranted, String phone);
    }

    interface Presenter extends BasePresenter<View> {

        void getServiceDetail(String giftServiceId);

        void cancelService(String giftServiceId);

        /**
         * The caller supplies the RxPermissions instance. The phone number is handed back in
         * grantedPermission.
         */
        void checkPermission(RxPermissions permissions, String phone);
    }

}
