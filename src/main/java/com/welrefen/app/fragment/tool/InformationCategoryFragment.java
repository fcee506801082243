/*
 * Shows a paged, pull-to-refresh list of information items for one category. Each page is fetched
 * by POSTing a JSON body to one of four endpoints, chosen by the "type" argument. initData wires
 * the views and adapter, reads "cate_id" and "type", picks the endpoint and starts the first load.
 * The first load, pull-to-refresh and load-more all go through loadList with a mode of 0 (first
 * load), 1 (refresh) or 2 (next page). The inherited mCurrentPage changes only on a successful
 * response that has a list, and it sets which page load-more asks for next. Tapping a row opens a
 * detail screen built from that item's fields.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.ToolInformationDetailActivity;
import com.welrefen.app.adapter.tool.InformationCategoryAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiToolOtherInformationCategory;
import com.welrefen.app.model.tool.ToolInfoList;
import com.welrefen.app.model.tool.ToolInfoListDetail;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

public class InformationCategoryFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView networkLoadView;
    private InformationCategoryAdapter adapter;
    /**
     * Category id from the arguments, sent unchanged with every page request, including refresh
     * and load-more.
     */
    private String cateId;
    /**
     * Endpoint set once by resolveUrl; every loadList call posts to it.
     */
    private String url;
    private String listTitle;
    private int pageNumber;
    /**
     * Endpoint selector from the arguments. Don't confuse it with loadList's own type parameter,
     * which is the load mode.
     */
    private int type;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tool_information_category, container, false);
    }

    @Override
    protected void initData(View view) {
        //注册控件对象
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        // mErrorNet and mErrorData are inherited fields. Only mErrorData is used here, by
        // showListData when the first page comes back empty.
        mErrorNet = (RelativeLayout) view.findViewById(R.id.no_net);
        networkLoadView = (TextView) view.findViewById(R.id.network_load);
        mErrorData = (RelativeLayout) view.findViewById(R.id.no_data);

        //初始化adapter
        adapter = new InformationCategoryAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        adapter.setHeaderFooterEmpty(true, true);
        recyclerView.setAdapter(adapter);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //列表分割线
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(
                getActivity()).colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        // 获取传值
        cateId = getArguments().getString("cate_id");
        type = getArguments().getInt("type");
        // 根据type选择url
        resolveUrl();
        //请求加载list
        loadList(cateId, 1, 0);

        //添加item点击
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data; the cast requires every item to be
                // a ToolInfoListDetail.
                ToolInfoListDetail detail = (ToolInfoListDetail) adapter.getData().get(position);

                Bundle bundle = new Bundle();
                // These bundle keys are what ToolInformationDetailActivity is given to build its
                // screen, so renaming any of them changes that contract.
                bundle.putString("information_detail_url", detail.url);
                bundle.putString("cate_id", detail.catid);
                bundle.putString("id", detail.id);
                bundle.putString("content", detail.title);
                bundle.putString("com_url", detail.com_url);
                bundle.putString("thumb_url", detail.thumb);
                openActivity(ToolInformationDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 根据type组装url
     */
    private void resolveUrl() {
        // Any value other than 0 to 3 leaves url as it was.
        switch (type) {
            case 0:
                url = "http://app.example/index.php/V3/Knowledge/knowledgeList";
                break;
            case 1:
                url = "http://app.example/index.php/V3/Encyclopedia/encyclopediaList";
                break;
            case 2:
                url = "http://app.example/index.php/V3/Freaky/freakyList";
                break;
            case 3:
                url = "http://app.example/index.php/V3/Sex/sexList";
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Always reloads page 1 in mode 1, which replaces the list rather than appending to it.
        loadList(cateId, 1, 1);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that loaded: after page 3 succeeds this requests 4.
        // A failed request leaves mCurrentPage unchanged, so a retry asks for 4 again.
        loadList(cateId, mCurrentPage + 1, 2);
    }

    /**
     * 请求加载list
     * @param cateId 栏目Id
     * @param page 当前页数
     * @param type 操作方式参数
     */
    private void loadList(String cateId, final int page, final int type) {
        // Page size is fixed at 20 items per request.
        ApiToolOtherInformationCategory apiToolOtherInformationCategory = new ApiToolOtherInformationCategory(cateId, 20, page);
        String param = GsonConvertUtil.toJson(apiToolOtherInformationCategory);
        ApiHttpUtils.post(url, this, param, new JsonCallback<ApiResponse<ToolInfoList>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                //初始化数据的操作
                if (type == 0) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent(), false);
                    adapter.setEmptyView(view);
                    recyclerView.setAdapter(adapter);
                } else {
                    // Marks the load-more footer as failed; a failed refresh needs no footer
                    // change.
                    if (null != adapter && type == 2) {
                        adapter.loadMoreFail();
                    }
                    //判断当前网络是否可用
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        showToast(R.string.request_error_service);
                    } else {
                        showToast(R.string.request_error_network);
                    }
                }
            }

            @Override
            public void onSuccess(ApiResponse<ToolInfoList> response, Call call, Response response2) {
                // Code 0 means success. A non-zero code or a null list leaves the list untouched
                // (a failed load-more is marked so), and onAfter still stops the refresh spinner.
                if (null != response && response.code == ApiConstants.SUCCESS) {
                    if (null != response.data && null != response.data.list) {
                        // The only place the page counter moves, so pages advance only on data
                        // that was actually received.
                        mCurrentPage = page;
                        if (type == 0) {
                            showListData(response.data);
                        } else if (type == 1) { //当下拉刷新的时候，首先需要清空列表的数据
                            adapter.setNewData(response.data.list);
                            // Re-enables paging after a refresh, so a list that had hit
                            // loadMoreEnd on its last page can page again.
                            adapter.setEnableLoadMore(true);
                            adapter.removeAllFooterView();
                            showListData(response.data);
                        } else if (type == 2) {
                            adapter.addData(response.data.list);
                            // With totalPage 5, loading page 4 calls loadMoreComplete so more can
                            // follow, while page 5 calls loadMoreEnd.
                            if (page < response.data.totalPage) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                } else if (type == 2) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The spinner is only for the first load and refresh; load-more relies on the
                // adapter footer. The isRefreshing check skips setting it when a pull gesture
                // already started it.
                if ((type == 0 || type == 1) && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onAfter(ApiResponse<ToolInfoList> response, Exception e) {
                super.onAfter(response, e);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 展示列表数据
     * @param data 列表数据
     */
    private void showListData(ToolInfoList data) {
        //判断数据是否为空
        if (null != data.list && data.list.size() > 0) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            adapter.setNewData(data.list);
            recyclerView.setAdapter(adapter);
        } else {
            // An empty first page hides the list and shows the no-data layout.
            mErrorData.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Calls cancelTag with this fragment, the same tag passed to ApiHttpUtils.post, once its
        // views are gone.
        super.onDestroyView();
        //取消网络请求
        ApiManager.getInstance().cancelTag(this);
    }
}
