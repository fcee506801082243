/*
 * Shows a paged, pull-to-refresh list of articles requested for category "378" with 20 per page,
 * and opens DiscoveryDetailActivity for a tapped item. loadArticles serves three paths: first load
 * and pull-to-refresh pass loadType 0 with page 1, while load-more passes loadType 2 with the page
 * after mCurrentPage. The page counter moves only when a success response with a list arrives, so
 * a failed load-more asks for the same page again. Load-more is switched on only when the first
 * page comes back full.
 */
package com.welrefen.app.activity.discovery;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.discovery.ArticlesUseListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.discovery.ApiDiscoveryList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.discovery.DiscoveryArticleItemBean;
import com.welrefen.app.util.NetworkUtil;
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
 * 发现页面——更多实用价值文章页
 */
public class DiscoveryArticlesUseActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private ArticlesUseListAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_articles_use;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(DiscoveryArticlesUseActivity.this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .marginResId(R.dimen.divider_height_12dp)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
    }

    @Override
    protected void initData() {
        // The adapter starts with no data. initListeners attaches the click listener to it, so it
        // must exist before that runs.
        adapter = new ArticlesUseListAdapter(null);
        recyclerView.setAdapter(adapter);
        loadArticles(1, 0);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the clicked position, so
                // items appended by load-more are covered too.
                DiscoveryArticleItemBean item = (DiscoveryArticleItemBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("discovery_detail_title", getString(R.string.title_activity_discovery_detail));
                bundle.putString("discovery_detail_url", item.url);
                bundle.putString("share_title", item.title);
                bundle.putString("share_sub_title", item.subTitle);
                bundle.putString("share_thumb", item.imageUrl);
                openActivity(DiscoveryDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh reloads page 1 as a first load. This also shows the loading dialog and
        // replaces the list instead of appending to it.
        loadArticles(1, 0);
    }

    /**
     * loadType: 0 首次加载，2 加载更多
     */
    private void loadArticles(final int page, final int loadType) {
        // Every request posts the same category id and page size; only the page number changes.
        ApiHttpUtils.post("http://app.example/index.php/V3/HfxArticle/articleList", this,
                GsonConvertUtil.toJson(new ApiDiscoveryList("378", 20, page)), new JsonCallback() {
                    @Override
                    public void onAfter(Object o, Exception e) {
                        handleAfter((ApiResponse<CommonListItem<DiscoveryArticleItemBean>>) o, e);
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleSuccess((ApiResponse<CommonListItem<DiscoveryArticleItemBean>>) o, call, response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Only first loads and refreshes show the dialog. Load-more relies on the
                        // adapter's own footer instead.
                        if (loadType == 0) {
                            showLoadingProgressDialog();
                        }

                    }

                    public void handleAfter(ApiResponse<CommonListItem<DiscoveryArticleItemBean>> result, Exception e) {
                        // Clears both the dialog and the refresh spinner after success or failure
                        // alike.
                        dismissLoadingProgressDialog();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    public void handleSuccess(ApiResponse<CommonListItem<DiscoveryArticleItemBean>> result, Call call, Response response) {
                        if (result != null && result.code == ApiConstants.SUCCESS) {
                            if (result.data != null && result.data.list != null) {
                                // The counter is set before the size is checked, so an empty
                                // load-more page still advances it. For example, an empty page 3
                                // sets mCurrentPage to 3, and loadMoreEnd stops further requests.
                                mCurrentPage = page;

                                // Trace: page 2 returning 7 items appends them and re-arms
                                // load-more; page 3 returning 0 calls loadMoreEnd.
                                if (loadType == 2) {
                                    if (result.data.list.size() > 0) {
                                        adapter.addData(result.data.list);
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    showArticles(result.data.list);
                                }

                            } else if (loadType == 2) {
                                adapter.loadMoreFail();
                            }
                        } else {
                            // A non-success code shows a toast. During a load-more it also marks
                            // the footer as failed so the load can be retried.
                            showToast(R.string.response_error);
                            if (loadType == 2) {
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                        // A failed first load or refresh replaces the list with the error empty
                        // view, shows no toast, and sets the adapter again.
                        if (loadType == 0) {
                            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                            recyclerView.setAdapter(adapter);
                        } else {
                            // A failed load-more marks the footer as failed. It then shows a toast
                            // chosen by connectivity: a service error when a network is available,
                            // a network error otherwise.
                            if (adapter != null && loadType == 2) {
                                adapter.loadMoreFail();
                            }
                            if (NetworkUtil.isNetworkAvailable(DiscoveryArticlesUseActivity.this)) {
                                showToast(R.string.request_error_service);
                            } else {
                                showToast(R.string.request_error_network);
                            }
                        }

                    }
                });
    }

    private void showArticles(List<DiscoveryArticleItemBean> list) {
        // A non-empty page replaces the data. Load-more is enabled only for 20 or more items; 20
        // items turns paging on, while 12 means everything is already shown.
        if (list.size() > 0) {
            adapter.setNewData(list);
            if (list.size() >= 20) {
                adapter.setOnLoadMoreListener(this, recyclerView);

            }
        } else {
            // An empty first page clears the data and shows the no-data view.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one received with a list; for example, mCurrentPage 2
        // requests page 3.
        loadArticles(mCurrentPage + 1, 2);
    }
}
