/*
 * Lets the user drill down a region tree and returns the chosen region to the caller. Each load
 * posts ApiRegionList(parentId) as JSON and fills the adapter with the returned children. Tapping
 * a level-1 or level-2 item records its id and name and loads its children. A level-3 item, or an
 * empty child list after a first non-empty one, ends the pick. finishWithRegion joins the names,
 * dropping repeats, and returns RESULT_OK with the name and three ids. parentId is kept in a field
 * so pull-to-refresh reloads the list currently shown.
 */
package com.welrefen.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.user.RegionListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiRegionList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.user.RegionItemBean;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RegionListActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Extra keys the caller reads from the result intent.
     */
    public static final String AREA_FULL_NAME = "area_full_name";
    public static final String AREA_PROVINCE_ID = "province_id";
    public static final String AREA_CITY_ID = "city_id";
    public static final String AREA_COUNTY_ID = "county_id";

    private RegionListAdapter regionAdapter;
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * Counts loads that returned at least one item. An empty first list shows the no-data view,
     * while an empty later list is a leaf. For example, after picking a city whose children come
     * back empty, the count is 2 and the pick finishes with no county.
     */
    private int loadCount = 0;

    /**
     * The first request asks for children of 0. Ids that are never picked stay 0 in the result.
     */
    private int parentId = 0;
    private int provinceId = 0;
    private int cityId = 0;
    private int countyId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_region_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        // The adapter is created here, so initListeners relies on initData having run before it.
        regionAdapter = new RegionListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, regionAdapter);

        loadRegions(parentId);
    }

    @Override
    protected void initListeners() {
        // item click
        regionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RegionItemBean item = regionAdapter.getData().get(position);
                // A level outside 1 to 3 records nothing; if it is below 3 it still drills down.
                switch (item.level) {
                    case 1:
                        provinceId = item.id;
                        provinceName = item.name;
                        break;
                    case 2:
                        cityId = item.id;
                        cityName = item.name;
                        break;
                    case 3:
                        countyId = item.id;
                        countyName = item.name;
                        break;
                }

                if (item.level < 3) {
                    parentId = item.id;
                    loadRegions(parentId);
                } else {
                    finishWithRegion();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadRegions(parentId);
    }

    /**
     * onBefore starts the spinner, onSuccess shows the list or the server message, onError shows
     * the error layout, and onAfter stops the spinner. The parameter shadows the field of the same
     * name.
     */
    private void loadRegions(int parentId) {
        String url = "http://app.shop.example/index.php/V3/Consignee/getProvinceDatas";
        ApiRegionList data = new ApiRegionList(parentId);
        String json = GsonConvertUtil.toJson(data);

        ApiHttpUtils.post(url, this, json, new JsonCallback() {

            @Override
            public void onAfter(Object response, Exception e) {
                stopRefreshing((ApiResponse) response, e);
            }

            @Override
            public void onSuccess(Object response, Call call, Response httpResponse) {
                handleSuccess((ApiResponse) response, call, httpResponse);
            }

            public void handleSuccess(ApiResponse<CommonListItem<RegionItemBean>> response, Call call, Response httpResponse) {

                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        // On a success code, the response data and its list are expected to be
                        // present.
                        showRegions(response.data.list);
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }

            }

            @Override
            public void onError(Call call, Response httpResponse, Exception e) {
                showToast(R.string.response_error);
                // Clears the items and re-sets the adapter so the error layout replaces the old
                // list.
                regionAdapter.getData().clear();
                regionAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(regionAdapter);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (swipeRefreshLayout != null) {
                    if (!swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                }
            }

            public void stopRefreshing(ApiResponse<CommonListItem<RegionItemBean>> response, Exception e) {
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * The list must be non-null. Only a non-empty result increments loadCount and replaces the
     * items.
     */
    private void showRegions(List<RegionItemBean> items) {
        if (items.size() == 0) {
            if (loadCount == 0) {
                regionAdapter.getData().clear();
                regionAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(regionAdapter);
            } else {
                finishWithRegion();
            }
        } else {
            loadCount++;
            regionAdapter.setNewData(items);
            recyclerView.setAdapter(regionAdapter);
        }
    }

    /**
     * A county matching the province or city name is dropped, then a city matching the province.
     * The county check uses the city name before it is cleared. Example: province "A", city "A",
     * county "B" gives "AB".
     */
    private void finishWithRegion() {
        if (countyName != null) {
            if (countyName.equals(provinceName) || countyName.equals(cityName)) {
                countyName = null;
            }
        }

        if (cityName != null) {
            if (cityName.equals(provinceName)) {
                cityName = null;
            }
        }

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(provinceName);
        if (!TextUtils.isEmpty(cityName)) {
            stringBuilder.append(cityName);
        }
        if (!TextUtils.isEmpty(countyName)) {
            stringBuilder.append(countyName);
        }

        Intent intent = new Intent();
        intent.putExtra(AREA_FULL_NAME, stringBuilder.toString());
        // Ids are returned even when a name was dropped as a duplicate.
        intent.putExtra(AREA_PROVINCE_ID, provinceId);
        intent.putExtra(AREA_CITY_ID, cityId);
        intent.putExtra(AREA_COUNTY_ID, countyId);

        setResult(RESULT_OK, intent);
        finish();
    }
}
