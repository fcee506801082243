/*
 * Lists discovery specials in a paged RecyclerView with pull-to-refresh and load-more. initData
 * creates the adapter and loads page 1, swipe refresh reloads page 1, and onLoadMoreRequested asks
 * for mCurrentPage + 1. The type flag in loadList decides whether a result replaces the list (0)
 * or is appended to it (2). mCurrentPage advances only when a response carries a list. Tapping an
 * item opens DiscoveryDetailActivity with the item's link, title, subtitle and image.
 * initListeners uses the adapter, so it needs initData to have run first.
 */
package com.welrefen.app.activity.discovery;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.discovery.SpecialListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.discovery.ApiDiscoveryList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.discovery.DiscoverySpecialItemModel;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发现专题列表
 */

public class DiscoverySpecialListActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private SpecialListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_special_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        // Transparent dividers of home_padding height act as spacing between items, including
        // after the last one.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .size(getResources().getDimensionPixelSize(R.dimen.home_padding))
                .showLastDivider()
                .build());
    }

    @Override
    protected void initData() {
        // The adapter starts with no data until the first response arrives.
        adapter = new SpecialListAdapter(null);
        recyclerView.setAdapter(adapter);
        loadList(1, 0);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter's data comes only from
                // DiscoverySpecialItemModel lists.
                DiscoverySpecialItemModel itemModel = (DiscoverySpecialItemModel) adapter.getData().get(position);
                Bundle args = new Bundle();
                // The page title is a fixed string. The item's own title, subtitle and image
                // become the share data.
                args.putString(DiscoveryDetailActivity.DISCOVERY_DETAIL_TITLE, getString(R.string.title_activity_discovery_detail));
                args.putString(DiscoveryDetailActivity.DISCOVERY_DETAIL_URL, itemModel.jumpLink);
                args.putString(DiscoveryDetailActivity.DISCOVERY_SHARE_TITLE, itemModel.title);
                args.putString(DiscoveryDetailActivity.DISCOVERY_SHARE_SUB_TITLE, itemModel.subTitle);
                args.putString(DiscoveryDetailActivity.DISCOVERY_SHARE_THUMB, itemModel.imageUrl);
                openActivity(DiscoveryDetailActivity.class, args);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadList(1, 0);
    }

    // type: 0 = first load, 2 = load more
    private void loadList(final int page, final int type) {
        // Requests pages of 20, matching the size that showList uses to decide whether to enable
        // load-more.
        ApiHttpUtils.post("http://app.server.example/index.php/V3/HfxSpecial/specialList", this, GsonConvertUtil.toJson(new ApiDiscoveryList(20, page)), new JsonCallback() {

            @Override
            public void onSuccess(Object m, Call call, Response response) {
                handleSuccess((ApiResponse) m, call, response);
            }

            public void handleSuccess(ApiResponse<CommonListItem<DiscoverySpecialItemModel>> result, Call call, Response response) {
                if (result != null && result.code == ApiConstants.SUCCESS) {
                    if (result.data != null && result.data.list != null) {
                        // The page counter moves only when a list arrives. For example, after page
                        // 1 succeeds mCurrentPage is 1; if page 2 then fails, it stays 1 and the
                        // next load-more asks for page 2 again.
                        mCurrentPage = page;
                        if (type == 2) {
                            // During load-more, a non-empty page is appended, and an empty page
                            // ends paging through loadMoreEnd.
                            if (result.data.list.size() > 0) {
                                adapter.addData(result.data.list);
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            showList(result.data.list);
                        }
                    } else if (type == 2) {
                        adapter.loadMoreFail();
                    }
                } else {
                    // Only a null result or a non-zero code shows the toast. Code 0 with null data
                    // only ends a pending load-more as failed.
                    showToast(R.string.response_error);
                    if (type == 2) {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                // The blocking dialog appears only for type 0, which covers the first load and
                // pull-to-refresh. Load-more relies on the adapter's footer instead.
                if (type == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onAfter(Object m, Exception e) {
                handleAfter((ApiResponse) m, e);
            }

            public void handleAfter(ApiResponse<CommonListItem<DiscoverySpecialItemModel>> result, Exception e) {
                dismissLoadingProgressDialog();
                // A transport error during load-more also marks the footer as failed.
                if (type == 2 && e != null) {
                    adapter.loadMoreFail();
                }
                // The refresh spinner is stopped whatever the outcome.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void showList(List<DiscoverySpecialItemModel> list) {
        if (list.size() > 0) {
            // 重新加载全部
            adapter.setNewData(list);
            // Load-more is enabled only after a full first page. For example, 20 items enable it,
            // while 12 mean there is nothing more to fetch.
            if (list.size() >= 20) {
                // 添加上拉加载更多监听
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        } else {
            // An empty first page clears any existing items and shows the shared no-data layout
            // inside the RecyclerView's parent.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        }
        // The same adapter is set on the RecyclerView again after each first-load or refresh
        // result.
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one that returned a list, in append mode.
        loadList((mCurrentPage + 1), 2);
    }
}
