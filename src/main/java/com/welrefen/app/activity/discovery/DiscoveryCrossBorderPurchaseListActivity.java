/*
 * Shows cross-border purchase categories as swipeable tabs, one page per category fetched from the
 * server. Both initData and the no-network retry call loadCategoryList for page 1. A non-empty
 * list goes to showContent, which builds a pager adapter and binds the tab strip to it. An empty
 * list or a failed request switches to the no-data or no-network placeholder instead. showContent,
 * showNoData and showNetworkError each set the visibility of the same four views, so only one
 * state is on screen at a time.
 */
package com.welrefen.app.activity.discovery;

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
import com.welrefen.app.api.model.discovery.ApiDiscoveryList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.discovery.DiscoveryCrossborderPurchaseDetailFragment;
import com.welrefen.app.model.discovery.DiscoveryCategoryDetailModel;
import com.welrefen.app.model.discovery.DiscoveryCategoryModel;
import com.welrefen.app.model.tool.DietaryCateItemBean;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发现跨境采购列表
 */

public class DiscoveryCrossBorderPurchaseListActivity extends BaseToolbarActivity {
    private SmartTabLayout tabLayout;
    private LinearLayout topLayout;
    private ViewPager viewPager;
    private List<DietaryCateItemBean> cateItems;
    private LinearLayout noDataLayout;
    private RelativeLayout noNetworkLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_cross_border_purchase_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        // The no-network and no-data layouts both contain a tip_title view, so each lookup is
        // scoped to its own layout to reach the right text.
        TextView noNetworkTextView = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        noNetworkTextView.setText(getResources().getString(R.string.network_error_detail_click));
        TextView noDataTextView = (TextView) noDataLayout.findViewById(R.id.tip_title);
        noDataTextView.setText("还没有内容哦！");

        // Tapping the no-network placeholder retries the whole load from page 1.
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategoryList(1);
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        loadCategoryList(1);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Sends ApiDiscoveryList as a JSON body. The callback routes a usable list to showCategories
     * and a failure to one of the placeholders, and closes the loading dialog in every case.
     */
    private void loadCategoryList(final int page) {
        ApiHttpUtils.post("http://app.server.example/index.php/V3/HfxArticle/categoryList", this, GsonConvertUtil.toJson(new ApiDiscoveryList(String.valueOf(379), 20, page)), new JsonCallback() {

            @Override
            public void onSuccess(Object m, Call call, Response response) {
                handleSuccess((ApiResponse) m, call, response);
            }

            public void handleSuccess(ApiResponse<DiscoveryCategoryModel> result, Call call, Response response) {
                // Only a successful response whose data and list are both non-null reaches
                // showCategories. Any other response changes no views, and onAfter still dismisses
                // the dialog.
                if (result != null && result.code == ApiConstants.SUCCESS && result.data != null && result.data.list != null) {
                    showCategories(result.data.list);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(Object m, Exception e) {
                handleAfter((ApiResponse) m, e);
            }

            public void handleAfter(ApiResponse<DiscoveryCategoryModel> result, Exception e) {
                // Runs after success and after error alike, so the dialog opened in onBefore is
                // always closed.
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failure counts as a network error only when the device reports no connection.
                // A server-side failure while online shows the no-data view instead.
                if (!NetworkUtil.isNetworkAvailable(DiscoveryCrossBorderPurchaseListActivity.this)) {
                    showNetworkError();
                } else {
                    showNoData();
                }
            }
        });
    }

    private void showCategories(List<DiscoveryCategoryDetailModel> list) {
        // A null or empty list shows the no-data view rather than an empty pager.
        if (list != null && list.size() > 0) {
            showContent(list);
        } else {
            showNoData();
        }
    }

    private void showContent(List<DiscoveryCategoryDetailModel> list) {
        topLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        FragmentPagerItems pages = new FragmentPagerItems(this);
        // Each category becomes one tab labelled with its title. Its fragment receives the
        // category id under "cate_id".
        for (int i = 0; i < list.size(); i++) {
            Bundle args = new Bundle();
            args.putString("cate_id", list.get(i).cateId);
            pages.add(FragmentPagerItem.of(list.get(i).title, DiscoveryCrossborderPurchaseDetailFragment.class, args));
        }

        // A new adapter is built on every successful load, so the pages from any earlier load are
        // replaced.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);

        // The tab strip builds its tabs from the pager's adapter, so the adapter is set before
        // binding.
        tabLayout.setViewPager(viewPager);
        // With 4 or fewer categories the tabs share the width evenly. For example, 3 categories
        // give three equal tabs, while 6 keep the library's default tab sizing.
        if (list.size() <= 4) {
            tabLayout.setDistributeEvenly(true);
        }
    }

    private void showNoData() {
        topLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    private void showNetworkError() {
        topLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // cancelTag receives the same activity object that was passed to ApiHttpUtils.post, and it
        // runs before super.onDestroy.
        ApiManager.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
