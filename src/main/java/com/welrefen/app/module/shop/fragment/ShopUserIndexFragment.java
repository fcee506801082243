/*
 * Shows the shop user's profile page: a header with avatar, nickname, signature, points,
 * experience, bound store and order shortcuts above an eight-entry menu list, plus map navigation
 * to the bound store. initData builds the header and menu, then fills the header from values
 * cached in SpUtil through refreshUserInfo. Each time the fragment becomes visible while logged
 * in, the presenter is asked to load fresh data. That data comes back in setUserInfo, which
 * updates the header and the cache. Navigation either opens AMap directly, or goes through a
 * permission check and a single Baidu location fix before Baidu navigation opens from the user's
 * position to the store.
 */
package com.welrefen.app.module.shop.fragment;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.NaviPara;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.user.UserAddressManageActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.shop.ShopUserIndexItemBean;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.shop.activity.ShopCollectionIndexActivity;
import com.welrefen.app.module.shop.activity.ShopMemberCardBindActivity;
import com.welrefen.app.module.shop.adapter.ShopUserIndexAdapter;
import com.welrefen.app.module.shop.contract.ShopUserIndexContract;
import com.welrefen.app.module.shop.presenter.ShopUserIndexPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCouponListActivity;
import com.welrefen.app.module.user.activity.UserMemberCardActivity;
import com.welrefen.app.module.user.activity.UserOrderActivity;
import com.welrefen.app.module.user.activity.UserShopAdviserActivity;
import com.welrefen.app.util.JumpPermissionManagement;
import com.welrefen.app.util.OpenUrlUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopUserIndexFragment extends BaseMvpFragment<ShopUserIndexPresenter> implements ShopUserIndexContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Built once in initData with the fixed menu list; its header view holds every header widget
     * below.
     */
    private ShopUserIndexAdapter adapter;

    private CircleImageView userAvatar;
    private TextView vipCard, nickname, signature, integral, experience, locationBtn;
    private TextView storeName, storeMobile, storeAddress;
    private LinearLayout orderWaitPayLayout, orderToBeDeliveredLayout, orderToBeReceiptedLayout, orderAllLayout;

    /**
     * Store coordinates as strings, set only by setUserInfo when a bound store is present; they
     * stay null until then, so the location button shows a toast instead of the dialog.
     */
    private String storeLongitude;
    private String storeLatitude;

    /**
     * Despite its name, holds the navigation destination (the store point converted to Baidu
     * coordinates); it is set when location permission is granted and cleared when it is denied,
     * and the location listener navigates only when it is non-null.
     */
    private LatLng userLatLng;
    /**
     * Created on the first granted permission and reused afterwards; stopped in onStop and after
     * each received fix.
     */
    public LocationClient mLocationClient = null;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_user_index;
    }

    @Override
    protected void initData() {
        // The header is inflated against the recycler's parent without attaching, so its layout
        // params fit that parent; it is then handed to the adapter as a header rather than added
        // to the layout.
        ConstraintLayout headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_shop_user_index,
                (ViewGroup) mRecyclerView.getParent(), false);
        userAvatar = headerView.findViewById(R.id.user_avatar);
        vipCard = headerView.findViewById(R.id.vip_card);
        nickname = headerView.findViewById(R.id.nickname);
        signature = headerView.findViewById(R.id.signature);
        integral = headerView.findViewById(R.id.integral);
        experience = headerView.findViewById(R.id.experience);
        storeName = headerView.findViewById(R.id.store_name);
        storeMobile = headerView.findViewById(R.id.store_mobile);
        storeAddress = headerView.findViewById(R.id.store_address);
        locationBtn = headerView.findViewById(R.id.location_btn);
        orderWaitPayLayout = headerView.findViewById(R.id.order_wait_pay_layout);
        orderToBeDeliveredLayout = headerView.findViewById(R.id.order_to_be_delivered_layout);
        orderToBeReceiptedLayout = headerView.findViewById(R.id.order_to_be_receipted_layout);
        orderAllLayout = headerView.findViewById(R.id.order_all_layout);

        // Pull-to-refresh is switched off; fresh data is loaded from onResume and onHiddenChanged
        // instead.
        SwipeRefreshHelper.enableRefresh(mSwipeRefreshLayout, false);

        adapter = new ShopUserIndexAdapter(buildMenuItems());
        adapter.addHeaderView(headerView);

        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, adapter, 4);

        // The header widgets must be looked up before refreshUserInfo and bindListeners, which
        // dereference them.
        refreshUserInfo();
        bindListeners();
    }

    /**
     * Fills the header from values cached by setUserInfo, so something shows before the network
     * load returns. When logged in, points and experience are left as they are and are filled by
     * setUserInfo; when logged out, every personal field is reset to placeholders. A null or empty
     * signature falls back to a placeholder string.
     */
    private void refreshUserInfo() {
        if (isLogin()) {
            String nicknameStr = SpUtil.getInstance().getString("user_nickname", null);
            nickname.setText(nicknameStr);

            String signatureStr = SpUtil.getInstance().getString("signature", null);
            signature.setText(TextUtils.isEmpty(signatureStr) ? getString(R.string.user_info_signature_null) : signatureStr);

            String avatarPath = SpUtil.getInstance().getString("avatar_full_path", null);
            ImageLoader loader = new ImageLoader.Builder()
                    .url(avatarPath)
                    .placeHolder(R.drawable.user_ic_def_avatar)
                    .errorHolder(R.drawable.user_ic_def_avatar)
                    .imgView(userAvatar)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, loader);

        } else {
            userAvatar.setImageResource(R.drawable.user_ic_def_avatar);
            nickname.setText(R.string.user_index_nickname_not_login);
            signature.setText(R.string.user_index_not_login_placeholder);

            integral.setText(R.string.user_index_not_login_placeholder);
            experience.setText(R.string.user_index_not_login_placeholder);
        }
    }

    /**
     * The order of this list is what the switch in bindListeners relies on: case 0 is the adviser
     * entry and case 7 the experience card, so inserting or reordering entries means changing the
     * cases too.
     */
    private List<ShopUserIndexItemBean> buildMenuItems() {
        List<ShopUserIndexItemBean> list = new ArrayList<>();
        list.add(new ShopUserIndexItemBean(getString(R.string.user_index_contract_adviser), -1, R.drawable.shop_ic_user_contract_adviser));
        list.add(new ShopUserIndexItemBean(getString(R.string.user_index_user_coupon), -1, R.drawable.shop_ic_user_coupon));
        list.add(new ShopUserIndexItemBean(getString(R.string.user_index_user_collect), -1, R.drawable.shop_ic_user_collect));
        list.add(new ShopUserIndexItemBean(getString(R.string.user_index_integral_mall), -1, R.drawable.shop_ic_user_integral_mall));
        list.add(new ShopUserIndexItemBean(getString(R.string.user_index_address_manage), -1, R.drawable.shop_ic_user_address_manage));
        list.add(new ShopUserIndexItemBean(getString(R.string.user_index_stored_value), -1, R.drawable.shop_ic_user_stored_value));
        list.add(new ShopUserIndexItemBean(getString(R.string.user_index_activities), -1, R.drawable.shop_ic_user_activities));
        list.add(new ShopUserIndexItemBean(getString(R.string.user_index_experience_card), -1, R.drawable.shop_ic_user_experience_card));
        return list;
    }

    /**
     * Wires the menu, member card, location button and the four order shortcuts. The menu, card
     * and location button require login and otherwise open LoginActivity. The order shortcuts open
     * UserOrderActivity without a login check, each with its own fixed int argument.
     */
    private void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isLogin()) {
                    LoginActivity.start(mContext);

                } else {
                    // Positions 5 to 7 only show a toast; any other position outside 0 to 4 does
                    // nothing.
                    switch (position) {
                        case 0:
                            UserShopAdviserActivity.start(mContext);
                            break;
                        case 1:
                            UserCouponListActivity.start(mContext);
                            break;
                        case 2:
                            ShopCollectionIndexActivity.start(mContext);
                            break;
                        case 3:
                            IntegralMallIndexActivity.start(mContext);
                            break;
                        case 4:
                            UserAddressManageActivity.start(mContext);
                            break;
                        case 5:
                            ToastUtils.showToast("敬请期待!");
                            break;
                        case 6:
                            ToastUtils.showToast("敬请期待!");
                            break;
                        case 7:
                            ToastUtils.showToast("敬请期待!");
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // throttleFirst passes the first click and drops further clicks for 500 ms, so a double
        // tap cannot open two screens.
        addSubscribe(RxView.clicks(vipCard)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!isLogin()) {
                            LoginActivity.start(mContext);

                        } else {
                            openMemberCard();
                        }
                    }
                }));

        addSubscribe(RxView.clicks(locationBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!isLogin()) {
                            LoginActivity.start(mContext);

                        } else {
                            // Both coordinates must be present; a user with no bound store, for
                            // example, has null values here and gets the navigation_info_empty
                            // toast.
                            if (TextUtils.isEmpty(storeLongitude) || TextUtils.isEmpty(storeLatitude)) {
                                ToastUtils.showToast(getString(R.string.navigation_info_empty));

                            } else {
                                showNavigationDialog(Double.parseDouble(storeLongitude), Double.parseDouble(storeLatitude));
                            }
                        }
                    }
                }));

        addSubscribe(RxView.clicks(orderWaitPayLayout)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UserOrderActivity.start(mContext, 0);
                    }
                }));

        addSubscribe(RxView.clicks(orderToBeDeliveredLayout)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UserOrderActivity.start(mContext, 1);
                    }
                }));

        addSubscribe(RxView.clicks(orderToBeReceiptedLayout)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UserOrderActivity.start(mContext, 2);
                    }
                }));

        addSubscribe(RxView.clicks(orderAllLayout)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UserOrderActivity.start(mContext, 6);
                    }
                }));
    }

    /**
     * Users whose cached user_bind_card flag is true see their card. Everyone else is sent to the
     * bind page, whose URL is the user_member_card_url format string filled with the cached
     * user_token, or an empty string if none is cached.
     */
    private void openMemberCard() {
        if (SpUtil.getInstance().getBoolean("user_bind_card", false)) {
            UserMemberCardActivity.start(mContext);

        } else {
            String url = getString(R.string.user_member_card_url, SpUtil.getInstance().getString("user_token", ""));
            ShopMemberCardBindActivity.start(mContext, url);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(int errCode, String msg) {

    }

    /**
     * Receives the loaded profile, updates the header and caches fields in SpUtil so
     * refreshUserInfo can show them the next time the fragment appears. A missing photo caches and
     * loads null, which leaves the default avatar. The consignee is stored as JSON, or as null
     * when absent.
     */
    @Override
    public void setUserInfo(UserInfoModel data) {
        ApiManager.getInstance().empiricalEvent("6", null, null);

        SpUtil.getInstance().putString("avatar_full_path", (data.photo == null ? null : data.photo.medium));
        ImageLoader loader = new ImageLoader.Builder()
                .url(data.photo == null ? null : data.photo.medium)
                .placeHolder(R.drawable.user_ic_def_avatar)
                .errorHolder(R.drawable.user_ic_def_avatar)
                .imgView(userAvatar)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);

        SpUtil.getInstance().putString("signature", data.signature);
        SpUtil.getInstance().putString("user_mobile", data.mobile);

        SpUtil.getInstance().putString("user_def_address", data.consignee != null ? GsonConvertUtil.toJson(data.consignee) : null);

        // Without a group, the group cache keys and the experience text keep their previous
        // values; user_gname_is_show is true only when is_show equals 1.
        if (data.group != null) {
            SpUtil.getInstance().putString("user_gname", data.group.gname);
            SpUtil.getInstance().putBoolean("user_gname_is_show", 1 == data.group.is_show);

            experience.setText(getString(R.string.user_index_experience_format, String.valueOf(data.group.empirical)));
        }

        integral.setText(getString(R.string.user_index_integral_format, String.valueOf(data.total_integral)));

        SpStateUtil.saveUserStoreInfo(data);

        // Without a bound store, the previous store texts and coordinates are kept.
        if (data.bind_store != null) {
            storeName.setText(data.bind_store.storeName);
            storeMobile.setText(data.bind_store.phone);
            storeAddress.setText(data.bind_store.address);
            storeLongitude = data.bind_store.longitude;
            storeLatitude = data.bind_store.latitude;
        }
    }


    /**
     * Both visibility hooks repeat the same two steps. First they refresh from the cache, guarded
     * by nickname, which stays null until initData has run. Then, when logged in and the presenter
     * is injected, they reload from the server. This hook covers show/hide switching, and onResume
     * covers returning to the screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && nickname != null)
            refreshUserInfo();
        if (!hidden && isLogin() && mPresenter != null)
            mPresenter.loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && nickname != null)
            refreshUserInfo();
        if (!isHidden() && isLogin() && mPresenter != null)
            mPresenter.loadUserInfo();
    }

    /**
     * Bottom sheet with AMap, Baidu and cancel choices. The parameters come longitude first, while
     * both LatLng types take latitude first, so the order is swapped at each construction.
     */
    private void showNavigationDialog(final double lng, final double lat) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_navigation_type_control, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

        view.findViewById(R.id.amap_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAMapNavigation(new com.amap.api.maps.model.LatLng(lat, lng));
                bottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.baidu_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Baidu navigation needs the Baidu map app and a current location. The store point
                // is converted from the COMMON coordinate type to Baidu coordinates, then passed
                // to the presenter with a permission requester; grantedLocationPermission takes a
                // granted flag and a point of this kind.
                if (OpenUrlUtil.checkPackage(mContext, "com.baidu.BaiduMap")) {
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    converter.coord(new LatLng(lat, lng));
                    LatLng desLatLng = converter.convert();
                    mPresenter.checkLocationPermission(new RxPermissions(mActivity), desLatLng);

                } else {
                    showBaiduInstallDialog();
                }
                bottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * On grant, stores the destination, creates the location client once and starts a location
     * request, whose fix in MyLocationListener opens navigation. On denial, clears the destination
     * so a pending fix cannot navigate, and shows the settings dialog.
     */
    @Override
    public void grantedLocationPermission(boolean granted, LatLng desLatLng) {
        if (granted) {
            userLatLng = desLatLng;
            if (mLocationClient == null) {
                initLocationClient();
            }

            startLocation();

        } else {
            userLatLng = null;
            showLocationPermissionDialog();
        }
    }

    private void showBaiduInstallDialog() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.baidu_install_hint_title)
                .content(R.string.amap_install_hint_content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AppUtils.goAppShop(mContext, "com.baidu.BaiduMap");
                    }
                })
                .build()
                .show();
    }

    /**
     * Cannot be dismissed by back or outside taps; its only button opens the app's permission
     * settings.
     */
    private void showLocationPermissionDialog() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.permission_location_granted)
                .content(R.string.permission_location_content)
                .positiveText(R.string.permission_location_to_set)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        JumpPermissionManagement.GoToSetting(mActivity);
                    }
                })
                .cancelable(false)
                .show();
    }

    /**
     * Configures a high-accuracy fix with GPS enabled, returned as bd09ll so the user position is
     * in the same Baidu coordinates as the converted destination. A scan span of 0 asks for a
     * single fix rather than periodic updates.
     */
    private void initLocationClient() {
        mLocationClient = new LocationClient(mContext);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * Any exception from opening Baidu navigation is only printed, so the user gets no feedback
     * when it fails.
     */
    private void startBaiduNavigation(LatLng startLatLng, LatLng endLatLng) {
        NaviParaOption naviParaOption = new NaviParaOption()
                .startPoint(startLatLng).endPoint(endLatLng);

        try {
            BaiduMapNavigation.openBaiduMapNavi(naviParaOption, mContext);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the fix requested in grantedLocationPermission. It stops the client first so no
     * further callbacks arrive, and ignores a null result. For the three failure types it shows an
     * error toast and the settings dialog; otherwise it navigates from the fix to userLatLng.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            stopLocation();
            if (location == null) {
                return;
            }

            int locType = location.getLocType();
            // 62, 63 and 167 are the failure codes of the Baidu location SDK
            if (locType == BDLocation.TypeServerError ||
                    locType == BDLocation.TypeNetWorkException ||
                    locType == BDLocation.TypeCriteriaException) {
                ToastUtils.showToast(getString(R.string.permission_location_error));
                showLocationPermissionDialog();

                return;
            }

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            if (userLatLng != null) {
                startBaiduNavigation(new LatLng(latitude, longitude), userLatLng);
            }
        }
    }

    /**
     * Does nothing until initLocationClient has created the client.
     */
    private void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    /**
     * Stops only a started client, so onStop and the listener can both call this whether or not a
     * request is running.
     */
    private void stopLocation() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    /**
     * A location request still waiting for a fix is stopped when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopLocation();
    }

    /**
     * Opens AMap navigation to the store point with navigation style 4. If the call throws
     * AMapException, a dialog offers AMapUtils.getLatestAMapApp to get the app.
     */
    public void startAMapNavigation(com.amap.api.maps.model.LatLng latLng) {
        NaviPara naviPara = new NaviPara();

        naviPara.setTargetPoint(latLng);
        naviPara.setNaviStyle(4);

        try {
            AMapUtils.openAMapNavi(naviPara, mContext);
        } catch (AMapException e) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.amap_install_hint_title)
                    .content(R.string.amap_install_hint_content)
                    .positiveText(R.string.ensure)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            AMapUtils.getLatestAMapApp(mContext);
                        }
                    })
                    .build()
                    .show();
        }
    }
}
