/*
 * Shows the user's wish activity as a paged list with pull-to-refresh. initData wires the refresh
 * control and the load-more listener to the adapter and requests page 1. onRefresh repeats that
 * request, and onLoadMoreRequested asks for the page after mCurrentPage with state 2. loadFeeds
 * posts the page request, then either rebuilds dataList through setNewList or extends it through
 * appendList, inserting header rows for today and earlier entries. hasEarlyHeader is shared by
 * those two methods so the earlier header is added once across pages. Failed or empty loads swap
 * in an error layout or a no-data view.
 */
package com.welrefen.app.activity.wish;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.wish.WishDynamicAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.wish.DynamicItemBean;
import com.welrefen.app.model.wish.DynamicListBean;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyDynamicActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout swipeRefreshLayout; // 下拉刷新
    private RecyclerView recyclerView;
    private WishDynamicAdapter adapter; // adapter

    /**
     * Set by setNewList when the first page has earlier entries, and checked by appendList so
     * later pages never add a second earlier header. It is reset to false on every refresh.
     */
    private boolean hasEarlyHeader = false; // 是否存在 早先的头部分隔
    /**
     * Rows shown by the adapter, including the header rows built with type 1. setNewList hands
     * this list to the adapter, while appendList only adds to it and then notifies the adapter.
     */
    private List<DynamicItemBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_mydynamic;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout); //下拉刷新
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        // Starts with no rows; the first successful load supplies them through setNewData.
        adapter = new WishDynamicAdapter(null);
        adapter.openLoadAnimation();

        // 下拉刷新
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        // recyclerView
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);

        // 加载数据 首页 刷新
        loadFeeds(1, 0);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onRefresh() { // 下拉刷新 首页
        loadFeeds(1, 0);
    }

    @Override
    public void onLoadMoreRequested() { // RecyclerView上拉加载
        // mCurrentPage changes only inside handleResponse after a successful response, so a failed
        // page is requested again on the next scroll. For example, after page 1 succeeds
        // mCurrentPage is 1 and this asks for page 2.
        loadFeeds(mCurrentPage + 1, 2);
    }

    // 获取列表，state 为 2 时追加到现有列表
    private void loadFeeds(final int page, final int state) {
        String url = "http://app.example/index.php/V3/Wish/feeds";
        // Every request asks for 20 entries; setNewList's threshold of 21 rows builds on this
        // size.
        ApiCommonPage pageApi = new ApiCommonPage(page, 20);
        String jsonBody = GsonConvertUtil.toJson(pageApi);
        ApiHttpUtils.post(url, this, jsonBody, new JsonCallback<ApiResponse<DynamicListBean<DynamicItemBean>>>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // A pull-down gesture already shows the spinner, so it is switched on here only
                // for initial loads and load-more requests.
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onAfter(ApiResponse<DynamicListBean<DynamicItemBean>> object, Exception e) {
                hideRefreshing(object, e);
            }

            @Override
            public void onSuccess(ApiResponse<DynamicListBean<DynamicItemBean>> object, Call call, Response response) {
                handleResponse(object, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only a load-more request has a footer to put into its failed state; refreshes
                // leave it alone.
                if (state == 2) {
                    adapter.loadMoreFail();
                }
                // Offline, the error layout becomes the adapter's empty view and the adapter is
                // set again to show it. Online, the no-data view appears only when no rows exist,
                // so a failed page keeps the rows already shown.
                if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
                    adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                } else {
                    if (adapter.getData() == null || adapter.getData().size() == 0) {
                        showEmptyView();
                    }
                }
            }

            // 处理请求服务端数据后的业务
            public void handleResponse(ApiResponse<DynamicListBean<DynamicItemBean>> object, Call call, Response response) {
                if (object != null) {
                    if (object.code == ApiConstants.SUCCESS && object.data != null) {
                        // The page is recorded only once its data is accepted, which keeps
                        // onLoadMoreRequested in step with what is displayed.
                        mCurrentPage = page;
                        if (state != 2) {
                            setNewList(object.data);
                        } else {
                            appendList(object.data);
                        }
                        // The footer state is set only when at least one of the two lists came
                        // back. For example, page 3 of totalPage 3 ends loading, while page 1 of 3
                        // marks it complete so the next scroll fetches page 2.
                        if (object.data.today_list != null || object.data.list != null) {
                            if (page >= object.data.totalPage)
                                adapter.loadMoreEnd();
                            else
                                adapter.loadMoreComplete();
                        }
                        // After the update the list can still be empty, for example when a refresh
                        // returns two empty lists; the empty or error view is then chosen by
                        // network state.
                        if (adapter.getData().size() == 0) {
                            if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
                                adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                                recyclerView.setAdapter(adapter);
                            } else {
                                if (adapter.getData() == null || adapter.getData().size() == 0) {
                                    showEmptyView();
                                }
                            }
                        }
                    } else {
                        // A non-success code fails the load-more footer for appends and shows the
                        // server's message; the rows stay as they were.
                        if (state == 2) {
                            adapter.loadMoreFail();
                        }
                        showToast(object.msg);
                    }
                } else {
                    // A null parsed response gets a generic error message.
                    showToast(R.string.response_error);
                }
            }

            // 隐藏刷新控件
            public void hideRefreshing(ApiResponse<DynamicListBean<DynamicItemBean>> object, Exception e) {
                // Runs from onAfter, so the spinner is turned off whether or not the request
                // succeeded.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    // 添加数据
    private void appendList(DynamicListBean<DynamicItemBean> dynamicListBean) {
        // Appended today entries get no header row of their own, unlike in setNewList.
        if (dynamicListBean.today_list != null) {
            dataList.addAll(dynamicListBean.today_list);
        }

        if (dynamicListBean.list != null && dynamicListBean.list.size() > 0) {
            // The earlier header is added only if neither the first page nor any earlier append
            // has added one.
            if (!hasEarlyHeader) {
                dataList.add(new DynamicItemBean(1, getString(R.string.dynamic_early)));
                hasEarlyHeader = true;
            }
            dataList.addAll(dynamicListBean.list);
        }
        adapter.notifyDataSetChanged();
    }

    // 刷新数据
    private void setNewList(DynamicListBean<DynamicItemBean> dynamicListBean) {
        // A refresh starts from an empty list and no earlier header, so old pages and headers
        // never carry over.
        hasEarlyHeader = false;
        dataList.clear();

        // Each section gets a type 1 header row before its entries, but only when that section has
        // entries.
        if (dynamicListBean.today_list.size() > 0) {
            dataList.add(new DynamicItemBean(1, getString(R.string.dynamic_today)));
            dataList.addAll(dynamicListBean.today_list);
        }

        if (dynamicListBean.list.size() > 0) {
            hasEarlyHeader = true;
            dataList.add(new DynamicItemBean(1, getString(R.string.dynamic_early)));
            dataList.addAll(dynamicListBean.list);
        }

        adapter.setNewData(dataList);

        // 显示上拉加载
        if (dataList.size() >= 21) {
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    // 空数据页面
    private void showEmptyView() {
        // Clearing the adapter's data first lets its empty view show instead of stale rows.
        adapter.getData().clear();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data_wish_dynamic, (ViewGroup) recyclerView.getParent(), false);
        // Footers are removed so nothing shows under the no-data view; setting the adapter again
        // redraws the list with it.
        adapter.removeAllFooterView();
        adapter.setEmptyView(emptyView);
        // 刷新列表
        recyclerView.setAdapter(adapter);
    }
}
