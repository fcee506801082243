/*
 * Shows the user's orders as four swipeable tabs, each an order list fragment given a status
 * argument: all (6), awaiting payment (0), to be delivered (1) and to be received (2). Callers
 * open it through start, optionally with a type that picks the first visible tab. initData builds
 * the pages, attaches them to the pager, selects the page matching the type and then links the tab
 * strip to the pager.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.module.user.fragment.UserOrderListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 我的订单
 */
public class UserOrderActivity extends BaseToolbarActivity {

    /**
     * Opens on the "all" tab, since 6 is also the status given to the first page.
     */
    public static void start(Context context) {
        start(context, 6);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, UserOrderActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.app_bar_line)
    View mAppBarLine;
    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mAppBarLine.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The default of 6 matches the no-type start overload.
        int type = getIntent().getIntExtra("type", 6);

        FragmentPagerItems items = new FragmentPagerItems(mContext);
        Bundle bundle;

        bundle = new Bundle();
        bundle.putInt("status", 6);
        // Each page gets its own Bundle so the status values don't overwrite one another.
        items.add(FragmentPagerItem.of(getString(R.string.user_order_state_all), UserOrderListFragment.class, bundle));

        bundle = new Bundle();
        bundle.putInt("status", 0);
        items.add(FragmentPagerItem.of(getString(R.string.user_order_state_wait_pay), UserOrderListFragment.class, bundle));

        bundle = new Bundle();
        bundle.putInt("status", 1);
        items.add(FragmentPagerItem.of(getString(R.string.user_order_state_to_be_delivered), UserOrderListFragment.class, bundle));

        bundle = new Bundle();
        bundle.putInt("status", 2);
        items.add(FragmentPagerItem.of(getString(R.string.user_order_state_to_be_receipted), UserOrderListFragment.class, bundle));


        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items);
        mViewPager.setAdapter(adapter);
        // Types 0, 1 and 2 map to pages 1, 2 and 3 (for example, type 1 opens "to be delivered");
        // any other value, including 6, leaves the pager on page 0.
        if (type == 0) {
            mViewPager.setCurrentItem(1);
        } else if (type == 1) {
            mViewPager.setCurrentItem(2);
        } else if (type == 2) {
            mViewPager.setCurrentItem(3);
        }

        // A limit of 4 is at least the page count, so none of the four fragments is torn down
        // while swiping between tabs.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initListeners() {

    }
}
