package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.annotation.shop.CollectionType;
import com.welrefen.app.model.bean.shop.collect.ShopCollectionItemBean;

import java.util.List;

public interface ShopCollectionListContract extends BasePresenter {

    interface View extends BaseView {
        /**
         * 设置数据
         *
         * @param data
         */
        void setData(List<ShopCollectionItemBean> data);

        /**
         * 收藏操作回调
         *
         * @param action
         */
        void controlSuccess(int action);
    }

    /**
     * loadData accepts only CollectionType values. deleteCollection removes one favorite by id and
     * type, and the view learns the result through controlSuccess with the action.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取收藏列表数据
         *
         * @param type
         */
        void loadData(@CollectionType int type);

        /**
         * 删除收藏
         *
         * @param id
         * @param type
         */
        void deleteCollection(String id, int type);
    }

}
