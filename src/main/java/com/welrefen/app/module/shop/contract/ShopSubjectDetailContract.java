package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailIndexBean;

public interface ShopSubjectDetailContract {

    interface View extends BaseView {
        /**
         * 设置首页数据
         *
         * @param data
         */
        void setData(ShopSubjectDetailIndexBean data);

        /**
         * 收藏商品成功
         *
         * @param data
         */
        void collectSuccess(String data);

        /**
         * 取消收藏商品成功
         */
        void deleteSuccess();

        /**
         * 设置新的分享次数
         *
         * @param data
         */
        void setShareCount(String data);
    }

    /**
     * getData takes id and type as strings, while collectAction takes an int type. addShareCount
     * raises the subject's share count, and the view gets the new count as a string through
     * setShareCount.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取首页数据
         *
         * @param id
         * @param type
         */
        void getData(String id, String type);

        /**
         * 添加商品收藏
         *
         * @param goodsId
         */
        void collectAction(String goodsId, int type);

        /**
         * 取消商品收藏
         *
         * @param id
         */
        void deleteCollectAction(String id);

        /**
         * 添加分享次数
         *
         * @param id
         */
        void addShareCount(String id);
    }

}
