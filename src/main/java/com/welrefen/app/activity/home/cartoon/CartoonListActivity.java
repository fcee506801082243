/*
 * Lists cartoon books in a RecyclerView, fetched page by page from a list endpoint in pages of 20,
 * with pull-to-refresh and load-more. requestList is the single entry point for the initial load,
 * refresh and load-more. Its request-type value decides whether a progress dialog appears, how
 * results merge into the adapter, and whether a failure is reported to the load-more footer. The
 * page counter mCurrentPage is set only from successful responses, so onLoadMoreRequested asks for
 * the page after the last one that loaded. Tapping an item opens CartoonDetailActivity with the
 * item's id, link, title and cover picture.
 */
package com.welrefen.app.activity.home.cartoon;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.adapter.home.CartoonListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiVideo;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.home.CartoonItemModel;
import com.welrefen.app.model.home.CartoonListModel;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 漫画书列表
 */

public class CartoonListActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request types passed to requestList; the callback branches compare against them to choose
     * dialog, merge and footer handling.
     */
    private static final int REQ_TYPE_INIT = 0;
    private static final int REQ_TYPE_REFRESH = 1;
    private static final int REQ_TYPE_LOAD_MORE = 2;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private CartoonListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cartoon_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));

        // Transparent 8dp gaps between rows, including one after the last row.
        int dividerSize = getResources().getDimensionPixelSize(R.dimen.dp_8);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(android.R.color.transparent)
                .size(dividerSize)
                .showLastDivider()
                .build());

        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Starts with no data; rows arrive from the first request.
        adapter = new CartoonListAdapter(null);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        // The first load always asks for page 1.
        requestList(1, REQ_TYPE_INIT);
    }

    @Override
    protected void initListeners() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data list, so the clicked row maps directly
                // to its model.
                CartoonItemModel itemModel = (CartoonItemModel) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // Passes the item's id plus its link, title and cover under fixed bundle keys.
                bundle.putString("cartoon_id", itemModel.id);
                bundle.putString("share_url", itemModel.url);
                bundle.putString("share_title", itemModel.title);
                bundle.putString("share_thumb", itemModel.head_pic);
                openActivity(CartoonDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1; the existing rows stay until the new list arrives.
        requestList(1, REQ_TYPE_REFRESH);
    }

    @Override
    public void onLoadMoreRequested() {
        // After pages 1 and 2 have loaded, this requests page 3.
        requestList(mCurrentPage + 1, REQ_TYPE_LOAD_MORE);
    }

    private void requestList(final int page, final int reqType) {
        // Posts a JSON body built from the page number and a page size of 20; the callbacks close
        // over page and reqType so each response is handled for the request that made it.
        ApiHttpUtils.post("http://api.example/index.php/V3/Manga/getCartoonList", this, GsonConvertUtil.toJson(new ApiVideo(page, 20)), new JsonCallback() {
            @Override
            public void onAfter(Object o, Exception e) {
                // onAfter is where cleanup runs, so the progress dialog and refresh spinner are
                // reset after the request completes.
                onRequestFinished((ApiResponse<CartoonListModel>) o, e);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only the first load shows a progress dialog; refresh and load-more use the
                // spinner and footer instead.
                if (reqType == REQ_TYPE_INIT) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object o, Call call, Response response) {
                handleResponse((ApiResponse<CartoonListModel>) o, call, response);
            }

            /**
             * 响应处理
             *
             * @param response 请求响应
             */
            public void handleResponse(ApiResponse<CartoonListModel> response, Call call, Response httpResponse) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        // A refresh that returns no list leaves the page counter unchanged, so
                        // later load-more continues from the rows still on screen; init and
                        // load-more advance it on any success code.
                        if (reqType != REQ_TYPE_REFRESH
                                || (response.data != null && response.data.list != null)) {
                            mCurrentPage = page;
                        }

                        if (reqType == REQ_TYPE_INIT) {
                            showList(response.data);
                        } else if (reqType == REQ_TYPE_REFRESH) {
                            if ((response.data != null)) {
                                if (response.data.list != null) {
                                    // Replacing the data, re-enabling load-more and dropping
                                    // footers puts the list back in its page-1 state, even if an
                                    // earlier page had ended load-more.
                                    adapter.setNewData(response.data.list);
                                    adapter.setEnableLoadMore(true);
                                    adapter.removeAllFooterView();
                                }
                            }
                        } else if (reqType == REQ_TYPE_LOAD_MORE) {
                            if (response.data != null && response.data.list != null) {
                                adapter.addData(response.data.list);
                            }
                        }

                        if (response.data != null) {
                            int totalPage = response.data.totalPage;
                            // With totalPage 4, page 4 ends load-more and page 3 only completes so
                            // the next page can be requested; when data is null the footer state
                            // is left as it was.
                            if (page >= totalPage) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }

                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }

            }

            /**
             * 请求完成
             */
            public void onRequestFinished(ApiResponse<CartoonListModel> response, Exception e) {
                dismissLoadingProgressDialog();
                // For load-more, a thrown error, no body, a non-success code or missing data all
                // mark the footer as failed, so it does not stay in its loading state.
                if (reqType == REQ_TYPE_LOAD_MORE
                        && (e != null || response == null || response.code != ApiConstants.SUCCESS || response.data == null)) {
                    adapter.loadMoreFail();
                }
                // Stops the pull-to-refresh spinner whatever the outcome.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void showList(CartoonListModel data) {
        if (data == null) {
            showEmptyView();
        } else if (data.list == null) {
            showEmptyView();
        } else {
            // An empty list shows the empty view instead of rows.
            if (data.list.size() > 0) {
                adapter.setNewData(data.list);
                // Load-more is attached only when the first page came back full (20 or more
                // items); a shorter first page leaves it unattached.
                if (data.list.size() >= 20) {
                    adapter.setOnLoadMoreListener(this, recyclerView);
                }
                recyclerView.setAdapter(adapter);
            } else {
                showEmptyView();
            }
        }
    }

    private void showEmptyView() {
        // Clears any existing rows before the empty layout is set.
        if (adapter.getData().size() > 0) {
            adapter.getData().clear();
        }
        // The empty layout is inflated with the RecyclerView's parent as its parent view group.
        adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }
}
