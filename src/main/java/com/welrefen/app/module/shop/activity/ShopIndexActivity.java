/*
 * Hosts the shop's four bottom tabs (home, categories, cart, user), each backed by one fragment in
 * R.id.main_container. Tabs are switched in a single transaction that hides every fragment and
 * then shows one. Tab clicks, the launch intent's "index" extra, onNewIntent and restored state
 * all go through selectTab, which uses selectedIndex to skip reselecting the current tab.
 * Fragments are created on first use and tagged with their class name, so after recreation
 * findRestoredFragments can reuse them instead of adding duplicates. On every resume the presenter
 * is asked for the cart count, and setCartCount drives the mMessageCount badge.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.module.shop.contract.ShopIndexContract;
import com.welrefen.app.module.shop.fragment.ShopCartIndexFragment;
import com.welrefen.app.module.shop.fragment.ShopCateIndexFragment;
import com.welrefen.app.module.shop.fragment.ShopHomeIndexFragment;
import com.welrefen.app.module.shop.fragment.ShopUserIndexFragment;
import com.welrefen.app.module.shop.presenter.ShopIndexPresenter;
import com.welrefen.app.util.Utils;
import com.welrefen.core.base.BaseEvent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Description：商城首页
 */

public class ShopIndexActivity extends BaseMvpActivity<ShopIndexPresenter> implements ShopIndexContract.View {

    /**
     * Tab positions used by selectTab, start and the "index" extra; TAB_ORDER_INDEX selects the
     * cart tab and its cart fragment.
     */
    public static final int TAB_HOME_INDEX = 0;
    public static final int TAB_CATE_INDEX = 1;
    public static final int TAB_ORDER_INDEX = 2;
    public static final int TAB_USER_INDEX = 3;

    @BindView(R.id.tab_home_text)
    TextView mTabHomeText;
    @BindView(R.id.tab_cate_text)
    TextView mTabCateText;
    @BindView(R.id.tab_order_text)
    TextView mTabOrderText;
    @BindView(R.id.tab_personal_text)
    TextView mTabUserText;
    /**
     * The cart tab's click target is this layout, while its text color and icon are set on
     * mTabOrderText.
     */
    @BindView(R.id.tab_order_layout)
    RelativeLayout mTabCartLayout;
    /**
     * Badge whose text and visibility are set only by setCartCount.
     */
    @BindView(R.id.message_count)
    TextView mMessageCount;

    private FragmentManager fragmentManager;

    /**
     * Index of the tab now shown; -1 means none yet, so the first selectTab call always runs its
     * transaction.
     */
    private int selectedIndex = -1;

    /**
     * Each tab fragment stays null until it is first shown or restored, and is then reused through
     * show and hide rather than recreated.
     */
    private ShopHomeIndexFragment homeFragment;
    private ShopCateIndexFragment cateFragment;
    private ShopCartIndexFragment cartFragment;
    private ShopUserIndexFragment userFragment;

    /**
     * Pressed and normal icon pairs loaded once in loadTabIcons; they must be loaded before the
     * first selectTab, or styleTab would pass null and clear the tab icons.
     */
    private Drawable homePressedIcon;
    private Drawable homeNormalIcon;
    private Drawable catePressedIcon;
    private Drawable cateNormalIcon;
    private Drawable cartPressedIcon;
    private Drawable cartNormalIcon;
    private Drawable userPressedIcon;
    private Drawable userNormalIcon;

    /**
     * start current Activity
     *
     * @param context Context
     * @param index   int
     */
    public static void start(Context context, int index) {
        // The index tells which tab to open; initViews reads it when the activity is created, and
        // onNewIntent reads it when an existing instance is reused.
        Intent intent = new Intent(context, ShopIndexActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * start current Activity
     *
     * @param context Context
     */
    public static void start(Context context) {
        // Same as start(context, index) with the home tab.
        Intent intent = new Intent(context, ShopIndexActivity.class);
        intent.putExtra("index", TAB_HOME_INDEX);
        context.startActivity(intent);
    }

    /**
     * This callback and the error, event and progress overrides below have empty bodies, so this
     * screen takes no action on them.
     */
    @Override
    public void grantedPermissions() {

    }

    @Override
    public void grantedLocationPermission(boolean isGranted, int requestCode) {

    }

    @Override
    public void onCommonEvent(BaseEvent event) {

    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected void initInject() {
        // Asks the activity component to inject this activity, which supplies the mPresenter used
        // in onResume.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The manager is stored first because findRestoredFragments and selectTab both use it.
        fragmentManager = getSupportFragmentManager();
        // On recreation the manager already holds the earlier fragments, so they are looked up
        // before any tab is shown.
        if (savedInstanceState != null) {
            findRestoredFragments();
        }
        loadTabIcons();
        // If the extra is missing, the home tab is used; after recreation, onRestoreInstanceState
        // later switches to the saved tab.
        selectTab(getIntent().getIntExtra("index", TAB_HOME_INDEX));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // throttleFirst passes the first click and drops further clicks for the next 500 ms, so a
        // double tap gives one selectTab call.
        addSubscribe(RxView.clicks(mTabHomeText)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        selectTab(TAB_HOME_INDEX);
                    }
                }));

        addSubscribe(RxView.clicks(mTabCateText)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        selectTab(TAB_CATE_INDEX);
                    }
                }));

        addSubscribe(RxView.clicks(mTabCartLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        selectTab(TAB_ORDER_INDEX);
                    }
                }));

        addSubscribe(RxView.clicks(mTabUserText)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        selectTab(TAB_USER_INDEX);
                    }
                }));
    }

    /**
     * The tags match those used in the show methods; a tab that was never shown before recreation
     * stays null and is added fresh later.
     */
    private void findRestoredFragments() {
        homeFragment = (ShopHomeIndexFragment) fragmentManager.findFragmentByTag(ShopHomeIndexFragment.class.getName());
        cateFragment = (ShopCateIndexFragment) fragmentManager.findFragmentByTag(ShopCateIndexFragment.class.getName());
        cartFragment = (ShopCartIndexFragment) fragmentManager.findFragmentByTag(ShopCartIndexFragment.class.getName());
        userFragment = (ShopUserIndexFragment) fragmentManager.findFragmentByTag(ShopUserIndexFragment.class.getName());
    }

    private void loadTabIcons() {
        homePressedIcon = Utils.getDrawableFromRes(mContext, R.drawable.shop_ic_tab_home_pressed);
        homeNormalIcon = Utils.getDrawableFromRes(mContext, R.drawable.shop_ic_tab_home_normal);
        catePressedIcon = Utils.getDrawableFromRes(mContext, R.drawable.shop_ic_tab_cate_pressed);
        cateNormalIcon = Utils.getDrawableFromRes(mContext, R.drawable.shop_ic_tab_cate_normal);
        cartPressedIcon = Utils.getDrawableFromRes(mContext, R.drawable.shop_ic_tab_cart_pressed);
        cartNormalIcon = Utils.getDrawableFromRes(mContext, R.drawable.shop_ic_tab_cart_normal);
        userPressedIcon = Utils.getDrawableFromRes(mContext, R.drawable.shop_ic_tab_user_pressed);
        userNormalIcon = Utils.getDrawableFromRes(mContext, R.drawable.shop_ic_tab_user_normal);
    }

    /**
     * Builds one transaction that hides every existing fragment, adds or shows the chosen one and
     * restyles all four tabs, so only one tab looks pressed. Example: going from home (0) to cart
     * (2) hides home, adds the cart fragment on the first visit or shows it afterwards, and gives
     * the cart text the pressed icon and color. A position outside 0 to 3 hides everything, leaves
     * the styles unchanged and is still stored in selectedIndex.
     */
    private void selectTab(int position) {
        // Selecting the tab that is already shown does nothing.
        if (selectedIndex == position) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (transaction != null) {
            hideFragments(transaction);

            switch (position) {
                case TAB_HOME_INDEX:
                    showHomeFragment(transaction);
                    styleTab(mTabHomeText, homePressedIcon, R.color.main_tab_pressed_color);
                    styleTab(mTabCateText, cateNormalIcon, R.color.shop_tab_normal_color);
                    styleTab(mTabOrderText, cartNormalIcon, R.color.shop_tab_normal_color);
                    styleTab(mTabUserText, userNormalIcon, R.color.shop_tab_normal_color);
                    break;
                case TAB_CATE_INDEX:
                    showCateFragment(transaction);
                    styleTab(mTabHomeText, homeNormalIcon, R.color.shop_tab_normal_color);
                    styleTab(mTabCateText, catePressedIcon, R.color.main_tab_pressed_color);
                    styleTab(mTabOrderText, cartNormalIcon, R.color.shop_tab_normal_color);
                    styleTab(mTabUserText, userNormalIcon, R.color.shop_tab_normal_color);
                    break;
                case TAB_ORDER_INDEX:
                    showCartFragment(transaction);
                    styleTab(mTabHomeText, homeNormalIcon, R.color.shop_tab_normal_color);
                    styleTab(mTabCateText, cateNormalIcon, R.color.shop_tab_normal_color);
                    styleTab(mTabOrderText, cartPressedIcon, R.color.main_tab_pressed_color);
                    styleTab(mTabUserText, userNormalIcon, R.color.shop_tab_normal_color);
                    break;
                case TAB_USER_INDEX:
                    showUserFragment(transaction);
                    styleTab(mTabHomeText, homeNormalIcon, R.color.shop_tab_normal_color);
                    styleTab(mTabCateText, cateNormalIcon, R.color.shop_tab_normal_color);
                    styleTab(mTabOrderText, cartNormalIcon, R.color.shop_tab_normal_color);
                    styleTab(mTabUserText, userPressedIcon, R.color.main_tab_pressed_color);
                    break;
                default:
                    break;
            }

            // commit only schedules the transaction, but selectedIndex is updated at once, so a
            // quick second call is compared against the new tab.
            transaction.commit();
            selectedIndex = position;
        }
    }

    /**
     * Sets the label color and puts the icon above the text, clearing the left, right and bottom
     * drawables; a null view is skipped.
     */
    private void styleTab(TextView textView, Drawable drawable, int color) {
        if (textView != null) {
            textView.setTextColor(getResources().getColor(color));
            textView.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * On the first visit a new fragment is added with its class-name tag so findRestoredFragments
     * can find it later; later visits only show the existing one.
     */
    private void showUserFragment(FragmentTransaction transaction) {
        if (userFragment == null) {
            userFragment = new ShopUserIndexFragment();
            transaction.add(R.id.main_container, userFragment, ShopUserIndexFragment.class.getName());
        } else {
            transaction.show(userFragment);
        }
    }

    /**
     * Same add-or-show rule as showUserFragment, for the cart tab.
     */
    private void showCartFragment(FragmentTransaction transaction) {
        if (cartFragment == null) {
            cartFragment = new ShopCartIndexFragment();
            transaction.add(R.id.main_container, cartFragment, ShopCartIndexFragment.class.getName());
        } else {
            transaction.show(cartFragment);
        }
    }

    private void showCateFragment(FragmentTransaction transaction) {
        if (cateFragment == null) {
            cateFragment = new ShopCateIndexFragment();
            transaction.add(R.id.main_container, cateFragment, ShopCateIndexFragment.class.getName());
        } else {
            transaction.show(cateFragment);
        }
    }

    private void showHomeFragment(FragmentTransaction transaction) {
        if (homeFragment == null) {
            homeFragment = new ShopHomeIndexFragment();
            transaction.add(R.id.main_container, homeFragment, ShopHomeIndexFragment.class.getName());
        } else {
            transaction.show(homeFragment);
        }
    }

    /**
     * Only fragments that exist are hidden; tabs never opened are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (transaction != null) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (cateFragment != null) {
                transaction.hide(cateFragment);
            }
            if (cartFragment != null) {
                transaction.hide(cartFragment);
            }
            if (userFragment != null) {
                transaction.hide(userFragment);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the shown tab under "selected_position" for onRestoreInstanceState.
        outState.putInt("selected_position", selectedIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // initViews has already selected the intent's tab, so the guard is reset to make selectTab
        // run again for the saved tab even when the index is the same. If the key is absent,
        // getInt returns 0, the home tab.
        selectedIndex = -1;
        selectTab(savedInstanceState.getInt("selected_position"));
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent and its extras.
        setIntent(intent);
        if (getIntent().hasExtra("index")) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A missing or negative index leaves the current tab unchanged; otherwise
                // selectTab applies it, doing nothing if that tab is already shown.
                int index = bundle.getInt("index", -1);
                if (index > -1) {
                    selectTab(index);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is requested again on every resume, so it is refreshed whenever the screen
        // returns to the front.
        mPresenter.getCartCount();
    }

    @Override
    public void setCartCount(int count) {
        // A positive count is shown as a plain number, for example 3 as "3"; zero or a negative
        // count hides the badge with GONE so it takes no space.
        if (count > 0) {
            mMessageCount.setVisibility(View.VISIBLE);
            mMessageCount.setText(String.valueOf(count));
        } else {
            mMessageCount.setVisibility(View.GONE);
        }
    }
}
