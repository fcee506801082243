/*
 * Shows recipe categories as a swipeable tab strip, one NutritionRecipesFragment per category
 * returned by the recipe-category API, with an optional starting tab passed in through start().
 * initData reads the requested index, loads the header image and calls loadRecipeCates. The
 * callback then either builds the tabs in setupTabs or swaps in the empty or no-network layout,
 * and tapping the no-network layout repeats the request. A collapsing app bar drives the rest of
 * the screen: the search bar fades out as the bar collapses, and the toolbar menu is shown only
 * when it is fully collapsed.
 */
package com.welrefen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.search.MealSearchActivity;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.tool.NutritionRecipesFragment;
import com.welrefen.app.model.tool.RecipeCateBean;
import com.welrefen.app.util.AppBarStateChangeListener;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件描述：营养食谱
 */
public class PregnancyRecipesActivity extends BaseToolbarActivity {
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout noDataLayout;
    /**
     * Kept from onCreateOptionsMenu so the app bar listener can toggle the items; it is null until
     * the menu is created, which both toggle methods check.
     */
    private Menu menu;
    private RelativeLayout noNetworkLayout;
    /**
     * Tab to open once the tabs are built; read from ARGS_INDEX in initData and applied in
     * setupTabs only when it lies in 1..size-1, since 0 is already the pager's default.
     */
    private int selectedIndex = 0;
    public static final String ARGS_INDEX = "index";
    private ImageView headerImage;
    private LinearLayout searchLayout;

    /**
     * 打开本页面并判断tab显示值
     *
     * @param context
     * @param targetIndex 要显示的tab index
     */
    public static void start(Context context, int targetIndex) {
        // The index travels as an int extra under ARGS_INDEX, and initData falls back to 0 when it
        // is absent.
        Intent intent = new Intent(context, PregnancyRecipesActivity.class);
        intent.putExtra(ARGS_INDEX, targetIndex);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pregnancy_recipes;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        headerImage = findViewById(R.id.user_image);
        tabLayout = findViewById(R.id.viewpager_tab);
        viewPager = findViewById(R.id.viewpager);
        noDataLayout = findViewById(R.id.no_data);
        searchLayout = findViewById(R.id.search_layout);
        noNetworkLayout = findViewById(R.id.no_network);
        // The shared no-network layout gets a tap-to-retry hint, which matches the click listener
        // below that re-runs the category request.
        TextView tipTitle = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        tipTitle.setText(getResources().getString(R.string.network_error_detail_click));

        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecipeCates();
            }
        });
    }

    @Override
    protected void initListeners() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Menu toggling is skipped when the base class has no action bar helper; the
                // expanded and in-between states both hide the items, so they appear only when the
                // bar is fully collapsed.
                if (null != mActionBarHelper) {
                    if (state == State.EXPANDED) {
                        hideMenuItems();
                    } else if (state == State.COLLAPSED) {
                        showMenuItems();
                    } else {
                        hideMenuItems();
                    }
                }
            }

            @Override
            public void onOffsetChanged(int verticalOffset) {
                // Fades the search bar linearly over the first 150 px of scroll: an offset of -75
                // gives value 75 and alpha 0.5, while -150 or beyond is clamped to 0 rather than
                // going negative.
                int value = 150 - Math.abs(verticalOffset);
                if (value <= 0) {
                    searchLayout.setAlpha(0);
                } else {
                    searchLayout.setAlpha(value * 1.0f / 150);
                }
            }
        });

        // The search bar tap and the search menu action both go through openSearch, so both record
        // the same event.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        this.selectedIndex = intent.getIntExtra(ARGS_INDEX, 0);

        ImageLoaderUtil.getInstance().loadImage(this, R.drawable.img_recipes_header, headerImage);

        loadRecipeCates();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_recipes, menu);
        // Items start hidden and stay hidden until the offset listener reports the bar as
        // collapsed.
        hideMenuItems();
        return true;
    }

    /**
     * 菜单的状态自己维护：展开或中间状态时隐藏并禁用所有菜单项，折叠时再显示
     */
    private void hideMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
                menu.getItem(i).setEnabled(false);
            }
        }
    }

    private void showMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_search:
                result = true;
                openSearch();

                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void openSearch() {
        openActivity(MealSearchActivity.class);
        // Reports the named event through ApiManager each time search is opened, from either entry
        // point.
        ApiManager.getInstance().dmpEvent(PregnancyRecipesActivity.this, "nutrition_recipes_search");
    }

    //region api
    private void loadRecipeCates() {
        // The activity is passed as the request's tag object, the same object onDestroy cancels by
        // tag.
        ApiManager.getInstance().getRecipeCate(this, new JsonCallback<ApiResponse<RecipeCateBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The progress dialog opened here is closed in onAfter.
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<RecipeCateBean> responseBeansApiResponse, Call call, Response response) {
                // A null body does nothing here, and a non-success code only shows the server
                // message, leaving the current layout as it was.
                if (null != responseBeansApiResponse) {
                    if (responseBeansApiResponse.code == ApiConstants.SUCCESS) {
                        handleRecipeCate(responseBeansApiResponse.data);
                    } else {
                        showToast(responseBeansApiResponse.msg);
                    }
                }
            }

            @Override
            public void onCacheSuccess(ApiResponse<RecipeCateBean> responseBeansApiResponse, Call call) {
                super.onCacheSuccess(responseBeansApiResponse, call);
                // Cached data is rendered through the same path, with a null Response because none
                // exists; onSuccess never reads it.
                onSuccess(responseBeansApiResponse, call, null);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // With no connectivity the tap-to-retry layout is shown; any other error shows the
                // plain empty layout, which has no retry handler.
                if (!NetworkUtil.isNetworkAvailable(PregnancyRecipesActivity.this)) {
                    noDataLayout.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    noNetworkLayout.setVisibility(View.VISIBLE);
                } else {
                    showEmptyState();
                }
            }

            @Override
            public void onAfter(ApiResponse<RecipeCateBean> responseBeansApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * 处理数据
     *
     * @param data
     */
    private void handleRecipeCate(RecipeCateBean data) {
        // Only a non-empty list reaches setupTabs; null data or an empty list leaves the screen in
        // whatever state it already had.
        if (data != null && data.list != null && data.list.size() > 0) {
            setupTabs(data.list);
        }
    }

    private void setupTabs(List<RecipeCateBean.ListEntity> data) {
        if (data == null || data.size() == 0) {
            showEmptyState();
        } else {
            noDataLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

            FragmentPagerItems pages = new FragmentPagerItems(this);
            for (int i = 0; i < data.size(); i++) {
                Bundle args = new Bundle();
                // Copied into a new ArrayList because putParcelableArrayList accepts only an
                // ArrayList; each fragment gets its category's period under args_type and its
                // effects under args_array.
                ArrayList list = new ArrayList<>();
                list.addAll(data.get(i).effects);
                args.putInt("args_type", data.get(i).period);
                args.putParcelableArrayList("args_array", list);
                // The category name becomes the tab title.
                pages.add(FragmentPagerItem.of(data.get(i).name, NutritionRecipesFragment.class, args));
            }

            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), pages);

            viewPager.setAdapter(adapter);
            // Keeps up to four pages on each side of the current one alive, so swiping among a
            // handful of categories does not recreate their fragments.
            viewPager.setOffscreenPageLimit(4);
            tabLayout.setViewPager(viewPager);

            // With four or fewer categories the tabs share the width evenly; with more, they keep
            // their natural widths.
            if (data.size() <= 4) {
                tabLayout.setDistributeEvenly(true);
            }

            // For example, with 3 categories an index of 2 selects the third tab, while 3 or a
            // negative value is ignored and the first tab stays selected.
            if (selectedIndex > 0 && selectedIndex < data.size()) {
                viewPager.setCurrentItem(selectedIndex);
            }
        }
    }

    private void showEmptyState() {
        noDataLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }
    //endregion

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity before the base teardown runs.
        ApiManager.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
