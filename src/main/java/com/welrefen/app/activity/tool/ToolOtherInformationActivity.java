/*
 * Shows the child categories of one category as swipeable tabs, with one
 * InformationCategoryFragment page per child. initViews finds the tab strip, pager, no-data and
 * no-network views and makes the no-network view retry the request. initData then resolves the
 * endpoint from the intent's "type", reads the title and parent id, and posts the id as a JSON
 * body. A successful, non-null list goes to showCategories, which toggles the four views and, when
 * the list is non-empty, builds a fresh pager adapter. With no network only the no-network view
 * stays visible; other errors leave the views as they were.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiToolOtherInformationCategory;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.tool.InformationCategoryFragment;
import com.welrefen.app.model.tool.ToolHomeCategory;
import com.welrefen.app.model.tool.ToolHomeCategoryDetail;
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

public class ToolOtherInformationActivity extends BaseToolbarActivity {
    /**
     * Extra keys the home screen uses when opening this screen, so both sides must use these
     * constants.
     */
    public static final String TOOL_INFORMATION_CATE_ID = "tool_infomation_cate_id";
    public static final String TOOL_INFORMATION_TITLE = "tool_infomation_title";
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private String childCategoryUrl;
    private String cateId;
    private int type;
    private RelativeLayout noNetworkView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_information;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The no-data view, shown when the server returns an empty child list.
        mErrorData = (RelativeLayout) findViewById(R.id.no_data);
        noNetworkView = (RelativeLayout) findViewById(R.id.no_network);
        TextView textView = (TextView) noNetworkView.findViewById(R.id.tip_title);
        textView.setText(getResources().getString(R.string.network_error_detail_click));
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry reads the cateId field set in initData, so it resends the same parent
                // id.
                loadChildCategories(cateId);
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // Runs first because loadChildCategories posts to childCategoryUrl; it also stores the
        // type that setupPager passes to every page.
        resolveChildCategoryUrl();
        String title = getIntent().getStringExtra(TOOL_INFORMATION_TITLE);
        // Kept in a field so the no-network retry can resend it.
        cateId = getIntent().getStringExtra(TOOL_INFORMATION_CATE_ID);
        setTitle(title);
        loadChildCategories(cateId);
    }

    // Picks the child category URL for the tool type passed in the intent
    private void resolveChildCategoryUrl() {
        type = getIntentInt("type");
        // Types 0 to 3 each select their own child-category endpoint; any other value leaves
        // childCategoryUrl null.
        switch (type) {
            case 0:
                childCategoryUrl = "http://app.example/index.php/V3/Knowledge/knowledgeChildCat";
                break;
            case 1:
                childCategoryUrl = "http://app.example/index.php/V3/Encyclopedia/encyclopediaChildCat";
                break;
            case 2:
                childCategoryUrl = "http://app.example/index.php/V3/Freaky/freakyChildCat";
                break;
            case 3:
                childCategoryUrl = "http://app.example/index.php/V3/Sex/sexChildCat";
                break;
            default:
                break;
        }
    }

    private void loadChildCategories(String cate) {
        // The parent id is wrapped in a request object and serialized to JSON as the POST body.
        ApiToolOtherInformationCategory apiToolOtherInformationCategory = new ApiToolOtherInformationCategory(cate);
        ApiHttpUtils.post(childCategoryUrl, this, GsonConvertUtil.toJson(apiToolOtherInformationCategory), new JsonCallback<ApiResponse<ToolHomeCategory>>() {
            @Override
            public void onSuccess(ApiResponse<ToolHomeCategory> categoryApiResponse, Call call, Response response) {
                // A failure code or null data is silently ignored: no toast appears and the views
                // keep their previous visibility.
                if (categoryApiResponse != null) {
                    if (categoryApiResponse.code == ApiConstants.SUCCESS) {
                        if (categoryApiResponse.data != null && categoryApiResponse.data.list != null) {
                            showCategories(categoryApiResponse.data.list);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // With a network available, an error changes nothing on screen.
                if (!NetworkUtil.isNetworkAvailable(ToolOtherInformationActivity.this)) {
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    mErrorData.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<ToolHomeCategory> toolHomeCategoryApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    private void showCategories(List<ToolHomeCategoryDetail> categories) {
        // All four views are reset first, so a successful retry after a no-network error hides
        // that view again.
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        mErrorData.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        // For an empty list, the no-data view appears over the tab strip and pager just made
        // visible, and no pager adapter is built.
        if (categories.size() > 0) {
            setupPager(categories);
        } else {
            mErrorData.setVisibility(View.VISIBLE);
        }
    }

    private void setupPager(List<ToolHomeCategoryDetail> categories) {
        FragmentPagerItems fragmentPagerItems = new FragmentPagerItems(this);
        // A single child needs no tab strip, so it is hidden while the pager still shows its one
        // page. A size of zero never reaches here because showCategories checks it first.
        if (categories.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (categories.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        }
        for (ToolHomeCategoryDetail category : categories) {
            Bundle bundle = new Bundle();
            // Each page receives its child's catid under "cate_id" plus this screen's type, and
            // catname becomes its tab title.
            bundle.putString("cate_id", category.catid);
            bundle.putInt("type", type);
            fragmentPagerItems.add(FragmentPagerItem.of(category.catname, InformationCategoryFragment.class, bundle));
        }

        // A new adapter is built on every call, so a reload replaces all pages rather than adding
        // to them.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), fragmentPagerItems);

        viewPager.setAdapter(adapter);
        // Bound after setAdapter so the tab strip is built from the new pages' titles.
        tabLayout.setViewPager(viewPager);
    }
}
