/*
 * Hosts the app's main screen: a five-button bottom bar in which home, note, knowledge and user
 * swap fragments inside one container, while the discovery button opens the shop flow instead.
 * Each show*Tab method builds one fragment transaction that hides the other fragments, creates its
 * own fragment on first use or shows it, restyles the bar and records currentTab. Tab changes come
 * from clicks, EventBus MAIN_CHECK_ITEM events, the "index" extra of a new intent and restored
 * instance state, and all of them go through those same methods. Alongside this it shows a
 * once-only pregnancy reminder popup, a store-adviser prompt limited by a counter and a per-day
 * check, a version-update dialog when given a newer build, and a press-twice-to-exit back handler,
 * keeping its flags in SpUtil preferences.
 */
package com.welrefen.app.module.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParseException;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.BedtimeStoryPlayingActivity;
import com.welrefen.app.activity.user.BabyInfoSetActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseMusicActivity;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.fragment.discovery.DiscoveryFragment;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.EventNewMessage;
import com.welrefen.app.model.event.HomeRemindPopEvent;
import com.welrefen.app.model.event.HomeStatusBarEvent;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.model.event.UserStateEvent;
import com.welrefen.app.model.home.AppVersion;
import com.welrefen.app.module.home.fragment.HomeIndexFragment;
import com.welrefen.app.module.note.fragment.NoteIndexFragment;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.activity.ShopAdviserChatActivity;
import com.welrefen.app.module.shop.activity.ShopIndexActivity;
import com.welrefen.app.module.shop.activity.ShopStoreIndexActivity;
import com.welrefen.app.module.tool.knowledge.fragment.ToolKnowledgeIndexFragment;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.fragment.UserIndexFragment;
import com.welrefen.app.service.MusicPlayer;
import com.welrefen.app.util.MediaManager;
import com.welrefen.app.util.VersionUpdateUtils;
import com.welrefen.app.view.RemindPopupWindow;
import com.welrefen.core.base.AppManager;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.DeviceUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.LogUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.TimeUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the tab host and as the MainContract.View for MainPresenter. It hands permission
 * requests to the presenter and receives their outcome through grantedPermissions and
 * grantedLocationPermission.
 */
public class MainActivity extends BaseMusicActivity<MainPresenter> implements View.OnClickListener, MainContract.View {

    /**
     * The values 0 to 4 are the keys shared by switchToTab, currentTab, the saved "position" and
     * the "index" intent extra, so renumbering them changes what saved state and incoming intents
     * select.
     */
    public static final int TAB_HOME_INDEX = 0;
    public static final int TAB_NOTE_INDEX = 1;
    public static final int TAB_KNOWLEDGE_INDEX = 2;
    public static final int TAB_DISCOVERY_INDEX = 3;
    public static final int TAB_USER_INDEX = 4;
    /**
     * Starts at home, so a fresh launch shows the home tab in initViews. Only the show*Tab methods
     * update it; openShopIndex leaves it unchanged, so after the shop opens it still holds the
     * previously shown tab.
     */
    private int currentTab = TAB_HOME_INDEX;
    /**
     * Length of the window, in milliseconds, in which a second back press exits the app.
     */
    private static final long EXIT_DELAY_MILLIS = 2000;
    /**
     * Static, so it is shared by every instance, and volatile because the Timer thread started in
     * handleBackPress resets it while the main thread reads it.
     */
    private static volatile Boolean backPressedOnce = false;
    private FragmentManager fragmentManager;
    /**
     * Each fragment stays null until its tab is first shown; hideFragment skips nulls, so a tab
     * that has never been opened needs no special case.
     */
    private HomeIndexFragment homeFragment;
    private NoteIndexFragment noteFragment;
    private ToolKnowledgeIndexFragment knowledgeFragment;
    private DiscoveryFragment discoveryFragment;
    private UserIndexFragment userFragment;
    private TextView homeTabText;
    private TextView noteTabText;
    private TextView courseTabText;
    private TextView discoveryTabText;
    private TextView personalTabText;
    /**
     * Tab icons are loaded lazily the first time a tab is drawn in that state, then reused for
     * every later selection change.
     */
    private Drawable homePressedIcon;
    private Drawable homeNormalIcon;
    private Drawable coursePressedIcon;
    private Drawable courseNormalIcon;
    private Drawable discoveryPressedIcon;
    private Drawable discoveryNormalIcon;
    private Drawable personalPressedIcon;
    private Drawable personalNormalIcon;
    private Drawable noteNormalIcon;
    private Drawable notePressedIcon;
    /**
     * Mirrors the "user_new_message" preference; it is refreshed in initViews and on every
     * EventNewMessage.
     */
    private View redDotView;
    /**
     * Visible while "discovery_point_show" is true; selecting the discovery or note tab hides it
     * and clears that flag for good.
     */
    private View discoveryPointView;
    private RelativeLayout personalTextLayout;
    /**
     * Set by onCommonEvent and cleared by scheduleAdviserCheck, so one event produces at most one
     * delayed adviser check.
     */
    private boolean pendingAdviserCheck = false;
    /**
     * Kept in step with the last setNoteTabSelected call and read through isSelectNote.
     */
    private Boolean noteSelected = false;

    /**
     * 启动首页
     *
     * @param context 调用
     */
    public static void start(Context context,int index) {
        // The "index" extra is read only in onNewIntent, so it changes the tab only when an
        // existing instance receives the intent; initViews does not read it.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index",index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The base class sets up first, before the tab views are looked up here.
        super.initViews(savedInstanceState);

        homeTabText = (TextView) findViewById(R.id.tab_home_text);
        noteTabText = (TextView) findViewById(R.id.tab_note_text);

        courseTabText = (TextView) findViewById(R.id.tab_course_text);
        discoveryTabText = (TextView) findViewById(R.id.tab_discovery_text);
        discoveryPointView = findViewById(R.id.tab_discovery_point);
        personalTabText = (TextView) findViewById(R.id.tab_personal_text);
        personalTextLayout = (RelativeLayout) findViewById(R.id.rel_personal_text);

        redDotView = findViewById(R.id.view_red_dot);
        //发现红点未看过时显示
        boolean isFirstDiscovery = SpUtil.getInstance().getBoolean("discovery_point_show", true);
        if (isFirstDiscovery) {
            discoveryPointView.setVisibility(View.VISIBLE);
        }
        // Defaults to false, so the message dot stays hidden until some writer stores true.
        boolean isNewMsg = SpUtil.getInstance().getBoolean("user_new_message", false);
        if (isNewMsg) {
            redDotView.setVisibility(View.VISIBLE);
        } else {
            redDotView.setVisibility(View.GONE);
        }

        // Must be assigned before switchToTab, because every show*Tab method begins its
        // transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        // On a fresh start currentTab is TAB_HOME_INDEX, so this shows home and may trigger a
        // pending adviser check.
        switchToTab(currentTab);

        //获取权限
        RxPermissions rxPermissions = new RxPermissions(mContext); // where this is an Activity instance
        // Hands an RxPermissions bound to this activity and three permission names to the
        // presenter; the grantedPermissions callback here does nothing.
        mPresenter.checkPermissions(rxPermissions,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; each @Subscribe handler below runs on the
        // main thread because of ThreadMode.MAIN.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        homeTabText.setOnClickListener(this);
        noteTabText.setOnClickListener(this);
        courseTabText.setOnClickListener(this);
        discoveryTabText.setOnClickListener(this);
        personalTextLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Each tab view maps to its show method, but the discovery text goes to openShopIndex
        // rather than showDiscoveryTab, so the tab bar highlight does not move for it.
        switch (v.getId()) {
            case R.id.tab_home_text:
                showHomeTab();
                break;
            case R.id.tab_note_text://在笔记页注意修改这个
                showNoteTab();
                break;
            case R.id.tab_course_text:
                showKnowledgeTab();
                break;
            case R.id.tab_discovery_text:
                openShopIndex();
                break;
            case R.id.rel_personal_text:
                showUserTab();
                break;
            case R.id.fab_music:
                openActivity(BedtimeStoryPlayingActivity.class);
                break;
        }
    }

    /**
     * Not logged in leads to the login screen. When no binding is stored, or the stored JSON lacks
     * storeId or salesId, or fails to parse, location permission is requested with code 2, and
     * grantedLocationPermission then opens the store picker. Only a complete binding opens the
     * shop index.
     */
    private void openShopIndex() {
        if (isLogin()) {
            String bindStoreJson = SpUtil.getInstance().getString("user_bind_store", null);
            if (TextUtils.isEmpty(bindStoreJson)) {
                RxPermissions rxPermissions = new RxPermissions(mContext); // where this is an Activity instance
                mPresenter.checkLocationPermission(rxPermissions, 2);
            } else {
                try {
                    // Gson's JsonParseException from malformed JSON is caught below and handled
                    // the same way as a missing binding.
                    ShopStoreAdviserItemBean itemBean = GsonConvertUtil.fromJson(bindStoreJson, ShopStoreAdviserItemBean.class);
                    if ((TextUtils.isEmpty(itemBean.storeId)) || TextUtils.isEmpty(itemBean.salesId)) {
                        RxPermissions rxPermissions = new RxPermissions(mContext); // where this is an Activity instance
                        mPresenter.checkLocationPermission(rxPermissions, 2);
                    } else {
                        // The store name is copied from the binding only when none is stored yet,
                        // so an existing name is never overwritten here.
                        String bindStoreName = SpUtil.getInstance().getString("user_bind_store_name", "");
                        if ((TextUtils.isEmpty(bindStoreName))) {
                            SpUtil.getInstance().putString("user_bind_store_name", itemBean.storeName);
                        }
                        ShopIndexActivity.start(mContext);
                    }
                } catch (JsonParseException e) {
                    RxPermissions rxPermissions = new RxPermissions(mContext); // where this is an Activity instance
                    mPresenter.checkLocationPermission(rxPermissions, 2);
                    e.printStackTrace();
                }
            }
        } else {
            LoginActivity.start(mContext);
        }
    }

    /**
     * 显示个人界面
     */
    private void showUserTab() {
        // Tab UI is restyled first, then every other fragment is hidden within the same
        // transaction, so one commit moves from any tab to this one.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectUserTabUi();
        hideFragment(homeFragment, transaction);
        hideFragment(noteFragment, transaction);
        hideFragment(knowledgeFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        // The first visit adds the fragment and later visits only show it, so the fragment keeps
        // its view and state between tab switches instead of being rebuilt.
        if (userFragment == null) {
            userFragment = new UserIndexFragment();
            transaction.add(R.id.main_container, userFragment);
        } else {
            transaction.show(userFragment);
        }
        // commit() is asynchronous, but currentTab is updated at once, so code reading currentTab
        // straight after sees the new tab before the fragment is visible.
        transaction.commit();
        currentTab = TAB_USER_INDEX;
    }


    /**
     * 显示发现界面
     */
    private void showDiscoveryTab() {
        // Follows the same hide, add-or-show, commit sequence as the other tabs;
        // selectDiscoveryTabUi also clears the discovery dot.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectDiscoveryTabUi();
        hideFragment(homeFragment, transaction);
        hideFragment(noteFragment, transaction);
        hideFragment(knowledgeFragment, transaction);
        hideFragment(userFragment, transaction);
        if (discoveryFragment == null) {
            discoveryFragment = new DiscoveryFragment();
            transaction.add(R.id.main_container, discoveryFragment);
        } else {
            transaction.show(discoveryFragment);
        }
        transaction.commit();
        currentTab = TAB_DISCOVERY_INDEX;
    }

    /**
     * 显示工具界面
     */
    private void showKnowledgeTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectKnowledgeTabUi();
        hideFragment(homeFragment, transaction);
        hideFragment(noteFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        hideFragment(userFragment, transaction);
        if (knowledgeFragment == null) {
            // Created through its newInstance factory rather than a bare constructor, unlike the
            // other tab fragments.
            knowledgeFragment = ToolKnowledgeIndexFragment.newInstance();
            transaction.add(R.id.main_container, knowledgeFragment);
        } else {
            transaction.show(knowledgeFragment);
        }
        transaction.commit();

        //dmp
        ApiManager.getInstance().dmpEvent(this, "video_index");
        currentTab = TAB_KNOWLEDGE_INDEX;

    }

    /**
     * 显示笔记界面
     */
    private void showNoteTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectNoteTabUi();
        hideFragment(homeFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        hideFragment(knowledgeFragment, transaction);
        hideFragment(userFragment, transaction);
        if (noteFragment == null) {
            noteFragment = new NoteIndexFragment();
            transaction.add(R.id.main_container, noteFragment);
        } else {
            transaction.show(noteFragment);
        }
        transaction.commit();

        //dmp
        ApiManager.getInstance().dmpEvent(this, "to_notes");
        currentTab = TAB_NOTE_INDEX;

    }


    /**
     * 显示首页界面
     */
    private void showHomeTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectHomeTabUi();
        hideFragment(noteFragment, transaction);
        hideFragment(knowledgeFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        hideFragment(userFragment, transaction);
        if (homeFragment == null) {
            homeFragment = new HomeIndexFragment();
            transaction.add(R.id.main_container, homeFragment);
        } else {
            transaction.show(homeFragment);
        }
        transaction.commit();
        //显示选择门店
        scheduleAdviserCheck();
        currentTab = TAB_HOME_INDEX;
    }


    /**
     * 隐藏Fragment
     *
     * @param fragment
     * @param transaction
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        // A null fragment has never been added, so there is nothing to hide.
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * 选择home栏
     */
    private void selectHomeTabUi() {
        // Each select*Ui method sets one tab to true and the other four to false, so exactly one
        // tab looks selected afterwards.
        setHomeTabSelected(true);
        setKnowledgeTabSelected(false);
        setDiscoveryTabSelected(false);
        setUserTabSelected(false);
        setNoteTabSelected(false);
    }

    /**
     * 选择知识
     */
    private void selectKnowledgeTabUi() {
        setKnowledgeTabSelected(true);
        setHomeTabSelected(false);
        setDiscoveryTabSelected(false);
        setUserTabSelected(false);
        setNoteTabSelected(false);
    }

    /**
     * 选择发现
     */
    private void selectDiscoveryTabUi() {
        // Clears the discovery dot once: after the flag is written false, nothing in this class
        // sets it back to true.
        boolean discoveryPointShow= SpUtil.getInstance().getBoolean("discovery_point_show", true);
        if (discoveryPointShow) {
            SpUtil.getInstance().putBoolean("discovery_point_show",false);
            discoveryPointView.setVisibility(View.GONE);
        }
        setDiscoveryTabSelected(true);
        setHomeTabSelected(false);
        setKnowledgeTabSelected(false);
        setUserTabSelected(false);
        setNoteTabSelected(false);
    }

    /**
     * 选择笔记
     */
    private void selectNoteTabUi() {
        // The note tab clears the same "discovery_point_show" flag and dot as the discovery tab,
        // so opening either one hides the dot.
        boolean discoveryPointShow= SpUtil.getInstance().getBoolean("discovery_point_show", true);
        if (discoveryPointShow) {
            SpUtil.getInstance().putBoolean("discovery_point_show",false);
            discoveryPointView.setVisibility(View.GONE);
        }
        setNoteTabSelected(true);
        setDiscoveryTabSelected(false);
        setHomeTabSelected(false);
        setKnowledgeTabSelected(false);
        setUserTabSelected(false);
    }

    /**
     * 选择我的
     */
    private void selectUserTabUi() {
        setUserTabSelected(true);
        setHomeTabSelected(false);
        setDiscoveryTabSelected(false);
        setKnowledgeTabSelected(false);
        setNoteTabSelected(false);
    }

    /**
     * 设置是否选择home
     *
     * @param isSelected
     */
    private void setHomeTabSelected(boolean isSelected) {
        // Sets the colour and the top icon for one state. setBounds is required because
        // setCompoundDrawables draws with the drawable's current bounds; without it a freshly
        // loaded drawable has empty bounds and does not appear.
        Drawable topDrawable = null;
        if (isSelected) {
            homeTabText.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (homePressedIcon == null) {
                homePressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_home_pressed);
            }
            topDrawable = homePressedIcon;
        } else {
            homeTabText.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (homeNormalIcon == null) {
                homeNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_home_normal);
            }
            topDrawable = homeNormalIcon;
        }
        // Always non-null after the branches above; the check only guards the bounds and
        // compound-drawable calls.
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            homeTabText.setCompoundDrawables(null, topDrawable, null, null);
        }
    }

    /**
     * 设置是否选择知识
     *
     * @param isSelected
     */
    private void setKnowledgeTabSelected(boolean isSelected) {
        Drawable topDrawable = null;
        if (isSelected) {
            courseTabText.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (coursePressedIcon == null) {
                coursePressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_course_pressed);
            }
            topDrawable = coursePressedIcon;
        } else {
            courseTabText.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (courseNormalIcon == null) {
                courseNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_course_normal);
            }
            topDrawable = courseNormalIcon;
        }
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            courseTabText.setCompoundDrawables(null, topDrawable, null, null);
        }
    }

    /**
     * 设置是否选择发现
     *
     * @param isSelected
     */
    private void setDiscoveryTabSelected(boolean isSelected) {
        Drawable topDrawable = null;
        if (isSelected) {
            discoveryTabText.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (discoveryPressedIcon == null) {
                discoveryPressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_discovery_pressed);
            }
            topDrawable = discoveryPressedIcon;
        } else {
            discoveryTabText.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (discoveryNormalIcon == null) {
                discoveryNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_discovery_normal);
            }
            topDrawable = discoveryNormalIcon;
        }
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            discoveryTabText.setCompoundDrawables(null, topDrawable, null, null);
        }
    }

    /**
     * 设置是否选择个人
     *
     * @param isSelected
     */
    private void setUserTabSelected(boolean isSelected) {
        Drawable topDrawable = null;
        if (isSelected) {
            personalTabText.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (personalPressedIcon == null) {
                personalPressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_personal_pressed);
            }
            topDrawable = personalPressedIcon;
        } else {
            personalTabText.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (personalNormalIcon == null) {
                personalNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_personal_normal);
            }
            topDrawable = personalNormalIcon;
        }
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            personalTabText.setCompoundDrawables(null, topDrawable, null, null);
        }
    }

    /**
     * 设置是否选择笔记
     *
     * @param isSelected
     */
    private void setNoteTabSelected(boolean isSelected) {
        Drawable topDrawable = null;
        if (isSelected) {
            noteTabText.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (notePressedIcon == null) {
                notePressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_note_pressed);
            }
            topDrawable = notePressedIcon;
        } else {
            noteTabText.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (noteNormalIcon == null) {
                noteNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_note_normal);
            }
            topDrawable = noteNormalIcon;
        }
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            noteTabText.setCompoundDrawables(null, topDrawable, null, null);
        }
        // Recorded last, so isSelectNote reports true only while the note tab is the highlighted
        // one.
        noteSelected = isSelected;
    }


    /**
     * Returns the boxed flag written by setNoteTabSelected; it starts false.
     */
    public Boolean isSelectNote() {
        return noteSelected;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeStatusBarEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent event) {
        // A change of user state re-runs the reminder check, so moving into the pregnancy state
        // can open the popup immediately.
        checkShowRemind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(BaseEvent event) {
        // Only MAIN_CHECK_ITEM events with a non-null value switch tabs. "discover" opens the shop
        // flow like the discovery button, and any unknown value is ignored.
        if (event.getCode() == EventCode.MAIN_CHECK_ITEM) {
            if (event.getValue() != null) {
                String value = event.getValue();
                switch (value) {
                    case "home":
                        showHomeTab();
                        break;
                    case "video":
                        showKnowledgeTab();
                        break;
                    case "discover":
                        openShopIndex();
                        break;
                    case "note":
                        showNoteTab();
                        break;
                    case "mine":
                        showUserTab();
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only after the base teardown, undoing the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every gain of focus, so returning from another screen re-checks; the stored flag
        // keeps the popup from showing more than once.
        if (hasFocus) {
            checkShowRemind();
        }
    }

    private void checkShowRemind() {
        // Defaults to state 1 and to "not shown"; the popup needs the pregnancy state, the flag
        // still false and the due date reached.
        int state = SpUtil.getInstance().getInt("key_user_state", 1);
        boolean isShow = SpUtil.getInstance().getBoolean("key_show_remind_layout", false);
        if (state == Constants.USER_STATE_ALREADY_PREGNANCY && !isShow) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            boolean isDue = isScheduleDue(calendar);
            if (isDue) {
                showRemindPopup();
            }
        }
    }

    /**
     * 计算是否已到记录日期后265天
     *
     * @param calendar
     * @return
     */
    private boolean isScheduleDue(Calendar calendar) {
        // Each missing date part defaults to today, so with nothing stored the due point is 265
        // days ahead and the check is false. The month uses Calendar's zero-based numbering, so
        // the stored value must follow it.
        int year = SpUtil.getInstance().getInt("check_schedule_year", Calendar.getInstance().get(Calendar.YEAR));
        int month = SpUtil.getInstance().getInt("check_schedule_month", Calendar.getInstance().get(Calendar.MONTH));
        int day = SpUtil.getInstance().getInt("check_schedule_day", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Date nowData = calendar.getTime();
        Calendar scheduleCalendar = Calendar.getInstance(Locale.CHINA);
        scheduleCalendar.set(year, month, day);
        // 365 - 100 = 265 days. set(year, month, day) keeps the current time of day, so a record
        // made on day D becomes due from D + 265 at the same clock time as now.
        scheduleCalendar.add(Calendar.DATE, 365 - 100);
        Date scheduleData = scheduleCalendar.getTime();
        // compareTo >= 0 counts the exact due moment as due.
        return nowData.compareTo(scheduleData) >= 0;
    }

    /**
     * 弹出提醒弹框
     */
    private void showRemindPopup() {
        // The flag is written before the popup opens, so the reminder does not return even if the
        // app is closed while it is showing.
        SpUtil.getInstance().putBoolean("key_show_remind_layout", true);
        // Built with the application context rather than this activity.
        final RemindPopupWindow popupWindow = new RemindPopupWindow(JBaoBaoApplication.getContext());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both buttons end in dismiss(), so HomeRemindPopEvent is posted whichever one the
                // user taps, as well as on any other dismissal.
                EventBus.getDefault().post(new HomeRemindPopEvent());
            }
        });
        popupWindow.setOnPopupClickListener(new RemindPopupWindow.OnPopupClickListener() {
            @Override
            public void onCancel() {
                popupWindow.dismiss();
            }

            @Override
            public void onSetting() {
                Bundle bundle = new Bundle();
                // Opens the baby info screen in GUIDE_TYPE_CHANGE mode, then closes the popup,
                // which posts the dismiss event.
                bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_CHANGE);
                openActivity(BabyInfoSetActivity.class, bundle);
                popupWindow.dismiss();
            }
        });
        // Anchored to the bottom tab bar view and centred horizontally at the bottom of the
        // window.
        popupWindow.showAtLocation((View) findViewById(R.id.tab_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void handleBackPress(Activity activity) {
        // The first press only arms the flag and shows a toast. A second press before the timer
        // clears the flag, within 2000 ms, falls through to the exit steps below.
        if (!backPressedOnce) {
            backPressedOnce = true;
            Toast.makeText(activity, R.string.exit_toast, Toast.LENGTH_SHORT).show();
            // A new Timer is created for each first press, and its task runs on the timer's own
            // thread, hence the volatile field.
            new Timer().schedule(new TimerTask() {
                                     @Override
                                     public void run() {
                                         backPressedOnce = false;
                                     }
                                 }
                    , EXIT_DELAY_MILLIS);
            return;
        }
        // Active media is paused and released, and MediaEvent(1, null) is posted so listeners can
        // react before the app exits.
        if (MediaManager.getInstance().isPlaying()) {
            MediaManager.getInstance().pause();
            MediaManager.getInstance().release();
            EventBus.getDefault().post(new MediaEvent(1, null));
        }
        // Exit order: cancel pending HTTP calls, reset the note upload flag, stop the music player
        // and its service, then let AppManager close the app.
        ApiHttpUtils.cancelAll();
        SpUtil.getInstance().putBoolean("key_note_upload_state", false);
        MusicPlayer.stop();
        MusicPlayer.exitService();
        AppManager.getInstance().AppExit(MainActivity.this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key-down is consumed here by returning true. On the discovery tab, when its
        // fragment reports canGoBack(), this method does nothing further and does not start the
        // exit handling.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentTab == TAB_DISCOVERY_INDEX
                    && discoveryFragment != null
                    && discoveryFragment.canGoBack()) {

            } else {
                handleBackPress(MainActivity.this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the tab saved under "position"; an absent key gives 0, which is the home tab.
        currentTab = savedInstanceState.getInt("position");
        switchToTab(currentTab);
        //注意！这行代码一定要放置在switchToTab()后面
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * TAB_DISCOVERY_INDEX opens the shop flow and leaves currentTab unchanged, so after a restore
     * that tab is never the one recorded; any unknown value does nothing.
     */
    private void switchToTab(int tab) {
        switch (tab) {
            case TAB_HOME_INDEX:
                showHomeTab();
                break;
            case TAB_NOTE_INDEX:
                showNoteTab();
                break;
            case TAB_KNOWLEDGE_INDEX:
                showKnowledgeTab();
                break;
            case TAB_DISCOVERY_INDEX:
                openShopIndex();
                break;
            case TAB_USER_INDEX:
                showUserTab();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Stores the tab under the key that onRestoreInstanceState reads.
        outState.putInt("position", currentTab);
    }

    private void checkVersion() {
        new VersionUpdateUtils(this).getAppVersion();
    }

    //更新新消息状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNewMessageState(EventNewMessage eventNewMessage) {
        // Reads the preference rather than the event, so the sender must write "user_new_message"
        // before posting EventNewMessage for the dot to match.
        boolean isNew = SpUtil.getInstance().getBoolean("user_new_message", false);
        if (isNew) {
            redDotView.setVisibility(View.VISIBLE);
        } else {
            redDotView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTrackInfo() {
        super.updateTrackInfo();
        // After the base update, posts UPDATE_GESTATION_GUIDE_VOICE on RxBus, a separate channel
        // from the EventBus used elsewhere in this class.
        RxBus.getDefault().post(new BaseEvent(EventCode.UPDATE_GESTATION_GUIDE_VOICE, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses any loading dialog left from an earlier step each time the screen comes back
        // to the front.
        dismissLoadingProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the sharing SDK, then to the user fragment if it has been created, because
        // that fragment may have started the request.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (userFragment != null) {
            userFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showError(int mErrorType, String msg) {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    protected void initInject() {
        // Injects this activity's dependencies, including mPresenter, which the permission and
        // adviser code depends on.
        getActivityComponent().inject(this);
    }

    @Override
    public void grantedPermissions() {
    }

    @Override
    public void setVersionInfo(AppVersion appVersion) {
        if (appVersion != null) {
            if (appVersion.update_info != null) {
                final AppVersion.UpdateInfoEntity update = appVersion.update_info;
                // Example: build_number 42 against a current code of 41 opens the dialog, while 41
                // or lower does nothing. This assumes getVersionCode returns digits, since
                // parseInt throws otherwise.
                int oldCode = Integer.parseInt(DeviceUtil.getVersionCode());
                if (update.build_number > oldCode) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    View layout = inflater.inflate(R.layout.popup_window_version_update, null);
                    TextView textView = (TextView) layout.findViewById(R.id.pop_content);
                    textView.setText(update.update_msg);

                    //创建对话框并保存在dialog变量中
                    final AlertDialog dialog = new AlertDialog.Builder(mContext)
                            .setCancelable(false)
                            .setView(layout).create();
                    // The confirm button opens the app store page for the app's package, then
                    // dismisses the dialog.
                    layout.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null && dialog.isShowing()) {
                                AppUtils.goAppShop(mContext, "com.welrefen.app");
                                dialog.dismiss();
                            }
                        }
                    });
                    layout.findViewById(R.id.popup_image_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });

                    if (dialog.getWindow() != null) {
                        // A transparent window background lets the inflated layout's own shape
                        // show instead of the default dialog frame.
                        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    }
                    dialog.show();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the getIntent calls below, and any later ones, see the
        // new extras.
        setIntent(intent);
        if (getIntent().hasExtra("index")) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // -1 is the default for a missing value and negatives are skipped; 0 to 4 go to
                // switchToTab, where 3 opens the shop flow.
                int index = extras.getInt("index", -1);
                if (index > -1) {
                    LogUtil.d("index=" + index);
                    switchToTab(index);
                }
            }
        }
    }

    @Override
    public void onCommonEvent(BaseEvent baseEvent) {
        // Always marks a check as pending; it runs now only on the home tab, otherwise showHomeTab
        // runs it later.
        pendingAdviserCheck = true;
        if (currentTab == TAB_HOME_INDEX) {
            scheduleAdviserCheck();
        }
    }


    private void scheduleAdviserCheck() {
        if (pendingAdviserCheck) {
            // Waits 500 ms on the main thread, then runs the check inside map as a side effect;
            // the subscription is handed to addSubscribe.
            addSubscribe(Observable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).
                    map(new Function<Long, Boolean>() {
                        @Override
                        public Boolean apply(Long aLong) throws Exception {
                            showAdviserDialogIfNeeded();
                            return true;
                        }
                    }).subscribe());
            // Cleared straight after scheduling, so a second event before the timer fires arms a
            // new check rather than being dropped.
            pendingAdviserCheck = false;
        }
    }

    private void showAdviserDialogIfNeeded() {
        // At most three recorded showings: counts 0, 1 and 2 pass. Example: count 1, last shown
        // yesterday, logged in, no binding → dialog shows and count becomes 2; a second call on
        // the same day returns early.
        int count = SpUtil.getInstance().getInt("show_adviser_dialog_count", 0);
        if (count < 3) {
            long oldTime = SpUtil.getInstance().getLong("show_adviser_dialog_time", 0);
            if (oldTime > 0) {
                Calendar oldCalendar = Calendar.getInstance(Locale.CHINA);
                oldCalendar.setTimeInMillis(oldTime);
                Calendar nowCalendar = Calendar.getInstance(Locale.CHINA);
                if (TimeUtils.isSameDay(nowCalendar, oldCalendar)) {
                    return;
                }
            }
            if (isLogin()) {
                String bindStoreJson = SpUtil.getInstance().getString("user_bind_store", null);
                if (TextUtils.isEmpty(bindStoreJson)) {
                    showChooseAdviserDialog();
                }
                // Count and time are written for any logged-in user past the day check, even if a
                // stored binding meant no dialog was shown.
                SpUtil.getInstance().putInt("show_adviser_dialog_count", ++count);
                SpUtil.getInstance().putLong("show_adviser_dialog_time", System.currentTimeMillis());
            }
        }
    }

    /**
     * Shows the bound store and adviser names. The positive button builds the chat URL from the
     * stored token, salesId, storeId and the current time in milliseconds, and opens the chat
     * screen.
     */
    private void showContactAdviserDialog(final ShopStoreAdviserItemBean itemBean) {
        new MaterialDialog.Builder(mContext)
                .content(getString(R.string.home_adviser_contact_adviser_content, itemBean.storeName, itemBean.salesNickName))
                .positiveText(R.string.home_adviser_contact_adviser)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String token = SpUtil.getInstance().getString("user_token", null);
                        String url = getString(R.string.shop_adviser_chat_url, token, itemBean.salesId, itemBean.storeId, System.currentTimeMillis());
                        ShopAdviserChatActivity.start(mContext, url, itemBean);
                    }
                })
                .show();
    }

    /**
     * Cannot be dismissed by an outside tap; the positive button follows the same
     * location-permission path, code 2, as openShopIndex.
     */
    private void showChooseAdviserDialog() {
        new MaterialDialog.Builder(mContext)
                .content(R.string.home_adviser_choose_adviser_content)
                .positiveText(R.string.home_adviser_choose_adviser)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        RxPermissions rxPermissions = new RxPermissions(mContext); // where this is an Activity instance
                        mPresenter.checkLocationPermission(rxPermissions, 2);
                    }
                })
                .show();
    }

    @Override
    public void grantedLocationPermission(boolean granted, int requestCode) {
        // Opens the store picker whether or not permission was granted, passing the outcome so
        // that screen can adapt.
        ShopStoreIndexActivity.start(mContext, granted);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each time the activity stops, the home fragment, if it has been created, receives
        // setShowMessageRemindDialog(true).
        if(homeFragment!= null){
            homeFragment.setShowMessageRemindDialog(true);
        }

    }
}
