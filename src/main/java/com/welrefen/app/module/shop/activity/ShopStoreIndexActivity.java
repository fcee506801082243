/*
 * Lists stores from the presenter, passing the device's coordinates only when the caller says
 * location permission was granted. initData reads the two intent extras, builds a one-shot AMap
 * location client, then calls requestData; with permission the load waits for onLocationChanged,
 * otherwise loadData(null, null) runs at once. Pull-to-refresh takes the same path through
 * requestData. Tapping the contact button on a store row opens the adviser picker with that
 * store's id and the needCallback flag. Receiving a SHOP_STORE_ADVISER_INFO event closes this
 * screen.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.ShopStoreIndexBean;
import com.welrefen.app.model.bean.shop.ShopStoreItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.module.shop.adapter.ShopStoreIndexAdapter;
import com.welrefen.app.module.shop.contract.ShopStoreIndexContract;
import com.welrefen.app.module.shop.presenter.ShopStoreIndexPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

public class ShopStoreIndexActivity extends BaseMvpActivity<ShopStoreIndexPresenter> implements SwipeRefreshLayout.OnRefreshListener, AMapLocationListener, ShopStoreIndexContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ShopStoreIndexAdapter adapter;
    /**
     * Decides in requestData whether a location fix is taken before loading; it stays false when
     * the extra is absent, so the list then loads without coordinates.
     */
    private boolean grantedLocationPermission = false;
    /**
     * Read from the intent in initData and only forwarded, unchanged, to the adviser screen.
     */
    private boolean needCallback = false;

    public static void start(Context context, boolean grantedLocationPermission) {
        start(context, grantedLocationPermission, false);
    }

    /**
     * The extra keys must match the ones read in initData; the two-argument overload passes
     * needCallback as false.
     */
    public static void start(Context context, boolean grantedLocationPermission, boolean needCallback) {
        Intent intent = new Intent(context, ShopStoreIndexActivity.class);
        intent.putExtra("granted_location_permission", grantedLocationPermission);
        intent.putExtra("need_callback", needCallback);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_store_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        // Created with no rows; content arrives through setData.
        adapter = new ShopStoreIndexAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        // The extras are read before initLocation and requestData because requestData branches on
        // grantedLocationPermission.
        grantedLocationPermission = getIntent().getBooleanExtra("granted_location_permission", false);
        needCallback = getIntent().getBooleanExtra("need_callback", false);
        // The client has to exist before requestData runs, since startLocation uses
        // mLocationClient directly.
        initLocation();
        requestData();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.contact_service_adviser) {
                    // view type 2 is a store item row
                    if (adapter.getItemViewType(position) == 2) {
                        ShopStoreItemBean item = (ShopStoreItemBean) adapter.getItem(position);
                        if (item != null) {
                            // needCallback decides what the adviser screen does on a tap: when
                            // true it posts the chosen adviser back as an event and closes instead
                            // of binding.
                            ShopStoreServiceAdviserActivity.start(mContext, item.id, needCallback);
                        }
                    }

                }
            }
        });
    }

    @Override
    public void setData(ShopStoreIndexBean data) {

        // A null or empty list clears any earlier rows and shows the no-data layout, and the
        // adapter is set on the RecyclerView again.
        if (data.list == null || data.list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(data.list);
        }

    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);

        // The error layout only replaces an empty list; if rows are already shown, a failed
        // refresh keeps them and only the toast appears.
        if (adapter.getData().size() == 0){
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress() {
        // The checks skip the call when the view is not bound and avoid setting a refresh state
        // that is already in effect.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * With permission the actual load happens later in onLocationChanged; without it the presenter
     * is asked for the list with both coordinates null.
     */
    private void requestData() {
        if (grantedLocationPermission) {
            startLocation();
        } else {
            mPresenter.loadData(null, null);
        }
    }

    /****定位设置有关封装方法****/

    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;

    /**
     * 初始化定位
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);

        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 marks a good fix. Longitude is passed first and latitude second, both as
        // decimal strings, e.g. "121.47" then "31.23". A null location or any error code still
        // loads the list, just without coordinates.
        if (location != null && location.getErrorCode() == 0) {
            mPresenter.loadData(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
        } else {
            mPresenter.loadData(null, null);
        }
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the client; the null check covers the case where initData never
        // created it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onEvent(int eventType, String event) {
        switch (eventType) {
            case EventCode.SHOP_STORE_ADVISER_INFO:
                finish();
                break;
        }
    }
}
