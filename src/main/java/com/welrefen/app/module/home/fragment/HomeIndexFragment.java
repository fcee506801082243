/*
 * Runs the home tab. It reads the stored user stage (look-around, preparing, pregnant, baby born)
 * and the selected date, asks the presenter for that stage's home data, and fills the toolbar
 * title, the header view and a tabbed ViewPager from the returned bean. A one-shot AMap location
 * request, or a cached city, feeds the weather lookup shown in the toolbar. The AppBarLayout's
 * collapse state toggles the weather bar and the expand button, and posts fling events on RxBus.
 * EventBus subscriptions, registered in initData and unregistered in onDestroyView, react to
 * stage, login, ovulation and avatar changes, while onResume and onHiddenChanged poll message
 * counts, red points and coupons.
 */
package com.welrefen.app.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonParseException;
import com.welrefen.app.R;
import com.welrefen.app.activity.PrizeDrawActivity;
import com.welrefen.app.activity.wish.WishActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.model.ApiStateIndex;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.home.HomeIndexBean;
import com.welrefen.app.model.bean.home.HomeTabItemBean;
import com.welrefen.app.model.bean.home.weather.WeatherIndexBean;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.app.model.event.BabyAvatarEvent;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.HomeRemindPopEvent;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.model.event.OvulationRefreshEvent;
import com.welrefen.app.model.event.UserStateEvent;
import com.welrefen.app.model.home.HomeDayModel;
import com.welrefen.app.module.home.HomeCouponReceiveActivity;
import com.welrefen.app.module.home.contract.HomeIndexFragmentContract;
import com.welrefen.app.module.home.presenter.HomeIndexFragmentPresenter;
import com.welrefen.app.module.home.weather.activity.WeatherIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.activity.ShopStoreIndexActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserShopAdviserActivity;
import com.welrefen.app.util.AppBarStateChangeListener;
import com.welrefen.app.util.MediaCountDownTimer;
import com.welrefen.app.util.MediaManager;
import com.welrefen.app.util.MediaTimerManager;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.OpenUrlUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.UMengUtil;
import com.welrefen.app.view.home.HomeIndexHeaderView;
import com.welrefen.app.view.home.HomeToolbarView;
import com.welrefen.app.view.home.header.BornView;
import com.welrefen.app.view.home.header.PrePregnancyView;
import com.welrefen.app.view.home.header.PregnancyView;
import com.welrefen.app.view.home.interfase.ITimelineChangeListener;
import com.welrefen.app.view.home.item.HomeAdvertisementView;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 Tab
 */
public class HomeIndexFragment extends BaseMvpFragment<HomeIndexFragmentPresenter>
        implements ViewPager.OnPageChangeListener, AMapLocationListener,
        HomeIndexFragmentContract.View, ITimelineChangeListener,
        HomeAdvertisementView.OnBannerClickListener {

    @BindView(R.id.home_toolbar)
    HomeToolbarView mToolbarView;
    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.header_view)
    HomeIndexHeaderView mHeaderView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.back_to_work)
    ImageView mBackToWork;
    @BindView(R.id.state_container)
    FrameLayout mContainer;
    @BindView(R.id.message_count)
    TextView mMessageCount;
    @BindView(R.id.contract_service)
    ImageView mContractService;

    /**
     * These views are looked up inside the toolbar in initData instead of being bound by
     * ButterKnife, so they stay null until initData has run.
     */
    private TextView mExpandedBtn;
    private ImageView mWeatherIcon;
    private TextView mWeatherText;
    private LinearLayout mWeatherLayout;

    /**
     * Set to true when the AppBarLayout reports COLLAPSED and to false on any other state.
     */
    private boolean mCollapsed = false;
    /**
     * Holds the header height captured the first time the bar collapses, before the header is
     * shrunk to 0. The expand button restores the header from this value.
     */
    private int mHeaderHeight;
    /**
     * Becomes true after the first successful setStateIndex. From then on refreshHomeState no
     * longer shows the loading view, so date or stage changes refresh in place.
     */
    private boolean mContentLoaded = false;
    /**
     * The date that home data is requested for. The timeline and return-today callbacks overwrite
     * it, and a stage change or an ovulation refresh resets it to now.
     */
    private Calendar mCalendar;
    /**
     * Day info from the last home response. It is reused when the remind-pop event asks the
     * pregnancy header to refresh its tag.
     */
    private HomeDayModel mDayModel;
    /**
     * Both the option and the client are recreated on each startLocation call. The client is
     * destroyed there and in onDestroy.
     */
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient;
    private String mCity;//当前城市
    /**
     * setWeatherInfo reads this flag to decide whether a bean marked fromDetail may overwrite the
     * toolbar weather.
     */
    private boolean mLocationSuccess = false;//当前是否定位成功
    /**
     * Allows the message reminder dialog once. setMessageCount clears it on the first count it
     * receives, and setShowMessageRemindDialog can re-arm it.
     */
    private boolean mShowMessageRemind = true;
    private MaterialDialog mDialog;
    public static final float SCROLL_CHANGE_VERTICAL_OFFSET = 600.0f;//滚动距离。

    /**
     * Tab list from the last response. Its indices match the pager pages only when every item has
     * a type from 1 to 5, because other types add no page.
     */
    public List<HomeTabItemBean> mTabList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_index;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Cleared so that the first collapse records the header's current layout height.
        mHeaderHeight = 0;
        // The retry view (no network) and the error view (network available) both reload through
        // refreshHomeState; showError decides which one appears.
        mStateManager = LoadingAndRetryManager.generate(mContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View retryBtn = retryView.findViewById(R.id.network_load);
                    // throttleFirst keeps only the first click in each window, so rapid taps
                    // trigger a single reload.
                    addSubscribe(RxView.clicks(retryBtn)
                            .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    refreshHomeState();
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View errorBtn = errorView.findViewById(R.id.error_load);
                    // The error view's reload button is forced visible before its click is wired.
                    if (errorBtn.getVisibility() != View.VISIBLE) {
                        errorBtn.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(errorBtn)
                            .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    refreshHomeState();
                                }
                            }));
                }
            }
        });

        // These lookups must come before the listeners below, which use mExpandedBtn and
        // mWeatherLayout.
        mExpandedBtn = mToolbarView.findViewById(R.id.expanded_btn);
        mWeatherText = mToolbarView.findViewById(R.id.weather_text);
        mWeatherIcon = mToolbarView.findViewById(R.id.weather_icon);
        mWeatherLayout = mToolbarView.findViewById(R.id.weather_layout);

        // The initial target date is today.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Shows loading and requests home data for today's date and the stored stage.
        refreshHomeState();
        // Request code 1 marks the weather flow: grantedLocationPermission either starts location
        // or falls back to the cached city.
        mPresenter.checkLocationPermission(new RxPermissions(mActivity), 1);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    mWeatherLayout.setVisibility(View.GONE);//隐藏天气infobar。
                    mExpandedBtn.setVisibility(View.VISIBLE);//显示展开按钮。
                    mCollapsed = true;
                    // While the bar is collapsed, pages are told over RxBus to enable fling; the
                    // expand click posts the disable code.
                    RxBus.getDefault().post(new BaseEvent(EventCode.HOME_ITEM_FLING_ENABLE, null));
                    // 如果是收缩状态
                    CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mHeaderView.getLayoutParams();
                    // The height is recorded only once, then set to 0 so the collapsed bar keeps
                    // no header space. Only the expand button restores it.
                    if (mHeaderHeight == 0) {
                        mHeaderHeight = layoutParams.height;
                    }
                    layoutParams.height = 0;
                    mHeaderView.setLayoutParams(layoutParams);
                } else {
                    // Expanded and intermediate states both count as not collapsed.
                    mCollapsed = false;
                }
            }

            @Override
            public void onOffsetChanged(int verticalOffset) {

            }
        });

        addSubscribe(RxView.clicks(mExpandedBtn)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Puts back the height saved when the bar collapsed, then expands the bar
                        // and swaps the expand button for the weather bar.
                        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mHeaderView.getLayoutParams();
                        layoutParams.height = mHeaderHeight;
                        mHeaderView.setLayoutParams(layoutParams);
                        mAppBarLayout.setExpanded(true);

                        mExpandedBtn.setVisibility(View.GONE);
                        mWeatherLayout.setVisibility(View.VISIBLE);//显示天气infobar。
                        RxBus.getDefault().post(new BaseEvent(EventCode.HOME_ITEM_FLING_DISABLE, null));
                    }
                }));

        addSubscribe(RxView.clicks(mWeatherLayout)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Passes the last known city, which may still be null before any weather
                        // or location result arrives.
                        WeatherIndexActivity.start(mContext, mCity, null);
                        ApiManager.getInstance().dmpEvent(mContext, "view_weather_details");
                    }
                }));

        mHeaderView.setTimelineChangeListener(this);
        mHeaderView.setOnBannerClickListener(this);

        addSubscribe(RxView.clicks(mBackToWork)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // If the other app's package is installed, it is launched as a new task;
                        // otherwise its store page is opened. In both cases the button is hidden
                        // until checkBackToWork sees the flag again.
                        if (OpenUrlUtil.checkPackage(mContext, "com.welrefen.activity")) {
                            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.welrefen.activity");
                            if (intent != null) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else {
                            AppUtils.goAppShop(mContext, "com.welrefen.activity");
                        }
                        mBackToWork.setVisibility(View.INVISIBLE);
                    }
                }));

        addSubscribe(RxView.clicks(mContractService)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        onContractServiceClick();
                    }
                }));
    }

    /**
     * Logged-out users are sent to login. For a logged-in user, a stored store binding that has
     * both storeId and salesId opens the adviser screen. An empty, incomplete or unparsable
     * binding starts the store-picking path through permission request code 2.
     */
    private void onContractServiceClick() {
        if (isLogin()) {
            String storeInfo = SpUtil.getInstance().getString("user_bind_store", null);
            if (TextUtils.isEmpty(storeInfo)) {
                mPresenter.checkLocationPermission(new RxPermissions(mActivity), 2);
            } else {
                try {
                    ShopStoreAdviserItemBean itemBean = GsonConvertUtil.fromJson(storeInfo, ShopStoreAdviserItemBean.class);
                    if (!TextUtils.isEmpty(itemBean.storeId)
                            && !TextUtils.isEmpty(itemBean.salesId)) {
                        UserShopAdviserActivity.start(mContext);
                    } else {
                        mPresenter.checkLocationPermission(new RxPermissions(mActivity), 2);
                    }
                } catch (JsonParseException e) {
                    mPresenter.checkLocationPermission(new RxPermissions(mActivity), 2);
                    e.printStackTrace();
                }
            }
        } else {
            LoginActivity.start(mContext);
        }
    }

    /**
     * 检查是否需要显示返回工作台按钮
     */
    private void checkBackToWork() {
        // The flag is one-shot: it is cleared as soon as the button is shown, so the button
        // appears once each time the flag is set.
        if (SpUtil.getInstance().getBoolean("shop_back_workspace", false)) {
            mBackToWork.setVisibility(View.VISIBLE);
            SpUtil.getInstance().putBoolean("shop_back_workspace", false);
        }
    }

    /**
     * Every tab gets a quarter of the screen width, so more than four tabs extend past the screen.
     * The selected tab loses its red point and gets text size 20 in fake bold; the other tabs get
     * size 15. This needs an adapter on mViewPager and tab views that contain custom_text and
     * red_point.
     */
    private void updateTabStyles(int position) {
        for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
            View v = mTabLayout.getTabAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.width = DisplayUtil.getDisplayWidthPixels(mContext) / 4;
            v.setLayoutParams(params);
            TextView textView = v.findViewById(R.id.custom_text);
            View redPoint = v.findViewById(R.id.red_point);
            if (i == position && redPoint.getVisibility() == View.VISIBLE) {
                redPoint.setVisibility(View.GONE);
            }
            textView.setTextSize(i == position ? 20 : 15);
            textView.getPaint().setFakeBoldText(i == position);
        }
    }

    /**
     * 开始请求定位
     */
    private void startLocation() {
        // Any previous client is stopped and destroyed first, so only the newest client reports to
        // onLocationChanged.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * Builds midnight of mCalendar's date and sends it in seconds. For example, a selection at
     * 15:42:10.123 becomes 00:00:00.000 of that day, then is divided by 1000. Pregnancy also sends
     * the due date from SpStateUtil, and the baby stage sends the birthday plus the stored sex
     * (default 1). A stage code that matches no case sends no request, so the loading view stays
     * up.
     */
    private void refreshHomeState() {
        if (!mContentLoaded) {
            mStateManager.showLoading();
        }
        int stateCode = SpUtil.getInstance().getInt("key_user_state", 0);
        Calendar todayCalendar = Calendar.getInstance(Locale.CHINA);
        todayCalendar.set(mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DATE), 0, 0, 0);
        //毫秒部分必须置 0，Calendar 精确到毫秒。
        todayCalendar.set(Calendar.MILLISECOND, 0);
        switch (stateCode) {
            case Constants.USER_STATE_LOOK_AROUND://观望准妈
                mToolbarView.setState(HomeToolbarView.State.LOOK_AROUND);
                requestStateIndex(Constants.USER_STATE_LOOK_AROUND, 0, 0, 0);
                break;
            case Constants.USER_STATE_PREPARE_FOR_PREGNANCY://备孕
                mToolbarView.setState(HomeToolbarView.State.PREPARE);
                requestStateIndex(Constants.USER_STATE_PREPARE_FOR_PREGNANCY, 0, 0, 0);
                break;
            case Constants.USER_STATE_ALREADY_PREGNANCY://孕期
                mToolbarView.setState(HomeToolbarView.State.ALREADY);
                requestStateIndex(Constants.USER_STATE_ALREADY_PREGNANCY, SpStateUtil.getScheduleCalendar().getTimeInMillis() / 1000,
                        todayCalendar.getTimeInMillis() / 1000, 0);
                break;
            case Constants.USER_STATE_BABY_BORN://育儿
                mToolbarView.setState(HomeToolbarView.State.BORN);
                requestStateIndex(Constants.USER_STATE_BABY_BORN, SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000,
                        todayCalendar.getTimeInMillis() / 1000,
                        SpUtil.getInstance().getInt("key_baby_sex", 1));
                break;
        }
    }

    /**
     * 阶段首页
     *
     * @param status           用户状态
     * @param predict_birthday 预产期或宝宝生日时间戳（秒）
     * @param time             选中日期时间戳（秒）
     * @param sex              宝宝性别
     */
    private void requestStateIndex(int status, long predict_birthday, long time, int sex) {
        // Look-around and preparing send only the status. Pregnancy adds the due date and the day,
        // and the baby stage also adds sex, all as decimal strings. An unmatched status leaves
        // stateIndex null, and it is still passed to the presenter.
        ApiStateIndex stateIndex = null;
        switch (status) {
            case Constants.USER_STATE_LOOK_AROUND://观望准妈
                stateIndex = new ApiStateIndex(status + "", null, null);
                break;
            case Constants.USER_STATE_PREPARE_FOR_PREGNANCY://备孕
                stateIndex = new ApiStateIndex(status + "", null, null);
                break;
            case Constants.USER_STATE_ALREADY_PREGNANCY://孕期
                stateIndex = new ApiStateIndex(status + "", predict_birthday + "", time + "");
                break;
            case Constants.USER_STATE_BABY_BORN://育儿
                stateIndex = new ApiStateIndex(status + "", predict_birthday + "", time + "", sex + "");
                break;
        }
        mPresenter.getHomeStateIndex(stateIndex, "5");
    }

    /**
     * 阶段首页
     *
     * @param bean 首页数据实体类
     */
    @Override
    public void setStateIndex(HomeIndexBean bean) {
        // Builds the title. For pregnancy, week 12 day 3 shows the week text followed by a day
        // text at 0.8 scale, while week 0 day 5 uses the day-only format. For the baby stage, year
        // and month parts appear only when non-zero, followed by a smaller day part; when both are
        // 0, only the day-only format is used.
        if (bean.day_message != null) {
            // Copies the response time into the day model before it is kept in mDayModel for later
            // tag refreshes.
            bean.day_message.endTime = bean.time;
            SpanUtils sp = new SpanUtils();
            HomeDayModel.YearMonthDaysEntity daysEntity = bean.day_message.yearMonthDays;
            // With no yearMonthDays, or with a status other than pregnancy or baby, the title is
            // set from an empty span.
            if (daysEntity != null) {
                switch (bean.status) {
                    case Constants.USER_STATE_ALREADY_PREGNANCY://孕期计算类型
                        if (daysEntity.week != 0) {
                            sp.append(getString(R.string.pregnancy_week_format, daysEntity.week));
                            if (daysEntity.day != 0) {
                                sp.append(getString(R.string.pregnancy_day_format3, daysEntity.day))
                                        .setFontProportion(0.8f);
                            }
                        } else {
                            sp.append(getString(R.string.pregnancy_day_format1, daysEntity.day));
                        }
                        break;
                    case Constants.USER_STATE_BABY_BORN://宝宝年龄计算类型
                        if (daysEntity.year != 0 || daysEntity.month != 0) {
                            if (daysEntity.year != 0) {
                                sp.append(getString(R.string.home_baby_year_format, daysEntity.year));
                            }
                            if (daysEntity.month != 0) {
                                sp.append(getString(R.string.home_baby_month_format, daysEntity.month));
                            }
                            if (daysEntity.day != 0) {
                                sp.append(getString(R.string.home_baby_day_format, daysEntity.day)).setFontProportion(0.8f);
                            }
                        } else {
                            sp.append(getString(R.string.home_baby_day_format1, daysEntity.day));
                        }
                        break;
                }
            }
            mToolbarView.setTitle(sp.create());
        } else {
            mToolbarView.setTitle(getString(R.string.main_tab_home));
        }

        mHeaderView.setData(bean, bean.status);
        // Stops and then starts the header turning once the new data is in place.
        mHeaderView.stopTurning();
        mHeaderView.startTurning();
        mDayModel = bean.day_message;
        setupTabs(bean);

        /**
         * 根据 AppBarLayout 的闭合状态，初始化时，
         * 发送 Fab 按钮的显示或隐藏事件。
         */
        RxBus.getDefault().post(new BaseEvent(
                mExpandedBtn.getVisibility() == View.GONE ? EventCode.HOME_ITEM_FLING_DISABLE : EventCode.HOME_ITEM_FLING_ENABLE, null));

        // Set only after the data is applied; later refreshes skip the loading view.
        mContentLoaded = true;
        mStateManager.showContent();
    }

    /**
     * @param bean page model
     */
    private void setupTabs(HomeIndexBean bean) {
        // The page listener is removed while the adapter is rebuilt, so setCurrentItem does not
        // restyle tabs halfway through, and it is added back at the end. A null or empty list
        // skips the rebuild, although mTabList is still replaced.
        mViewPager.removeOnPageChangeListener(this);
        mTabList = bean.tab_list;
        if (bean.tab_list != null && bean.tab_list.size() > 0) {
            // Tabs are spread evenly only when there are four or fewer, which matches the
            // quarter-width tabs set in updateTabStyles.
            mTabLayout.setDistributeEvenly(bean.tab_list.size() <= 4);
            FragmentPagerItems pages = new FragmentPagerItems(mContext);
            int selectedIndex = 0;
            for (int i = 0; i < bean.tab_list.size(); i++) {
                HomeTabItemBean item = bean.tab_list.get(i);
                // If several items have selected == 1, the last one wins.
                if (item.selected == 1) {
                    selectedIndex = i;
                }
                // Types outside 1 to 5 add no page, so page indices can drift away from tab_list
                // indices.
                switch (item.type) {
                    case 1:
                        pages.add(FragmentPagerItem.of(item.title, HomeCarefullyChosenFragment.class));
                        break;
                    case 2:
                        pages.add(FragmentPagerItem.of(item.title, HomeNurtureTabloidFragment.class));
                        break;
                    case 3:
                        pages.add(FragmentPagerItem.of(item.title, HomeVideoFragment.class));
                        break;
                    case 4:
                        pages.add(FragmentPagerItem.of(item.title, HomeExpertFragment.class));
                        break;
                    case 5:
                        pages.add(FragmentPagerItem.of(item.title, HomeStoryFragment.class));
                        break;
                }
            }
            // Returning POSITION_NONE makes the pager recreate its pages when the adapter reports
            // a data change, instead of keeping fragments from the old data.
            FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), pages) {
                @Override
                public int getItemPosition(@NonNull Object object) {
                    return POSITION_NONE;
                }
            };
            mViewPager.setAdapter(adapter);
            mTabLayout.setViewPager(mViewPager);
            // Using the tab count as the offscreen limit keeps every page alive once it has been
            // created.
            mViewPager.setOffscreenPageLimit(bean.tab_list.size());
            // Index 0 is already the current page after setAdapter, so only a later index needs
            // selecting.
            if (selectedIndex > 0) {
                mViewPager.setCurrentItem(selectedIndex);
            }
            // Tab styles are applied after setViewPager so that the tab views exist.
            updateTabStyles(selectedIndex);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public void onUIEvent(boolean statePopVisible) {
    }

    @Override
    public void refreshVoiceState() {
        // Does nothing until the header and its info layout exist.
        if (mHeaderView != null
                && mHeaderView.getInfoLayout() != null) {
            mHeaderView.getInfoLayout().onMediaEvent(null);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // When the network is available, a failure is shown as the error view; otherwise it is
        // shown as the retry view. Both reload through refreshHomeState.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            mStateManager.showError();
        } else {
            mStateManager.showRetry();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * 日历点击返回今天
     *
     * @param selectedDate 选中的日期
     */
    @Override
    public void returnToday(Calendar selectedDate) {
        // Copies the time value rather than the Calendar reference, so later changes to
        // selectedDate do not alter mCalendar.
        mCalendar.setTime(selectedDate.getTime());
        refreshHomeState();
    }

    @Override
    public void onTimelineChange(Calendar selectedDate) {
        mCalendar.setTime(selectedDate.getTime());
        refreshHomeState();
    }

    @Override
    public void onBannerClick(BannerItemBean item) {
        // Each banner click asks the presenter to record an integral event and logs an analytics
        // event tagged with the channel name.
        mPresenter.addBannerIntegralEvent();
        MobclickAgent.onEvent(mContext, "ad_index", UMengUtil.getChannelName(mContext));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent userStateEvent) {
        // A stage change resets the date to now, stops and releases media, broadcasts a media
        // reset, cancels any running countdown timer and asks for a tools refresh before
        // reloading.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        MediaManager.getInstance().pause();
        MediaManager.getInstance().release();
        //用户状态修改，立即停止播放并重置状态。
        EventBus.getDefault().post(new MediaEvent(1, null));
        //停止定时器。
        MediaCountDownTimer miniTimer = MediaTimerManager.getInstance().getTimer();
        if (miniTimer != null) {
            miniTimer.cancel();
        }
        // This event goes through EventBus to onBaseRefreshEvent in this same fragment, which
        // refreshes the header tools.
        EventBus.getDefault().post(new BaseEvent(EventCode.UPDATE_HOME_TOOLS, null));
        refreshHomeState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRemindPopEvent(HomeRemindPopEvent popEvent) {
        // Acts only in the pregnancy stage, after a response has set mDayModel, and when the
        // header shows a PregnancyView.
        if (SpUtil.getInstance().getInt("key_user_state", 1) == Constants.USER_STATE_ALREADY_PREGNANCY
                && mDayModel != null) {
            if (mHeaderView.getInfoLayout() instanceof PregnancyView) {
                PregnancyView pregnancyView = (PregnancyView) mHeaderView.getInfoLayout();
                if (pregnancyView != null) {
                    pregnancyView.refreshTag(mDayModel);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOvulationEvent(OvulationRefreshEvent ovulationRefreshEvent) {
        refreshOvulationData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyAvatarEvent(BabyAvatarEvent babyAvatarEvent) {
        mHeaderView.refreshAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseRefreshEvent(BaseEvent event) {
        // Other codes carried on the same BaseEvent type are ignored here.
        if (event.getCode() == EventCode.UPDATE_HOME_TOOLS) {
            if (mHeaderView != null) {
                mHeaderView.refreshToolsLayout();
            }
        }
    }


    /**
     * 首页监听登录事件完成页面跳转
     *
     * @param event 事件实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(LoginEvent event) {
        // Only successful logins continue. The request code decides which screen the login was
        // started for; unknown codes do nothing.
        if (event.getCode() == EventCode.LOGIN_SUCCESS) {
            switch (event.requestCode) {
                // 首页抽奖逻辑
                case RequestCodes.PRIZE_DRAW_HOME:
                    Bundle params = new Bundle();
                    params.putString("url", "http://app.example/h5/v3/lottery/demo.html?token=");
                    openActivity(PrizeDrawActivity.class, params);
                    break;
                // 愿望盒子 主页入口
                case RequestCodes.HOME_WISH_POLL:
                    openActivity(WishActivity.class);
                    break;
                // 积分商城 主页入口
                case RequestCodes.USER_INDEX_INTEGRAL_MALL:
                    IntegralMallIndexActivity.start(mContext);
                    break;
            }
        }
    }


    /**
     * 从新加载排卵期数据
     */
    private void refreshOvulationData() {
        // Acts only in the preparing stage with a PrePregnancyView header: the date is reset to
        // now and the ovulation data is rebuilt for today.
        if (SpUtil.getInstance().getInt("key_user_state", 0) == Constants.USER_STATE_PREPARE_FOR_PREGNANCY) {
            if (mHeaderView != null && mHeaderView.getInfoLayout() != null) {
                mCalendar = Calendar.getInstance(Locale.CHINA);
                if (mHeaderView.getInfoLayout() instanceof PrePregnancyView) {
                    PrePregnancyView prePregnancyView = (PrePregnancyView) mHeaderView.getInfoLayout();
                    if (prePregnancyView != null) {
                        prePregnancyView.initOvulationData(mCalendar);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header turning restarts on every resume, but data polling and the back-to-work check
        // run only while the fragment is visible.
        if (mHeaderView != null) {
            mHeaderView.startTurning();
        }
        if (!isHidden()) {
            requestHomeData();
            checkBackToWork();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHeaderView != null) {
            mHeaderView.stopTurning();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again refreshes ovulation data and polls counts; hiding does nothing.
        if (!hidden) {
            refreshOvulationData();
            requestHomeData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus before the view is torn down. In the baby stage it also
        // releases the BornView animator.
        EventBus.getDefault().unregister(this);
        if (SpUtil.getInstance().getInt("key_user_state", 0) == Constants.USER_STATE_BABY_BORN) {
            if (mHeaderView != null && mHeaderView.getInfoLayout() != null) {
                if (mHeaderView.getInfoLayout() instanceof BornView) {
                    BornView bornView = (BornView) mHeaderView.getInfoLayout();
                    if (bornView != null) {
                        bornView.releaseAnimator();
                    }
                }
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client outlives the view and is released only here.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * 申请权限回调
     *
     * @param isGranted   是否同意权限申请
     * @param requestCode 权限申请编码
     */
    @Override
    public void grantedLocationPermission(boolean isGranted, int requestCode) {
        // Code 1 is the weather flow started in initData. Any other code comes from the
        // contact-service path and opens the store index with the grant result.
        if (requestCode == 1) {
            if (isGranted) {//success
                startLocation();
            } else {
                // Without permission, weather is requested for the cached or default city.
                mCity = getCachedCity();
                mPresenter.getWeatherInfo(mCity);
            }
        } else {
            ShopStoreIndexActivity.start(mContext, isGranted);
        }
    }

    private String getCachedCity() {
        // Falls back to the hard-coded default city when no weather was cached, the cache has no
        // city, or parsing fails.
        String result = "北京";
        String weatherCity = SpUtil.getInstance().getString("home_weather_info", null);
        if (!TextUtils.isEmpty(weatherCity)) {
            try {
                WeatherIndexBean bean = GsonConvertUtil.fromJson(weatherCity, WeatherIndexBean.class);
                if (bean != null && !TextUtils.isEmpty(bean.city)) {
                    result = bean.city;
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 位置更新监听
     *
     * @param location 位置信息
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // mLocationSuccess records whether the error code is 0. Any failure uses the cached
            // city, and weather is requested in both cases. A null location is ignored.
            mLocationSuccess = location.getErrorCode() == 0;
            if (location.getErrorCode() == 0) {//定位成功
                mCity = location.getCity();
            } else {
                //显示最近一次定位城市,本地缓存获取。
                mCity = getCachedCity();
            }
            mPresenter.getWeatherInfo(mCity);
        }
    }

    @Override
    public void setWeatherInfo(WeatherIndexBean bean) {
        // Beans missing a city or weather are ignored. After a successful location fix, a bean
        // marked fromDetail is also ignored. Otherwise the bean is cached, shown as the city line
        // at 0.4 size above the temperature, and its city becomes mCity.
        if (!TextUtils.isEmpty(bean.city) && !TextUtils.isEmpty(bean.weather)) {
            if (!mLocationSuccess || !bean.fromDetail) {
                //缓存本地
                String weatherCity = GsonConvertUtil.toJson(bean);
                SpUtil.getInstance().putString("home_weather_info", weatherCity);

                mWeatherText.setText(new SpanUtils()
                        .appendLine(bean.city)
                        .setFontProportion(0.4f)
                        .append(bean.temp + "°")
                        .create());
                // The icon is picked by building a drawable name from weather_img. A name with no
                // matching drawable resolves to id 0.
                mWeatherIcon.setImageResource(getDrawableId("ic_home_index_weather_" + bean.weather_img));
                mCity = bean.city;
            }
        }
    }

    private int getDrawableId(String name) {
        // Resolves the resource id at runtime from the drawable name inside this app's package.
        Context ctx = getContext();
        return getResources().getIdentifier(name, "drawable", ctx.getPackageName());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Restyles the tabs on every selection, which also hides the selected tab's red point.
        updateTabStyles(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 根据页面内容选中对应的Page
     *
     * @param tabType 页面类型：1精心挑选；2宝宝成长；3宝宝视频，
     *                4专家干货；5妈妈故事
     */
    @Override
    public void selectTabByType(int tabType) {
        // Every matching index within the adapter's count is selected in turn, so the last match
        // wins. A null mTabList does nothing.
        if (mTabList != null) {
            for (int i = 0; i < mTabList.size(); i++) {
                if (mTabList.get(i).type == tabType && i < mViewPager.getAdapter().getCount()) {
                    mViewPager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * 请求主页数据
     */
    private void requestHomeData() {
        // The stage point request is sent only when logged in; the message count and coupon are
        // always requested.
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            mPresenter.getHomeStateIndexPoint();
        }
        mPresenter.getHomeIndexMessageCount();
        mPresenter.getHomeIndexCoupon();
    }

    @Override
    public void setRedPoint(int count) {
        // Finds the type-2 tab. If it is the current page and count > 0, the page is told to
        // refresh. Otherwise its red point is shown for count > 0 and hidden for 0, and a count >
        // 0 also posts a background refresh event.
        if (mTabList != null) {
            for (int i = 0; i < mTabList.size(); i++) {
                if (mTabList.get(i).type == 2) {
                    if (mViewPager.getCurrentItem() == i) {//当前为2宝宝成长页面
                        if (count > 0) {//发送刷新内容
                            RxBus.getDefault().post(new BaseEvent(EventCode.NURTURE_TABLOID, null));
                        }
                    } else {
                        View tabView = mTabLayout.getTabAt(i);
                        View tabRound = tabView.findViewById(R.id.red_point);
                        tabRound.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        if (count > 0) {
                            RxBus.getDefault().post(new BaseEvent(EventCode.NURTURE_TABLOID_REFRESH, null));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setMessageCount(int count) {
        if (mMessageCount != null) {
            // Badge examples: 0 hides the badge, 42 shows "42", and 150 shows "99+".
            mMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            mMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
            // The first count received uses up the reminder even when it is 0, so later counts
            // show no dialog unless setShowMessageRemindDialog re-arms it.
            if (mShowMessageRemind) {
                mShowMessageRemind = false;
                if (count > 0) {
                    showMessageRemindDialog(count);
                }
            }
        }
    }

    /**
     * 显示消息通知弹窗
     *
     * @param count 消息数量
     */
    private void showMessageRemindDialog(int count) {
        // Any dialog still showing is dismissed first, so only one reminder is on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new MaterialDialog.Builder(mContext)
                .content(getString(R.string.home_message_remind_count, count))
                .positiveText(R.string.home_message_remind_see)
                .negativeText(R.string.home_message_remind_later)
                .negativeColorRes(R.color.color_99)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The positive button follows the same path as the contact-service button.
                        onContractServiceClick();
                    }
                })
                .show();
    }

    /**
     * 设置是否显示消息提醒弹窗
     *
     * @param showMessageRemindDialog true 表示展示消息提醒，false 表示不展示
     */
    public void setShowMessageRemindDialog(boolean showMessageRemindDialog) {
        this.mShowMessageRemind = showMessageRemindDialog;
    }

    @Override
    public void setHomeIndexCoupon(CouponItemBean couponBean) {
        // Only a coupon with a non-empty couponId opens the receive screen, and each such result
        // opens it again.
        if (couponBean != null && !TextUtils.isEmpty(couponBean.couponId)) {
            HomeCouponReceiveActivity.start(mContext, couponBean);
        }
    }

    @Override
    public void onMessagePush() {
        // A push triggers polling only when the fragment is visible; a hidden fragment catches up
        // in onHiddenChanged.
        if (!isHidden()) {
            requestHomeData();
        }
    }
}
