/*
 * Lists the user's points history page by page. initData loads page 1 with a progress dialog, a
 * swipe reloads page 1, and the adapter's load-more callback asks for the page after the last one
 * that loaded. loadList posts the page number, then either replaces or appends rows depending on
 * its type and tells the adapter whether more pages may follow. The inherited mCurrentPage is the
 * shared state, and it moves only when a page comes back with code 0. When the list ends up empty,
 * the empty view is the error layout if the network is unavailable, or the same layout with a
 * custom title otherwise.
 */
package com.welrefen.app.module.integral.user.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.user.IntegralDetailAdapter;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.user.IntegralDetailModel;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IntegralListActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IntegralDetailAdapter adapter;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_integral_list;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        refreshLayout.setOnRefreshListener(this);
        
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new FastScrollLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        
        adapter = new IntegralDetailAdapter(null);
        // Attached at once, before any data, and registered for load-more against this
        // RecyclerView below.
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_ececec)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build();
        recyclerView.addItemDecoration(divider);
        // This activity becomes the load-more listener; onLoadMoreRequested is called when the
        // list reaches its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }
    
    @Override
    protected void initData() {
        // The first page loads as type 0, the only type that shows the progress dialog.
        loadList(0, 1);
    }
    
    @Override
    protected void initListeners() {
    
    }
    
    @Override
    public void onRefresh() {
        loadList(1, 1);
    }
    
    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that loaded. If page 2 was the last success this
        // requests 3, and a failed request leaves mCurrentPage at 2, so the next attempt asks for
        // 3 again.
        loadList(2, mCurrentPage + 1);
    }
    
    // type: 0 = first load with progress dialog, 1 = refresh, 2 = load more
    private void loadList(final int type, final int page) {
        String url = "http://api.example/index.php/V3/Integral/lists";
        // The page number is sent as a JSON string value; for example, page 3 gives {"page":"3"}.
        String postData = "{\"page\":\"" + page + "\"}";
        ApiHttpUtils.post(url, this, postData, new JsonCallback<ApiResponse<IntegralDetailModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (type == 0) {
                    showLoadingProgressDialog();
                }
            }
            
            @Override
            public void onAfter(ApiResponse<IntegralDetailModel> t, Exception e) {
                // Runs after the request ends, whatever its result, and stops both the dialog and
                // a running swipe spinner.
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
            
            @Override
            public void onSuccess(ApiResponse<IntegralDetailModel> backResponse, Call call, Response response) {
                if (backResponse != null) {
                    if (backResponse.code == 0) {
                        // Recorded only on code 0, so the next load-more builds on a page that
                        // actually arrived.
                        mCurrentPage = page;
                        List<IntegralDetailModel.ListBean> items = backResponse.data.getList();
                        // Types 0 and 1 replace all rows with this page; type 2 appends to what is
                        // already shown.
                        switch (type) {
                            case 1:
                            case 0:
                                adapter.setNewData(items);
                                break;
                            case 2:
                                adapter.addData(items);
                                break;
                        }
                        // A page with rows keeps load-more armed; an empty page ends it. For
                        // example, page 4 returning no items stops further load-more requests.
                        if (backResponse.data.getList().size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        
                        // Checked after the update, so a refresh whose first page comes back empty
                        // also lands here.
                        if (adapter.getData().size() == 0) {
                            if (!NetworkUtil.isNetworkAvailable(IntegralListActivity.this)) {
                                adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                                recyclerView.setAdapter(adapter);
                            } else {
                                showEmptyView();
                            }
                        }
                    } else {
                        // A non-zero code shows the server message and leaves the rows and
                        // mCurrentPage unchanged; a load-more also marks the footer as failed so
                        // it can be retried.
                        showToast(backResponse.msg);
                        if (type == 2) {
                            adapter.loadMoreFail();
                        }
                    }
                } else {
                    // A null response is handled the same way as a failed request.
                    onError(call, response, null);
                }
            }
            
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Every error ends by setting an empty view chosen by network availability; the
                // adapter's rows are not cleared here.
                if (type == 2) {
                    adapter.loadMoreFail();
                }
                if (!NetworkUtil.isNetworkAvailable(IntegralListActivity.this)) {
                    adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                } else {
                    showEmptyView();
                }
            }
        });
    }

    private void showEmptyView() {
        adapter.removeAllFooterView();
        // Inflating with attachToRoot false takes layout params from the list's parent without
        // adding the view to it; the error layout is reused with only its title text replaced.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tip_title)).setText("还没有积分明细哦！");
        adapter.setEmptyView(emptyView);
    }
}
