/*
 * Shows the user's collections as two ShopCollectionListFragment pages in a ViewPager with a
 * linked SmartTabLayout: products and product subjects. The two pages are told apart by the "type"
 * int in each page's arguments. The selected tab's label is drawn larger than the others, and it
 * is updated on each page selection.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.annotation.shop.CollectionType;
import com.welrefen.app.module.shop.fragment.ShopCollectionListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class ShopCollectionIndexActivity extends BaseToolbarActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    public static void start(Context context) {
        Intent starter = new Intent(context, ShopCollectionIndexActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_collection_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideAppBarLine();
        // Each page gets its own Bundle holding a CollectionType value under "type", which the
        // list fragment receives as its arguments.
        FragmentPagerItems mPageItems = new FragmentPagerItems(mContext);
        Bundle bundle = new Bundle();
        bundle.putInt("type", CollectionType.SHOP_PRODUCT);
        mPageItems.add(FragmentPagerItem.of("商品", ShopCollectionListFragment.class, bundle));
        bundle = new Bundle();
        bundle.putInt("type", CollectionType.SHOP_SUBJECT);
        mPageItems.add(FragmentPagerItem.of("商品专题", ShopCollectionListFragment.class, bundle));
        FragmentPagerItemAdapter mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mPageItems);
        mViewPager.setAdapter(mAdapter);
        //绑定tablayout和viewpager
        mTabLayout.setViewPager(mViewPager);
        // The pager starts on page 0, so the first tab is enlarged before any page-change event
        // arrives.
        updateTabTextSize(0);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * 更新选中item字体大小
     */
    private void updateTabTextSize(int position) {
        // Walks every tab: the one at position gets size 15 and the rest get 14, in the TextView's
        // default sp unit. Each tab view must contain a TextView with id custom_text, or this
        // fails.
        for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
            TextView textView = (TextView) mTabLayout.getTabAt(i).findViewById(R.id.custom_text);
            textView.setTextSize(i == position ? 15 : 14);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabTextSize(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
