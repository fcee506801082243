/*
 * Shows a set of dietary guideline pages as swipeable tabs, built from a parcelable list, a start
 * index and a title that the caller puts in the intent. initData reads those extras and passes the
 * list to setupPages. setupPages makes one tab per entry, picking the fragment class by the
 * entry's type, and then selects the requested tab. The pager and tab strip must already be looked
 * up by initViews before initData runs.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.tool.DietaryGuidelinesInfoFragment;
import com.welrefen.app.fragment.tool.DietaryGuidelinesRecommendFragment;
import com.welrefen.app.model.tool.DietaryGuideListBean;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

public class DietaryGuidelinesCateActivity extends BaseToolbarActivity {

    public static final String ARGS_TITLE = "args_title";
    public static final String ARGS_DATA = "args_data";
    public static final String ARGS_POSITION = "args_position";

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    private ArrayList<DietaryGuideListBean> guideList;

    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dietary_guidelines_cate;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        guideList = getIntent().getParcelableArrayListExtra(ARGS_DATA);
        // Zero-based index of the tab shown first. For example, 2 opens the third entry of the
        // list.
        position = getIntentInt(ARGS_POSITION);
        setTitle(getIntentString(ARGS_TITLE));
        setupPages(guideList);
    }

    @Override
    protected void initListeners() {
    }

    private void setupPages(ArrayList<DietaryGuideListBean> guideList) {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (DietaryGuideListBean dietaryGuideListBean : guideList) {
            Bundle bundle = new Bundle();
            // Each page's fragment receives its own entry as an argument under the same ARGS_DATA
            // key.
            bundle.putParcelable(ARGS_DATA, dietaryGuideListBean);
            // Type 1 uses the info fragment. Every other type value, including unexpected ones,
            // falls through to the recommend fragment.
            if (dietaryGuideListBean.type == 1) {
                pages.add(FragmentPagerItem.of(dietaryGuideListBean.title, DietaryGuidelinesInfoFragment.class, bundle));
            } else {
                pages.add(FragmentPagerItem.of(dietaryGuideListBean.title, DietaryGuidelinesRecommendFragment.class, bundle));
            }
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // With a limit equal to the page count, every page fragment stays alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(guideList.size());
        // The tab strip reads its titles from the pager's adapter, so it is bound only after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
    }
}
