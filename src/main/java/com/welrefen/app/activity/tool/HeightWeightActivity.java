/*
 * Hosts the height and weight tools as two tabs in a ViewPager linked to a tab strip, and opens on
 * the tab the caller chose. The pages are built in initViews, so initData can select a page only
 * after initViews has run.
 */
package com.welrefen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.tool.ToolHeightFragment;
import com.welrefen.app.fragment.tool.ToolWeightFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 身高体重：身高 / 体重 两个标签（extra "index"：0 身高，1 体重）
 */
public class HeightWeightActivity extends BaseToolbarActivity {

    private static final String ARGS_INDEX = "index";

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * An index of 1 opens the weight tab; any other value opens the height tab.
     */
    public static void start(Context context, int index) {
        Intent starter = new Intent(context, HeightWeightActivity.class);
        starter.putExtra(ARGS_INDEX, index);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_height_weight;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.inoculation_tool_height_weight_record);
        hideAppBarLine();
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The order of these adds fixes the index mapping: 0 is height and 1 is weight.
        FragmentPagerItems pages = new FragmentPagerItems(mContext);
        pages.add(FragmentPagerItem.of(getString(R.string.height_name), ToolHeightFragment.class));
        pages.add(FragmentPagerItem.of(getString(R.string.weight_name), ToolWeightFragment.class));
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initData() {
        int index = getIntent().getIntExtra(ARGS_INDEX, 0);
        // Clamps the index: 1 selects weight, and anything else, such as 5, -1 or a missing extra
        // (0), falls back to height.
        viewPager.setCurrentItem(index == 1 ? 1 : 0);
    }

    @Override
    protected void initListeners() {

    }
}
