/*
 * Shows one experience and orders it. loadData takes the list id and hands the detail bean to
 * setData. createOrder takes the experience id as a string and the activity id as an int. Success
 * comes back through createOrderSuccess, which carries no order data.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.experience.ShopExperienceDetailBean;

public interface ShopExperienceDetailContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置数据
         *
         * @param data
         */
        void setData(ShopExperienceDetailBean data);

        /**
         * 下单成功
         */
        void createOrderSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取体验详情数据
         *
         * @param id 列表id
         */
        void loadData(String id);

        /**
         * 生成体验订单
         *
         * @param id 体验id
         * @param activityId 活动id
         */
        void createOrder(String id, int activityId);
    }

}
