package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.order.ApplyServicePreInfoBean;
import com.welrefen.app.model.http.bean.shop.ApiOrderServiceApply;
import com.lzy.imagepicker.bean.ImageItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * Declares an after-sale service application form. getServicePreInfo loads prefill data by order
 * id and gift detail id. checkPermissions takes any number of permission strings with the caller's
 * RxPermissions. Photos are uploaded together with the same ApiOrderServiceApply that
 * addCustomerService submits.
 */
public interface UserOrderServiceApplyContract {

    interface View extends BaseView {

        void grantedPermissions();

        void applySuccess();

        void setServicePreInfo(ApplyServicePreInfoBean servicePreInfoBean);
    }

    interface Presenter extends BasePresenter<View> {

        void getServicePreInfo(String orderId, String giftDetailId);

        void checkPermissions(RxPermissions rxPermissions, String... permission);

        void addCustomerService(ApiOrderServiceApply api);

        void uploadServicePhotos(List<ImageItem> images, ApiOrderServiceApply apiApply);
    }

}
