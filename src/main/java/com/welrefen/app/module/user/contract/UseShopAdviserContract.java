package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;

import java.util.List;

public interface UseShopAdviserContract extends BasePresenter {

    interface View extends BaseView{

        void setData(List<ShopStoreAdviserItemBean> adviserList);

    }

    interface Presenter extends BasePresenter<View>{

        /**
         * One entry point serves both cases, selected by showProgress; either result arrives
         * through the single setData callback.
         */
        void loadData(boolean showProgress);

    }

}
