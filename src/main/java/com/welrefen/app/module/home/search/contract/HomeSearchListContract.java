/*
 * Defines the presenter and view pair for a single-category result list. getData starts a search
 * in one category and getMoreData fetches the next page, with results delivered through setData
 * and setMoreData.
 */
package com.welrefen.app.module.home.search.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;

import java.util.List;

public interface HomeSearchListContract {

	interface Presenter extends BasePresenter<HomeSearchListContract.View> {
		void getData(int category, String query);

		void getMoreData();
	}

	interface View extends BaseView {
		void setData(List<SearchItemTypeBean> data);

		void setMoreData(List<SearchItemTypeBean> data);
	}
}
