/*
 * Shows a three-column grid of top-level categories for one tool type and opens the detail screen
 * for a tapped category. initViews builds the adapter around the shared categories list and wires
 * the tap handler. initData then reads the intent's "type" to choose the endpoint, sets the grid
 * layout and issues the GET. The request callback refills that same list, so one
 * notifyDataSetChanged call redraws the grid. When a request fails with no network, an inflated
 * error view becomes the adapter's empty view, and tapping it repeats the request.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.ToolHomeListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.tool.ToolHomeCategory;
import com.welrefen.app.model.tool.ToolHomeCategoryDetail;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ToolOtherHomeActivity extends BaseToolbarActivity {
    private String categoryUrl;
    private int categoryType;
    private RecyclerView categoryList;
    /**
     * Handed to the adapter at construction and only changed in place with clear and addAll, never
     * reassigned.
     */
    private List<ToolHomeCategoryDetail> categories = new ArrayList<>();
    private ToolHomeListAdapter categoryAdapter;
    private View errorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_other_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        categoryList = (RecyclerView) findViewById(R.id.recyclerView);
        categoryAdapter = new ToolHomeListAdapter(categories);
        categoryList.setVisibility(View.VISIBLE);
        categoryList.setAdapter(categoryAdapter);

        // Inflated with no parent so it can later be given to the adapter as its empty view; its
        // tip text and click handler are set only on a no-network error.
        errorView = LayoutInflater.from(this).inflate(R.layout.layout_common_state_error, null, false);

        categoryList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Positions past the end of the list, and categories whose catid is null, open
                // nothing.
                if (i < categories.size() && categories.get(i).catid != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ToolOtherInformationActivity.TOOL_INFORMATION_TITLE, categories.get(i).catname);
                    bundle.putString(ToolOtherInformationActivity.TOOL_INFORMATION_CATE_ID, categories.get(i).catid);
                    // Forwarded so the detail screen picks the child-category endpoint for the
                    // same tool type as this screen.
                    bundle.putInt("type", categoryType);
                    openActivity(ToolOtherInformationActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // The title comes from the intent's "content" extra.
        setTitle(getIntentString("content"));
        // Must run before loadCategories, which requests categoryUrl as set here.
        resolveCategoryUrl();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        categoryList.setLayoutManager(gridLayoutManager);
        loadCategories();
    }

    // Picks the category list URL for the tool type passed in the intent
    private void resolveCategoryUrl() {
        // Kept in a field because the item click handler forwards it. Types 0 to 3 each map to
        // their own index-category endpoint; any other value leaves categoryUrl unassigned, so it
        // stays null.
        categoryType = getIntentInt("type");
        switch (categoryType) {
            case 0:
                categoryUrl = "http://app.example/index.php/V3/Knowledge/knowledgeIndexCat";
                break;
            case 1:
                categoryUrl = "http://app.example/index.php/V3/Encyclopedia/encyclopediaIndexCat";
                break;
            case 2:
                categoryUrl = "http://app.example/index.php/V3/Freaky/freakyIndexCat";
                break;
            case 3:
                categoryUrl = "http://app.example/index.php/V3/Sex/sexIndexCat";
                break;
            default:
                break;
        }
    }

    /**
     * Sends a GET with no parameters; onBefore and onAfter open and close the loading dialog
     * around it.
     */
    private void loadCategories() {
        ApiHttpUtils.get(categoryUrl, this, null, new JsonCallback<ApiResponse<ToolHomeCategory>>() {
            @Override
            public void onSuccess(ApiResponse<ToolHomeCategory> categoryApiResponse, Call call, Response response) {
                if (categoryApiResponse != null) {
                    if (categoryApiResponse.code == ApiConstants.SUCCESS) {
                        if (categoryApiResponse.data != null && categoryApiResponse.data.list != null) {
                            // A non-empty list replaces the current contents. An empty list hides
                            // the grid entirely. A null data or list changes nothing.
                            if (categoryApiResponse.data.list.size() > 0) {
                                categories.clear();
                                categories.addAll(categoryApiResponse.data.list);
                                categoryAdapter.notifyDataSetChanged();
                            } else {
                                categoryList.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-success code shows the server's msg text, and a null response
                        // shows the generic response_error string.
                        showToast(categoryApiResponse.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The retry view is used only when the device has no network; any other error
                // hides the grid.
                if (!NetworkUtil.isNetworkAvailable(ToolOtherHomeActivity.this)) {
                    TextView textView = (TextView) errorView.findViewById(R.id.tip_title);
                    textView.setText(getResources().getString(R.string.network_error_detail_click));
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap issues a fresh request to the same URL and shows the
                            // loading dialog again.
                            loadCategories();
                        }
                    });
                    categoryAdapter.setEmptyView(errorView);
                    categoryList.setAdapter(categoryAdapter);
                } else {
                    categoryList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<ToolHomeCategory> toolHomeCategoryApiResponse, Exception e) {
                // Closing the dialog here covers both outcomes, whether onSuccess or onError ran.
                dismissLoadingProgressDialog();
            }
        });
    }
}
