/*
 * Declares the view-presenter contract for a subject page: the presenter fetches a subject by id
 * and then further pages, and the view receives each result as a ShopSubjectIndexBean, the first
 * through setData and later ones through setMoreData.
 */
package com.welrefen.app.module.shop.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectIndexBean;

public interface ShopSubjectIndexContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取专题数据
         *
         * @param id
         */
        void getData(int id);

        /**
         * 获取更多专题数据
         */
        void getMoreData();
    }


    interface View extends BaseView {
        /**
         * 设置首页数据
         */
        void setData(ShopSubjectIndexBean data);

        /**
         * 设置更多专题数据
         *
         * @param data
         */
        void setMoreData(ShopSubjectIndexBean data);
    }
}
