/*
 * Search start page data: Gson maps the "historyDatas" key to historyList and "hotDatas" to
 * hotList, so the field names differ from the JSON keys.
 */
package com.welrefen.app.model.home;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.home.search.SearchItemHistoryBean;
import com.welrefen.app.model.bean.home.search.SearchItemHotBean;

import java.util.List;

public class SearchIndexHotBean {
	@SerializedName(value = "historyDatas")
	public List<SearchItemHistoryBean> historyList;
	@SerializedName(value = "hotDatas")
	public List<SearchItemHotBean> hotList;
}
