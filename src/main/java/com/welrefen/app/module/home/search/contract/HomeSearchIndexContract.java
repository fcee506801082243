/*
 * Defines the search landing screen's presenter and view pair. The presenter loads hot and history
 * entries, runs a combined search and deletes a history entry, and the view receives each result
 * as a list of typed items.
 */
package com.welrefen.app.module.home.search.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;

import java.util.List;

public interface HomeSearchIndexContract {

	interface Presenter extends BasePresenter<HomeSearchIndexContract.View> {
		void getHotIndex();

		void searchData(String query);

		void deleteHistory(String query);
	}

	interface View extends BaseView {
		void setHotData(List<SearchItemTypeBean> data);

		void setSearchData(List<SearchItemTypeBean> data);

		void deleteSuccess();
	}
}
