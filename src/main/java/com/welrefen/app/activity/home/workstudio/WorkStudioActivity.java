/*
 * Shows a tabbed list of workshop categories. initViews wires up the tab strip, pager and
 * no-network panel, and sizes the app bar from the screen width. initData either shows that panel
 * or starts an async category request. On success the request hands the list to showCategories,
 * which builds one WorkshopCategoryFragment page per category and preselects the tab whose id
 * matches the cate_id extra. The toolbar title appears only while the app bar is fully collapsed.
 */
package com.welrefen.app.activity.home.workstudio;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.home.WorkshopCategoryFragment;
import com.welrefen.app.model.home.MotherWorkshopCategoryModel;
import com.welrefen.app.util.AppBarStateChangeListener;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.DisplayUtil;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WorkStudioActivity extends BaseToolbarActivity {
    /**
     * Used both to read the requested category id from the launching intent and as the argument
     * key each category fragment receives.
     */
    public static final String INTENT_CATE_ID = "cate_id";
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Stays 0 when no category matches cateId, so the first tab is shown by default.
     */
    private int selectedIndex = 0;
    private String cateId;
    private RelativeLayout noNetworkLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_studio_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // May be null if the extra is absent; the equals check in showCategories then never
        // matches.
        cateId = getIntentString(INTENT_CATE_ID);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        // Keeps the app bar at a 147:375 height-to-width ratio; multiplying before dividing avoids
        // losing precision, e.g. width 1080 gives 1080*147/375 = 423 px after integer division.
        lp.height = DisplayUtil.getDisplayWidthPixels(this) * 147 / 375;
        mAppBarLayout.setLayoutParams(lp);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        TextView tipTitle = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        tipTitle.setText(getResources().getString(R.string.network_error_detail_click));
        // Tapping the no-network panel reruns initData, which rechecks connectivity and retries
        // the load.
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // When offline, the tabs and pager are hidden behind the retry panel and no request is
        // made.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        }
        // The request is asynchronous, so the tabs and pager are made visible before any
        // categories arrive.
        loadCategories();
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        // Starts without a title because the app bar begins expanded.
        mActionBarHelper.setTitle(null);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (mActionBarHelper == null) {
                    return;
                }
                // The title is shown only in the COLLAPSED state; EXPANDED and intermediate states
                // both clear it.
                if (state == State.EXPANDED) {
                    //展开状态
                    mActionBarHelper.setTitle(null);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mActionBarHelper.setTitle(getTitle());
                } else {
                    //中间状态
                    mActionBarHelper.setTitle(null);
                }
            }

            @Override
            public void onOffsetChanged(int verticalOffset) {

            }
        });

    }

    // Loads the workshop categories from the server
    private void loadCategories() {
        String url = "http://api.example/index.php/V3/Beanmother/beanmotherCatList";
        ApiHttpUtils.post(url, this, "", new JsonCallback<ApiResponse<MotherWorkshopCategoryModel>>() {

            /**
             * 对返回数据进行操作的回调， UI线程
             *
             * @param motherWorkshopCategoryModelApiResponse
             * @param call
             * @param response
             */
            @Override
            public void onSuccess(ApiResponse<MotherWorkshopCategoryModel> motherWorkshopCategoryModelApiResponse, Call call, Response response) {
                // Any null response, non-success code, missing data or missing list ends silently,
                // leaving the pager without an adapter.
                if (motherWorkshopCategoryModelApiResponse == null || motherWorkshopCategoryModelApiResponse.code != ApiConstants.SUCCESS || motherWorkshopCategoryModelApiResponse.data == null || motherWorkshopCategoryModelApiResponse.data.list == null) {
                    return;
                }
                showCategories(motherWorkshopCategoryModelApiResponse.data.list);
            }

            @Override
            public void onBefore(BaseRequest request) {
                // The loading dialog shown here is dismissed in onAfter, once the request has
                // finished.
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<MotherWorkshopCategoryModel> motherWorkshopCategoryModelApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }
        });


    }

    /**
     * Each category becomes one page titled by catname, with its catid passed to the fragment
     * under INTENT_CATE_ID. If several catids equal cateId, the last match wins.
     */
    private void showCategories(List<MotherWorkshopCategoryModel.ListEntity> listEntities) {
        FragmentPagerItems items = new FragmentPagerItems(this);
        for (int i = 0; i < listEntities.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString(INTENT_CATE_ID, listEntities.get(i).catid);
            items.add(FragmentPagerItem.of(listEntities.get(i).catname, WorkshopCategoryFragment.class, bundle));
            if (listEntities.get(i).catid.equals(cateId)) {
                selectedIndex = i;
            }
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items);

        viewPager.setAdapter(adapter);
        // The pager must have its adapter before it is bound to the tab strip, and the tab is
        // selected only after binding so the strip reflects the chosen page.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(selectedIndex);

    }
}
