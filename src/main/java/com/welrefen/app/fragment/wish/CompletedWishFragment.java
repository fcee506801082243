/*
 * Lists the user's completed wishes in a RecyclerView that supports pull-to-refresh and paged
 * load-more. Every load goes through requestWishList, which posts an ApiMyWish body asking for 20
 * items per page. A type code says how the result is used: 0 for the first load, 1 for a refresh,
 * 2 for load-more. The callback fills the shared wishList that backs the adapter and advances the
 * page counter mCurrentPage only on success. It switches the adapter between its list, load-more
 * footer and empty views, and it stops the progress dialog and refresh spinner once each request
 * ends.
 */
package com.welrefen.app.fragment.wish;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.wish.MyWishCompletedAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiMyWish;
import com.welrefen.app.model.wish.MyWishInExecutionBean;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 已完成愿望
 */

public class CompletedWishFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private final int status = 1;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private MyWishCompletedAdapter adapter;

    /**
     * Backing list handed to the adapter. Responses change it in place and then call
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private List<MyWishInExecutionBean.ListBean> wishList = new ArrayList<>();

    @Override
    protected View initViews(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_mywish_completed, viewGroup, false);
    }

    @Override
    protected void initData(View fragmentRootView) {
        refreshLayout = (SwipeRefreshLayout) fragmentRootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) fragmentRootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.transparent)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_height_video))
                .showLastDivider()
                .build());

        adapter = new MyWishCompletedAdapter(wishList);
        recyclerView.setAdapter(adapter);
        // The first load uses type 0, which is the only type that shows the blocking progress
        // dialog.
        requestWishList(1, 0);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 and replaces the list instead of appending to it.
        requestWishList(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that succeeded. If a load-more fails, mCurrentPage
        // is unchanged, so the next attempt asks for the same page again.
        requestWishList(mCurrentPage + 1, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is passed as the request tag to ApiHttpUtils.post. Cancelling by that tag
        // drops calls still in flight, so their callbacks cannot touch the adapter or views after
        // the fragment is gone.
        ApiManager.getInstance().cancelTag(this);
    }

    /**
     * page is the page to fetch, counted from 1. type selects the handling: 0 is the first load
     * with a dialog, 1 is a refresh, and 2 is load-more, which appends and drives the adapter's
     * footer state.
     */
    private void requestWishList(final int page, final int type) {
        ApiHttpUtils.post("https://app.wishshop.example/index.php/V3/Wish/myWish", this, GsonConvertUtil.toJson(new ApiMyWish(1, page, 20)), new JsonCallback() {
            @Override
            public void onAfter(Object bean, Exception e) {
                handleAfter((ApiResponse) bean, e);
            }

            @Override
            public void onSuccess(Object object, Call call, Response response) {
                handleResponse((ApiResponse) object, call, response);
            }

            public void handleResponse(ApiResponse<MyWishInExecutionBean> apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    if (apiResponse.code == ApiConstants.SUCCESS) {
                        // The page is recorded only after a successful response, so
                        // onLoadMoreRequested always continues from the last page actually
                        // received.
                        mCurrentPage = page;
                        switch (type) {
                            case 0:
                            case 1:
                                // Initial load and refresh both replace the whole list.
                                if (apiResponse.data.getList() != null && apiResponse.data.getList().size() > 0) {
                                    wishList.clear();
                                    wishList.addAll(apiResponse.data.getList());
                                    // Load-more is enabled only when the first page came back
                                    // full. For example, 20 items enables paging, while 12 items
                                    // means there is nothing further to fetch.
                                    if (apiResponse.data.getList().size() >= 20) {
                                        adapter.setOnLoadMoreListener(CompletedWishFragment.this, recyclerView);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty first page clears any old rows before the
                                    // empty-state view is shown.
                                    wishList.clear();
                                    adapter.notifyDataSetChanged();
                                    showEmptyState();
                                }
                                break;
                            case 2:
                                if (apiResponse.data != null && apiResponse.data.getList() != null) {
                                    // Load-more results are appended after the existing rows.
                                    wishList.addAll(apiResponse.data.getList());
                                    adapter.notifyDataSetChanged();
                                }

                                // A non-empty page keeps paging open. An empty page ends it. For
                                // example, if page 3 returns 0 items, loadMoreEnd stops further
                                // requests.
                                if (apiResponse.data != null && apiResponse.data.getList() != null
                                        && apiResponse.data.getList().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                break;
                        }
                    } else {
                        showToast(apiResponse.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Refresh and load-more already show their own indicators, so only the first load
                // shows the dialog.
                if (type == 0) {
                    showLoadingProgressDialog();
                }
            }

            public void handleAfter(ApiResponse<MyWishInExecutionBean> bean, Exception e) {
                // Runs after both success and failure. It dismisses the dialog even for types that
                // never showed one, and it stops the swipe spinner if a refresh started it.
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The failed page is reported to the footer so it can offer a retry; mCurrentPage
                // stays unchanged.
                if (type == 2) {
                    adapter.loadMoreFail();
                }
                // With no connection, the network-error layout becomes the adapter's empty view.
                // Re-setting the adapter makes the new empty view appear.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                } else {
                    // When there is a connection but the request failed, rows already shown stay
                    // in place. The empty state appears only if nothing has been loaded yet.
                    if (adapter.getData() == null || adapter.getData().size() == 0) {
                        showEmptyState();
                    }
                }
            }
        });
    }

    private void showEmptyState() {
        // Footers are removed first so that a load-more footer is not left under the empty view.
        // The adapter is re-set so the empty layout is shown.
        adapter.removeAllFooterView();
        adapter.setEmptyView(R.layout.layout_no_data_wish_my_wish_complete, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }
}
