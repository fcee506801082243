/*
 * Shows one category of questions and answers in pages of 20, with pull-to-refresh, load-more at
 * the bottom, and a tap that opens a detail screen. The category id comes from the arguments under
 * ARGS_ID. askDatas is the list the adapter is built on, and loadAskList's callback changes it in
 * place and notifies the adapter. Load kind 1 replaces the list from page 1, kind 2 appends the
 * page after mCurrentPage, and kind 0 uses a progress dialog instead of the swipe spinner.
 * Requests still in flight are cancelled when the view is destroyed.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.Tool100AskDetailsActivity;
import com.welrefen.app.adapter.tool.Too100Askdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiTools100ask;
import com.welrefen.app.model.tool.Tools100AskBean;
import com.welrefen.app.util.NetworkUtil;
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

public class Tool100AskFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static final String ARGS_ID = "args_id";
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private int categoryId;
    private Too100Askdapter adapter;
    private List<Tools100AskBean.AskDatasBean> askDatas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, because they are read without a null check. A missing key gives
        // category 0.
        categoryId = getArguments().getInt(ARGS_ID);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dietary_guidelines, container, false);
    }

    @Override
    protected void initData(View contentView) {
        recyclerView = contentView.findViewById(R.id.recycler_view);
        refreshLayout = contentView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        // The adapter is built on askDatas, and the callbacks change that list and call
        // notifyDataSetChanged rather than passing new data.
        adapter = new Too100Askdapter(askDatas);
        recyclerView.setAdapter(adapter);
        // The first load is kind 1, so it shows the swipe spinner rather than the progress dialog.
        loadAskList(1, 1);
        // The load-more listener is attached after the first request has been sent.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                // Position i indexes askDatas. The detail screen gets five values: the jump URL,
                // the question title, the share URL, the answer as share text, and the thumbnail.
                bundle.putString("url", askDatas.get(i).getJump_url());
                bundle.putString("content", askDatas.get(i).getQ_title());
                bundle.putString("shareUrl", askDatas.get(i).getShare_url());
                bundle.putString("shareContent", askDatas.get(i).getQ_answer());
                bundle.putString("shareThumb", askDatas.get(i).getThumb());
                openActivity(Tool100AskDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadAskList(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one loaded. For example, after page 3 succeeds
        // mCurrentPage is 3, so page 4 is requested.
        loadAskList(mCurrentPage + 1, 2);
    }

    private void loadAskList(final int pageNo, final int loadType) {
        // Category, page number and a page size of 20, serialized to JSON as the request body.
        ApiTools100ask apiTools100ask = new ApiTools100ask(categoryId, pageNo, 20);
        ApiHttpUtils.post("http://api.example/index.php/V3/Parentask/getAskDatasByCate", this, GsonConvertUtil.toJson(apiTools100ask), new JsonCallback<ApiResponse<Tools100AskBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Kinds 1 and 2 both show the swipe spinner, so a load-more also shows it at the
                // top.
                if (loadType == 0) {
                    showLoadingProgressDialog();
                } else {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onAfter(ApiResponse<Tools100AskBean> apiResponse, Exception e) {
                finishRequest(apiResponse, e);
            }

            @Override
            public void onSuccess(ApiResponse<Tools100AskBean> apiResponse, Call call, Response response) {
                handleResponse(apiResponse, call, response);
            }

            public void handleResponse(ApiResponse<Tools100AskBean> apiResponse, Call call, Response response) {
                // A null response or nonzero code leaves the list as it was. Only finishRequest
                // runs, and a load-more is marked as failed.
                if (loadType == 2 && (apiResponse == null || apiResponse.code != ApiConstants.SUCCESS)) {
                    adapter.loadMoreFail();
                }
                if(apiResponse != null){
                    if (apiResponse.code == ApiConstants.SUCCESS) {
                        // Updated on every successful response, even an empty one, so the next
                        // load-more counts from here.
                        mCurrentPage = pageNo;
                        if (loadType != 2) {
                            // A replace with no data clears the list and shows the no-content
                            // view. It returns before the load-more state is touched.
                            if (apiResponse.data == null || apiResponse.data.getAskDatas() == null
                                    || apiResponse.data.getAskDatas().size() <= 0) {
                                askDatas.clear();
                                adapter.notifyDataSetChanged();
                                showEmptyState();
                                return;
                            } else {
                                // Footers added earlier are removed before the new first page goes
                                // in.
                                adapter.removeAllFooterView();
                                askDatas.clear();
                                askDatas.addAll(apiResponse.data.getAskDatas());
                            }
                        } else {
                            // Append tolerates missing data. The later size check does too.
                            if (apiResponse.data != null && apiResponse.data.getAskDatas() != null) {
                                askDatas.addAll(apiResponse.data.getAskDatas());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Any non-empty page marks load-more complete, so after a short page the
                        // next scroll to the bottom still requests another page. For example, with
                        // 45 items pages 1 and 2 bring 20 each and page 3 brings 5. Page 4 brings
                        // none and calls loadMoreEnd.
                        if (apiResponse.data != null && apiResponse.data.getAskDatas() != null
                                && apiResponse.data.getAskDatas().size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }

            }

            public void finishRequest(ApiResponse<Tools100AskBean> toolsDataBeanApiResponse, Exception e) {
                // Mirrors onBefore: kind 0 closes the dialog, and the other kinds stop the spinner
                // if it is running.
                if (loadType == 0) {
                    dismissLoadingProgressDialog();
                } else {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed load-more is marked as failed on the adapter.
                if (loadType == 2) {
                    adapter.loadMoreFail();
                }
                // Offline, the plain error layout becomes the empty view; online, the no-content
                // view does. In both cases askDatas is not cleared, and setAdapter is called
                // again.
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_state_error, ((ViewGroup) recyclerView.getParent()), false);
                    adapter.setEmptyView(view);
                    recyclerView.setAdapter(adapter);
                } else {
                    showEmptyState();
                }
            }
        });
    }

    private void showEmptyState() {
        // Uses the search no-data layout, inflated against the list's parent for its layout
        // parameters but not attached. Its tip title is replaced by a no-content message.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_user_search_index_no_data, ((ViewGroup) recyclerView.getParent()), false);
        TextView textView=view.findViewById(R.id.tip_title);
        textView.setText("还没有内容哦！");
        adapter.removeAllFooterView();
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment, the same object passed to ApiHttpUtils.post.
        ApiManager.getInstance().cancelTag(this);
    }

}
