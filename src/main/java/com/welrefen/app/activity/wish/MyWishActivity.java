/*
 * Hosts two wish fragments, in-progress and completed, in a ViewPager whose tabs come from a
 * SmartTabLayout. The activity closes itself when either of two close events is posted on the
 * default EventBus. It registers at the end of initData and unregisters in onDestroy, so the
 * subscriptions last as long as the activity.
 */
package com.welrefen.app.activity.wish;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.wish.CompletedWishFragment;
import com.welrefen.app.fragment.wish.InExecutionWishFragment;
import com.welrefen.app.model.event.EventMyWishClose;
import com.welrefen.app.model.event.EventWishListClose;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的愿望
 */
public class MyWishActivity extends BaseToolbarActivity {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_mywish;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        // The first tab holds InExecutionWishFragment and the second CompletedWishFragment; each
        // gets an empty Bundle as its arguments.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("进行中的愿望", InExecutionWishFragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("已完成的愿望", CompletedWishFragment.class, new Bundle()));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of two keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2); // 缓存
        // The tab strip builds its tabs from the pager's adapter, so it is attached only after the
        // adapter is set.
        tabLayout.setViewPager(viewPager);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Handlers run on the main thread, so finish is called there whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(EventMyWishClose event) {
        finish();
    }

    /**
     * Same method name with a different event type; EventBus picks the handler by parameter type,
     * so either event closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(EventWishListClose event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
