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
         * @param position
         */
        void controlSuccess(int position);
    }

    /**
     * loadData accepts only CollectionType values. deleteCollection removes one favorite by its
     * collection id, and the view learns the result through controlSuccess with the position.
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
         * @param collectionId
         * @param position
         */
        void deleteCollection(String collectionId, int position);
    }

}
