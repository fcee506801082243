/*
 * Pairs the view and presenter of the logistics company list. A call to getData on the presenter
 * ends with the fetched companies handed to the view's setData as a whole list.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.order.LogisticsCompanyItemBean;

import java.util.List;

public interface LogisticsCompanyContract {

    interface View extends BaseView {
        /**
         * 设置物流公司列表数据
         *
         * @param data
         */
        void setData(List<LogisticsCompanyItemBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取物流公司列表数据
         */
        void getData();
    }
}
