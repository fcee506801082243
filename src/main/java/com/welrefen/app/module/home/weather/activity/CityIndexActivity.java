/*
 * Lets the user pick a city and returns it to the caller as the result extras city_name and
 * city_id. The presenter delivers the city list to setData. setData wraps each city with an index
 * title, keeps the full set in cityList, and shows it under a header that holds the located city
 * and up to three recent picks. The search box filters cityList, clearing the search restores the
 * full list, and the side index bar scrolls the list to a section. Location is a single fix
 * through the AMap client. Picks from the city list are saved to Realm history before the result
 * is returned.
 */
package com.welrefen.app.module.home.weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.db.RealmManager;
import com.welrefen.app.db.model.T_HomeCityHistory;
import com.welrefen.app.model.bean.home.weather.CityIndexItemBean;
import com.welrefen.app.module.home.weather.adapter.CityHistoryListAdapter;
import com.welrefen.app.module.home.weather.adapter.CityIndexListAdapter;
import com.welrefen.app.module.home.weather.adapter.decoration.SectionItemDecoration;
import com.welrefen.app.module.home.weather.contract.CityIndexContract;
import com.welrefen.app.module.home.weather.presenter.CityIndexPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.view.sidebar.EntityWrapper;
import com.welrefen.app.view.sidebar.IndexUtil;
import com.welrefen.app.view.sidebar.SideIndexBar;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CityIndexActivity extends BaseMvpActivity<CityIndexPresenter> implements AMapLocationListener,
        CityIndexContract.View, SideIndexBar.OnIndexTouchedChangedListener {

    /**
     * The caller's onActivityResult receives this code together with the extras set in
     * returnResult.
     */
    private static final int REQUEST_CODE = RequestCodes.CITY_NAME;
    private SideIndexBar sideIndexBar;
    private TextView overlayText;
    private RecyclerView cityRecyclerView;
    private CityIndexListAdapter cityAdapter;
    /**
     * Full wrapped list from the last setData. Search filters over it, and a cleared query
     * restores it. It is created empty in initData before the presenter is asked for data.
     */
    private List<EntityWrapper<CityIndexItemBean>> cityList;
    /**
     * Draws the section bars. It is given the full list and the header count when unfiltered, and
     * null data while search results show.
     */
    private SectionItemDecoration sectionDecoration;
    /**
     * Header row of the city list, holding the location button and the history grid. It is removed
     * while a search result shows and added back when the query is cleared.
     */
    private ConstraintLayout locationHeader;
    private TextView historyTitle;
    private TextView locationText;
    private RecyclerView historyRecyclerView;
    private CityHistoryListAdapter historyAdapter;
    private SearchView searchView;
    private SearchView.SearchAutoComplete searchEditText;
    /**
     * Stays false until the first blank query has gone through. RxBinding's queryTextChanges emits
     * the box's current empty text on subscribe, and that first blank only sets this flag. Later
     * blank queries restore the full list.
     */
    private boolean skipNextFilter = false;

    /**
     * 定位状态：-1=失败,1=定位成功,2=正在定位
     */
    private int locationStatus;

    /**
     * Built in initLocation, which has to run before startLocation. It is stopped and destroyed in
     * onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CityIndexActivity.class), REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        sideIndexBar = (SideIndexBar) findViewById(R.id.side_index_bar);
        cityRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchView = (SearchView) findViewById(R.id.search_view);
        searchEditText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        locationHeader = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_city_index_location, (ViewGroup) cityRecyclerView.getParent(), false);

        locationText = (TextView) locationHeader.findViewById(R.id.location_btn);
        historyTitle = (TextView) locationHeader.findViewById(R.id.history_title);
        historyRecyclerView = (RecyclerView) locationHeader.findViewById(R.id.history_list);
    }

    @Override
    protected void initData() {
        //设置搜索框样式
        searchEditText.setTextSize(14);
        searchEditText.setTextColor(getResources().getColor(R.color.text_black));
        searchEditText.setHintTextColor(getResources().getColor(R.color.color_99));

        // Touches on the index bar arrive in onIndexChanged.
        sideIndexBar.setOverlayTextView(overlayText).setOnIndexChangedListener(this);

        cityRecyclerView.setItemAnimator(new DefaultItemAnimator());
        sectionDecoration = new SectionItemDecoration(mContext, cityList);
        // Added at index 0, so the section bars are drawn ahead of the divider decoration added
        // next.
        cityRecyclerView.addItemDecoration(sectionDecoration, 0);
        cityRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.cp_color_section_bg)
                .marginResId(R.dimen.dp_16).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());

        cityAdapter = new CityIndexListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, cityRecyclerView, cityAdapter);

        //初始化历史城市
        historyAdapter = new CityHistoryListAdapter(null);
        RecyclerViewHelper.initRecyclerViewG(mContext, historyRecyclerView, historyAdapter, 3);

        // cityList must exist before getCity, because setData clears and refills this same list.
        cityList = new ArrayList<>();
        mPresenter.getCity();

        //初始化定位数据
        initLocation();
        // startLocation uses the client built by initLocation on the line before.
        startLocation();
        // History is read once, here; every pick finishes the activity, so the grid is never
        // refreshed while the screen is open.
        updateHistoryView(loadRecentCities());
    }

    /**
     * Wires four inputs: the debounced search box, city taps, the location button and history
     * taps. The two Rx subscriptions are registered through addSubscribe.
     */
    @Override
    protected void initListeners() {
        //搜索城市
        addSubscribe(RxSearchView.queryTextChanges(searchView)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                //是否不为空
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // Only non-blank text passes on to the filter below. A blank query also
                        // has a side effect: after the first one, it adds the header back, refills
                        // the adapter from cityList, gives the decoration the header count so the
                        // section bars line up, and shows the index bar again.
                        boolean isNotBlank = charSequence.toString().trim().length() > 0;
                        if (!isNotBlank) {
                            if (skipNextFilter) {
                                // The header count check stops the header being added twice when
                                // blank queries repeat.
                                if (cityAdapter.getHeaderLayoutCount() == 0) {
                                    cityAdapter.addHeaderView(locationHeader);
                                }

                                cityAdapter.getData().clear();
                                sectionDecoration.setData(cityList, cityAdapter.getHeaderLayoutCount());
                                cityAdapter.getData().addAll(cityList);
                                // Setting the adapter again rebinds every row after the in-place
                                // change to getData().
                                cityRecyclerView.setAdapter(cityAdapter);
                                sideIndexBar.setVisibility(View.VISIBLE);
                            } else {
                                skipNextFilter = true;
                            }
                        }
                        return isNotBlank;
                    }
                })
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString().trim();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (cityList != null) {
                            // The query and each pinyin are upper-cased, while the index title and
                            // city name are compared with the upper-cased query as they stand.
                            // Example: typing "bei" becomes "BEI" and matches the pinyin "beijing"
                            // once that is upper-cased to "BEIJING".
                            String queryText = s.toUpperCase();
                            //数据源过滤
                            List<EntityWrapper<CityIndexItemBean>> filterCities = new ArrayList<>();
                            for (EntityWrapper<CityIndexItemBean> cityBeanWrapper : cityList) {
                                // && binds tighter than ||, so a wrapper with no data can match
                                // only through its index title.
                                if (cityBeanWrapper.getIndexTitle().contains(queryText)
                                        || cityBeanWrapper.getData() != null
                                        && (cityBeanWrapper.getData().pinyin.toUpperCase().contains(queryText)
                                        || cityBeanWrapper.getData().cityName.contains(queryText))) {
                                    if (cityBeanWrapper.getData() != null) {
                                        // Each matching city is flagged as a search hit; matching
                                        // wrappers without data are kept in the result without a
                                        // flag.
                                        cityBeanWrapper.getData().isSearch = true;
                                    }
                                    filterCities.add(cityBeanWrapper);
                                }
                            }

                            // Results show without the header or the index bar, and the decoration
                            // is given null data instead of the full list.
                            if (cityAdapter.getHeaderLayoutCount() > 0) {
                                cityAdapter.removeHeaderView(locationHeader);
                            }

                            sideIndexBar.setVisibility(View.GONE);
                            sectionDecoration.setData(null, cityAdapter.getHeaderLayoutCount());

                            // No hits clears the rows and shows the search-specific empty layout
                            // instead of the generic one.
                            if (filterCities.size() == 0) {
                                cityAdapter.getData().clear();
                                cityAdapter.setEmptyView(R.layout.layout_no_data_home_weather_city_search,
                                        (ViewGroup) cityRecyclerView.getParent());
                            } else {
                                cityAdapter.setNewData(filterCities);
                            }

                            cityRecyclerView.setAdapter(cityAdapter);
                        }
                    }
                }));

        //城市选择
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EntityWrapper<CityIndexItemBean> entityWrapper = (EntityWrapper<CityIndexItemBean>) adapter.getItem(position);
                // Rows whose wrapper or data is null are ignored. A valid pick is written to
                // history first, then returned.
                if (entityWrapper != null && entityWrapper.getData() != null) {
                    CityIndexItemBean cityBean = entityWrapper.getData();
                    saveHistory(cityBean);
                    returnResult(cityBean.cityName, cityBean.cityId);
                }
            }
        });

        //重新定位
        addSubscribe(RxView.clicks(locationText).throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // throttleFirst drops repeat taps inside the button window. While locating (status
                // 2) taps do nothing. After a successful fix, the button text without its title
                // prefix is returned as the city name with a null id. After a failure, the tap
                // starts a permission check, whose answer comes back in grantedLocationPermission.
                if (locationStatus != 2) {
                    if (locationStatus == 1) {
                        String location = locationText.getText().toString().trim();
                        if (!TextUtils.isEmpty(location)) {
                            // The text was built as the location title followed by the city, so
                            // removing the title leaves only the city name.
                            location = location.replace(getString(R.string.city_location_title), "");
                            returnResult(location, null);
                        }
                    } else {
                        mPresenter.checkLocationPermission(new RxPermissions(mContext));
                    }
                }

            }
        }));

        //历史城市选择
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                T_HomeCityHistory city = (T_HomeCityHistory) adapter.getItem(position);
                if (city != null) {
                    returnResult(city.getName(), city.getId());
                }
            }
        });
    }

    /**
     * Puts city_name and city_id into the result; city_id is null for a located city. finish()
     * ends the screen, so this is the last step of each handler that calls it.
     */
    private void returnResult(String cityName, String cityId) {
        Intent intent = new Intent();
        intent.putExtra("city_name", cityName);
        intent.putExtra("city_id", cityId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initInject() {
        // initData calls mPresenter.getCity, so this injection has to have run first.
        getActivityComponent().inject(this);
    }

    /**
     * 设置城市数据
     *
     * @param cityBeans
     */
    @Override
    public void setData(List<CityIndexItemBean> cityBeans) {
        // Null or empty data shows the generic no-data layout and leaves cityList and the header
        // as they were.
        if (cityBeans == null || cityBeans.size() == 0) {
            cityAdapter.getData().clear();
            cityAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) cityRecyclerView.getParent());
            cityRecyclerView.setAdapter(cityAdapter);
        } else {
            // Wraps each city with its index title. A null return leaves the screen as it was.
            List<EntityWrapper<CityIndexItemBean>> wrapperList = IndexUtil.transform(cityBeans, 0);

            if (wrapperList != null) {
                if (cityAdapter.getHeaderLayoutCount() == 0) {
                    cityAdapter.addHeaderView(locationHeader);
                }

                // cityList is refilled in place, because the decoration and the search filter both
                // read from this one list.
                cityList.clear();
                cityList.addAll(wrapperList);

                sectionDecoration.setData(cityList, cityAdapter.getHeaderLayoutCount());
                // Clearing the text also sends a blank query through the search pipeline after the
                // 300 ms debounce.
                searchEditText.setText(null);
                searchEditText.clearFocus();

                cityAdapter.setNewData(wrapperList);
                cityRecyclerView.setAdapter(cityAdapter);
            }
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // On a load failure the message is shown as a toast and the error layout replaces the
        // list.
        ToastUtils.showToast(msg);
        cityAdapter.getData().clear();
        cityAdapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) cityRecyclerView.getParent());
        cityRecyclerView.setAdapter(cityAdapter);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onIndexChanged(String index, int position) {
        // Index entries containing either of these characters scroll to position 0, where the
        // location header sits. All other entries go to their section.
        if (index.contains("定") || index.contains("历")) {
            scrollToPosition(0);
        } else {
            scrollToSection(index);
        }
    }

    /**
     * 移动指定位置
     *
     * @param section
     */
    public void scrollToSection(String section) {
        // Scans for the first row whose section has the same first character as the touched index,
        // and scrolls to it shifted by the header count. Example: with one header and the first
        // "B" city at data index 5, the list scrolls to adapter position 6. Nothing happens when
        // the list is empty or no section matches.
        if (cityAdapter == null || cityAdapter.getData().isEmpty()) return;

        if (!TextUtils.isEmpty(section)) {
            int count = cityAdapter.getData().size();
            for (int i = 0; i < count; i++) {
                if (TextUtils.equals(section.substring(0, 1), cityAdapter.getData().get(i).getData().getSection().substring(0, 1))) {
                    scrollToPosition(cityAdapter.getHeaderLayoutCount() + i);
                    return;
                }
            }
        }
    }

    /**
     * 滚动指定位置
     *
     * @param position
     */
    private void scrollToPosition(int position) {
        // Puts the target row at the top edge with offset 0, rather than merely scrolling it into
        // view.
        if (cityRecyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) cityRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    /*=====找位置===============================================================================*/

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Sets up a single high-accuracy fix. Results arrive in onLocationChanged because this
        // activity is registered as the listener.
        mLocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);//设置定位间隔
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success: the button shows the city and the status becomes 1. Any
        // other code shows the failure text and sets the status to -1, so the next tap asks for
        // permission again.
        if (null != aMapLocation) {
            locationText.setText(new SpanUtils()
                    .append(getString(R.string.city_location_title))
                    .append(aMapLocation.getErrorCode() == 0 ? aMapLocation.getCity() : getString(R.string.cp_locate_failed)).create());
            locationStatus = aMapLocation.getErrorCode() == 0 ? 1 : -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped before it is destroyed.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }

        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // Status 2 makes location-button taps do nothing until onLocationChanged or a denied
        // permission changes it.
        locationStatus = 2;
        locationText.setText(new SpanUtils()
                .append(getString(R.string.city_location_title))
                .append(getString(R.string.cp_locating)).create());
        mLocationClient.startLocation();
    }

    @Override
    public void grantedLocationPermission(boolean isGranted) {
        // A denied permission goes straight to the failed state (-1) with the failure text, so a
        // later tap runs the permission check again.
        if (isGranted) {
            startLocation();
        } else {
            ToastUtils.showToast("定位权限未开启,定位失败");
            locationStatus = -1;
            locationText.setText(new SpanUtils()
                    .append(getString(R.string.city_location_title))
                    .append(getString(R.string.cp_locate_failed)).create());
        }
    }

    /*=====历史城市相关===============================================================================*/

    /**
     * 获取最近访问的城市
     *
     * @return
     */
    private List<T_HomeCityHistory> loadRecentCities() {
        // Sorts by timestamp, newest first, and keeps at most three. Example: five saved cities
        // give the three most recent.
        List<T_HomeCityHistory> historyList = RealmManager.getRealm().where(T_HomeCityHistory.class)
                .findAllSorted("timestamp", Sort.DESCENDING);
        if (historyList.size() > 3) {
            return historyList.subList(0, 3);
        } else {
            return new ArrayList<>(historyList);
        }
    }

    /**
     * 更新历史城市
     *
     * @param historyList
     */
    private void updateHistoryView(List<T_HomeCityHistory> historyList) {
        // With no history, the title and the grid are hidden and the header shows only the
        // location button.
        if (historyList.size() == 0) {
            historyTitle.setVisibility(View.GONE);
            historyRecyclerView.setVisibility(View.GONE);
        } else {
            historyTitle.setVisibility(View.VISIBLE);
            historyRecyclerView.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(historyList);
            historyRecyclerView.setAdapter(historyAdapter);
        }
    }

    /**
     * Deletes any saved row with the same name and id, then inserts a fresh row stamped with the
     * current time. A repeated pick therefore moves to the top of the recent list instead of
     * appearing twice.
     */
    private void saveHistory(final CityIndexItemBean cityBean) {
        if (cityBean != null) {
            //去除已经有的城市
            final RealmResults<T_HomeCityHistory> deleteList = RealmManager.getRealm().where(T_HomeCityHistory.class)
                    .equalTo("name", cityBean.cityName)
                    .equalTo("id", cityBean.cityId).findAll();
            if (!deleteList.isEmpty()) {
                RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        deleteList.deleteAllFromRealm();
                    }
                });
            }

            RealmManager.getRealm().beginTransaction();
            T_HomeCityHistory cityHistory = RealmManager.getRealm().createObject(T_HomeCityHistory.class);
            cityHistory.setId(cityBean.cityId);
            cityHistory.setName(cityBean.cityName);
            cityHistory.setTimestamp(System.currentTimeMillis());
            cityHistory.setType(0);
            RealmManager.getRealm().commitTransaction();
        }
    }
}
