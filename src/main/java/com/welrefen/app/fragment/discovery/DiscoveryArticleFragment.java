/*
 * Shows one category's discovery articles as a paged list of 20 items per request, with
 * pull-to-refresh and load-more. onCreate reads the category id from the arguments. initData wires
 * the refresh layout, RecyclerView and adapter, then starts the first load. Refresh and load-more
 * both go through loadArticles with a load type. The request callback updates the adapter and the
 * inherited mCurrentPage only on a valid response, so the next load-more asks for the page after
 * the last one that succeeded. Tapping an article opens the detail screen with its URL, title,
 * description and image.
 */
package com.welrefen.app.fragment.discovery;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.discovery.DiscoveryDetailActivity;
import com.welrefen.app.adapter.discovery.FavArticleListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.discovery.ApiDiscoveryList;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.discovery.DiscoveryArticleItemBean;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 发现 文章列表<br>
 */
public class DiscoveryArticleFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument key the creator must fill with the category id; onCreate reads it from the
     * arguments bundle.
     */
    public static final String ARGS_CATE_ID = "cate_id";

    private String cateId;
    private FavArticleListAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle; a missing key leaves cateId null, and that null is passed to every
        // request.
        cateId = getArguments().getString(ARGS_CATE_ID);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery_article, container, false);
    }

    @Override
    protected void initData(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());

        // Starts with no data; rows arrive later through showList or addData once a response comes
        // in.
        adapter = new FavArticleListAdapter(null);
        recyclerView.setAdapter(adapter);

        // Page 1 with load type 0: onBefore shows the spinner, and on failure the error layout
        // replaces the list instead of a toast.
        loadArticles(cateId, 1, 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter is only ever fed DiscoveryArticleItemBean lists by this fragment,
                // so the cast holds.
                DiscoveryArticleItemBean bean = (DiscoveryArticleItemBean) adapter.getData().get(position);

                // The detail activity gets the article URL and a title from resources, plus the
                // article's title, description and image under the share keys.
                Bundle bundle = new Bundle();
                bundle.putString("discovery_detail_url", bean.url);
                bundle.putString("discovery_detail_title",
                        getString(R.string.title_activity_discovery_detail));
                bundle.putString("share_title", bean.title);
                bundle.putString("share_sub_title", bean.description);
                bundle.putString("share_thumb", bean.imageUrl);
                openActivity(DiscoveryDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, and showList then replaces the data instead of appending to
        // it.
        loadArticles(cateId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last successful one, e.g. mCurrentPage 3 requests page 4;
        // mCurrentPage only advances if that response is valid.
        loadArticles(cateId, mCurrentPage + 1, 2);
    }

    /**
     * loadType: 0 首次加载, 1 下拉刷新, 2 加载更多
     */
    private void loadArticles(String cateId, final int page, final int loadType) {
        String url = "http://app.shop.example/index.php/V3/HfxArticle/articleList";
        // 20 is the page size, and showList compares against the same 20 to decide whether more
        // pages may exist.
        ApiDiscoveryList apiDiscoveryList = new ApiDiscoveryList(cateId, 20, page);

        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(apiDiscoveryList), new JsonCallback() {
            @Override
            public void onAfter(Object o, Exception e) {
                handleAfter((ApiResponse) o, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleResponse((ApiResponse) o, call, response);
            }

            public void handleAfter(ApiResponse apiResponse, Exception e) {
                // onAfter is overridden to call this helper, so the base JsonCallback.onAfter is
                // invoked here to keep its behaviour.
                super.onAfter(apiResponse, e);
                // Hides the spinner that onBefore may have shown for a first load or refresh.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            public void handleResponse(ApiResponse<CommonListItem<DiscoveryArticleItemBean>> ar,
                                       Call call, Response response) {
                // A non-zero code or missing list leaves mCurrentPage alone; a load-more is marked failed.
                if (ar == null || ar.code != ApiConstants.SUCCESS || ar.data == null || ar.data.list == null) {
                    if (loadType == 2) {
                        adapter.loadMoreFail();
                    }
                    return;
                }

                // Recorded even when a load-more returns an empty list, so page N stays current
                // after loadMoreEnd.
                mCurrentPage = page;
                if (loadType == 2) {
                    // Only an empty page ends paging with loadMoreEnd; any non-empty page keeps
                    // load-more active, even one shorter than 20.
                    if (ar.data.list.size() > 0) {
                        adapter.addData(ar.data.list);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    showList(ar.data.list);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // If the first load fails, the error layout becomes the empty view, and returning
                // here skips the toast.
                if (loadType == 0) {
                    adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                    return;
                }

                if (adapter != null && loadType == 2) {
                    adapter.loadMoreFail();
                }

                // For refresh and load-more, the toast tells a server error apart from having no
                // network.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }

            @Override
            public void onBefore(BaseRequest baseRequest) {
                // Only first load and refresh drive the spinner; load-more leaves it untouched.
                if ((loadType == 0 || loadType == 1) && !refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                }
            }
        });
    }

    private void showList(List<DiscoveryArticleItemBean> list) {
        // The load-more listener is attached only for a full page, e.g. 20 items enables paging
        // while 12 items means nothing further is requested; an empty result clears the data and
        // shows the no-data layout.
        if (list.size() > 0) {
            adapter.setNewData(list);
            if (list.size() >= 20) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        }

        // Setting the adapter again makes the RecyclerView rebind with the new data or empty view.
        recyclerView.setAdapter(adapter);
    }
}
