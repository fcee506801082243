/*
 * Hosts the store event lists as two swipeable tabs. Both tabs use ShopActivityListFragment and
 * differ only in the "type" argument, ActivityType.SIGN_UP or ActivityType.MY_SIGN_UP. typeArgs
 * packs that argument into a Bundle, which the pager adapter hands to each fragment it creates.
 * The page loads no data itself.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.annotation.shop.ActivityType;
import com.welrefen.app.module.shop.fragment.ShopActivityListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 门店活动首页：活动报名 / 我的报名 两个标签，均为 ShopActivityListFragment（参数 "type" 为 ActivityType）
 */
public class ShopActIndexActivity extends BaseToolbarActivity {

    private SmartTabLayout mTabLayout;
    private ViewPager mViewPager;

    public static void start(Context context) {
        Intent starter = new Intent(context, ShopActIndexActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_act_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.user_index_activities);
        hideAppBarLine();
        mTabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // The order of pages added here is the tab order: sign-up first, my sign-ups second.
        FragmentPagerItems pages = new FragmentPagerItems(mContext);
        pages.add(FragmentPagerItem.of(getString(R.string.screens_shop_act_sign_up), ShopActivityListFragment.class, typeArgs(ActivityType.SIGN_UP)));
        pages.add(FragmentPagerItem.of(getString(R.string.screens_shop_act_my_sign_up), ShopActivityListFragment.class, typeArgs(ActivityType.MY_SIGN_UP)));
        mViewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        // The tab layout builds its tabs from the pager's adapter titles, so the adapter is set
        // before this call.
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Both tabs use the same key, "type"; the annotation limits type to ActivityType values at
     * lint time.
     */
    private static Bundle typeArgs(@ActivityType int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return bundle;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
