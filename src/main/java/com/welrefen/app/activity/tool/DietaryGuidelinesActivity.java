/*
 * Shows dietary guidelines as swipeable tabs. Categories are fetched from the API, every crowd
 * entry of every category becomes one tab with its own DietaryGuidelinesFragment, and a header
 * shows the parent category of the selected tab. The first tab comes from an index passed in the
 * intent. When the request fails, a no-network layout (tapping it retries) or an empty layout
 * replaces the tabs, and cached responses go through the same success path.
 */
package com.welrefen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.tool.DietaryGuidelinesFragment;
import com.welrefen.app.model.tool.DietaryCateBean;
import com.welrefen.app.model.tool.DietaryCateItemBean;
import com.welrefen.app.util.NetworkUtil;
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

public class DietaryGuidelinesActivity extends BaseToolbarActivity {

    /**
     * Intent extra holding the tab index to open first; it defaults to 0.
     */
    private static final String ARGS_INDEX = "index";
    private SmartTabLayout tabLayout;
    /**
     * Flat list of crowd entries across all categories, in category order. The page listener
     * indexes into it by page position.
     */
    private List<DietaryCateItemBean> items;

    private LinearLayout topLayout;
    private ViewPager viewPager;
    private TextView typeNameText;
    private int startIndex = 0;
    private LinearLayout noDataLayout;
    private RelativeLayout noNetworkLayout;

    public static void start(Context context, int index) {
        Intent starter = new Intent(context, DietaryGuidelinesActivity.class);
        starter.putExtra(ARGS_INDEX, index);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dietary_guidelines;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        // The default tip text in the no-network layout is replaced, and tapping the layout
        // retries the request.
        TextView tipTitle = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        // 重写提示语
        tipTitle.setText(getResources().getString(R.string.network_error_detail_click));
        // 无网络
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        typeNameText = (TextView) findViewById(R.id.type_name);
    }

    @Override
    protected void initData() {
        // The index is read before loading so setupTabs can apply it once the tabs exist.
        startIndex = getIntent().getIntExtra(ARGS_INDEX, 0);
        // With no network the request is not sent at all, and the retry layout is shown.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showNoNetworkView();
        } else {
            loadCategories();
        }
    }

    @Override
    protected void initListeners() {

    }

    // 请求饮食分类
    private void loadCategories() {
        ApiManager.getInstance().getDietaryCate(this, new JsonCallback<ApiResponse<DietaryCateBean>>() {
            @Override
            public void onSuccess(ApiResponse<DietaryCateBean> dietaryCateBeanApiResponse, Call call, Response response) {
                // A null response changes nothing. A non-success code only shows the server
                // message and leaves the current layout as it is.
                if (dietaryCateBeanApiResponse != null) {
                    if (dietaryCateBeanApiResponse.code == ApiConstants.SUCCESS) {
                        showCategories(dietaryCateBeanApiResponse.data);
                    } else {
                        showToast(dietaryCateBeanApiResponse.msg);
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<DietaryCateBean> dietaryCateBeanApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                // A failure shows the no-network layout when the device is offline and the empty
                // layout otherwise.
                if (!NetworkUtil.isNetworkAvailable(DietaryGuidelinesActivity.this)) {
                    showNoNetworkView();
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onCacheSuccess(ApiResponse<DietaryCateBean> dietaryCateBeanApiResponse, Call call) {
                super.onCacheSuccess(dietaryCateBeanApiResponse, call);
                // Cached data goes through onSuccess with a null Response, so a cached list is
                // shown the same way as a fresh one.
                onSuccess(dietaryCateBeanApiResponse, call, null);
            }
        });
    }

    // 请求成功后显示分类
    private void showCategories(DietaryCateBean bean) {
        // A null list leaves the visible layouts as they were.
        if (bean.list != null) {
            topLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            items = new ArrayList<DietaryCateItemBean>();
            for (int i = 0; i < bean.list.size(); i++) {
                DietaryCateBean.ListEntity dietaryCate = bean.list.get(i);
                // Categories without crowds add no tabs. Each crowd copies its category's type_id
                // and name. So category A with two crowds and B with one give three tabs, and
                // selecting the third tab shows B in the header.
                if (dietaryCate.crowds == null || dietaryCate.crowds.size() <=0)
                    continue;
                for (int j = 0; j < dietaryCate.crowds.size(); j++) {
                    DietaryCateItemBean item = dietaryCate.crowds.get(j);
                    item.type_id = dietaryCate.type_id;
                    item.name = dietaryCate.name;
                    items.add(item);
                }
            }
            // If no category had crowds, the empty layout is shown instead of tabs.
            if (items.size() > 0) {
                typeNameText.setText(items.get(0).name);
                // Set on the tab layout, which passes page changes on from the ViewPager it is
                // bound to in setupTabs.
                tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        typeNameText.setText(items.get(position).name);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                setupTabs(items);
            } else {
                showEmptyView();
            }
        }
    }

    // 显示空页面
    private void showEmptyView() {
        topLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    // 显示无网络页面，并点击更新
    private void showNoNetworkView() {
        topLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    // 设置可左右滑动的Tab View
    private void setupTabs(List<DietaryCateItemBean> items) {
        FragmentPagerItems pagerItems = new FragmentPagerItems(this);
        Bundle bundle;
        // Each tab is titled with crowd_name, and its fragment receives the crowd id and name
        // under args_id and args_title.
        for (DietaryCateItemBean item : items) {
            bundle = new Bundle();
            bundle.putInt("args_id", item.id);
            bundle.putString("args_title", item.crowd_name);
            pagerItems.add(FragmentPagerItem.of(item.crowd_name,
                    DietaryGuidelinesFragment.class,
                    bundle));
        }
        FragmentPagerItemAdapter adapter =
                new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        viewPager.setAdapter(adapter);
        // The tab layout is bound after the adapter is set, so it builds its tabs from the
        // adapter's page titles.
        tabLayout.setViewPager(viewPager);
        // 设置初始化的位置
        if (startIndex > 0 || startIndex < items.size())
            viewPager.setCurrentItem(startIndex);
    }

    @Override
    protected void onDestroy() {
        // Passes this activity, the same object given to getDietaryCate, to cancelTag before the
        // activity is torn down.
        ApiManager.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
