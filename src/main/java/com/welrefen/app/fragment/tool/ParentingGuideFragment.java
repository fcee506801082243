/*
 * Shows a list of parenting-guide entries fetched from one endpoint for the category type passed
 * in through newInstance, with pull-to-refresh and a tap that opens the entry's URL. initData
 * reads the type, sets up the list and sends the first load. loadNavList posts the type, and its
 * callback fills navList, which also feeds the adapter and the click handler. Load kind 0 shows a
 * progress dialog, kind 1 replaces the list after a pull, and kind 2 appends. Each request ends in
 * finishRequest, which hides both the dialog and the spinner, and requests still in flight are
 * cancelled when the view is destroyed.
 */
package com.welrefen.app.fragment.tool;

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
import com.welrefen.app.adapter.home.ParentingGuideAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.model.tool.ParentingGuideBean;
import com.welrefen.app.module.home.activity.GestationWeekActivity;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ParentingGuideFragment extends BaseFragment implements  SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private List<ParentingGuideBean.NavListBean> navList = new ArrayList<>();
    private ParentingGuideAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Category sent to the server. It stays -1 when the fragment has no arguments, and is then
     * sent as the string "-1".
     */
    private int type = -1;

    /**
     * Stores the type under "type" in the fragment arguments, which initData reads back.
     */
    public static ParentingGuideFragment newInstance(int type) {
        ParentingGuideFragment fragment = new ParentingGuideFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parentingguide, container, false);
    }

    @Override
    protected void initData(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ParentingGuideAdapter(null);
        // Keeps headers shown alongside the empty view instead of hiding them when the list has no
        // data.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        // Page 1 with load kind 0, so the first load shows the progress dialog rather than the
        // refresh spinner.
        loadNavList(1, 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Reports the "parenting_guide_detail" event through ApiManager, then opens the
                // detail screen with the tapped entry's URL. Position i indexes navList, the list
                // last handed to the adapter.
                ApiManager.getInstance().dmpEvent(getContext(), "parenting_guide_detail");
                GestationWeekActivity.start(getActivity(), getString(R.string.title_activity_parenting_guide_week), navList.get(i).getUrl());
            }
        });
    }

    private void loadNavList(int pageNo, final int loadType) {
        // The body is built by hand as {"type":"<type>"}, for example {"type":"3"} for type 3.
        // pageNo is not part of it and only ends up in mCurrentPage.
        ApiHttpUtils.post("http://api.example/index.php/V3/Guide/getBornNavList", ParentingGuideFragment.this, "{\"type\":\"" + type + "\"}",new JsonCallback<ApiResponse<ParentingGuideBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only the first load shows the dialog, because a pull-to-refresh already has the
                // swipe spinner. Exceptions from showing it are printed and ignored so the request
                // still goes out.
                if (loadType == 0) {
                    try {
                        showLoadingProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAfter(ApiResponse<ParentingGuideBean> apiResponse, Exception e) {
                // Runs after both success and failure, so the dialog and spinner are always
                // cleared here.
                finishRequest(apiResponse, e);
            }

            @Override
            public void onSuccess(ApiResponse<ParentingGuideBean> apiResponse, Call call, Response response) {
                handleResponse(apiResponse, call, response);
            }

            public void handleResponse(ApiResponse<ParentingGuideBean> apiResponse, Call call, Response response) {
                if(apiResponse != null){
                    if (apiResponse.code == ApiConstants.SUCCESS) {
                        mCurrentPage = pageNo;
                        refreshLayout.setRefreshing(false);
                        List<ParentingGuideBean.NavListBean> navListBeans = apiResponse.data.getNav_list();
                        // Kinds 0 and 1 replace the whole list with this response. Kind 2 adds it
                        // after the entries already shown.
                        if (loadType == 0 || loadType == 1) {
                            navList.clear();
                            navList.addAll(navListBeans);
                        } else if (loadType == 2) {
                            navList.addAll(navListBeans);
                        }
                        adapter.setNewData(navList);
                        // An empty list gets an empty view chosen by connectivity. With the
                        // network up it shows the no-content message, and with it down the plain
                        // error layout. setAdapter is called again after the empty view is set.
                        if (adapter.getData().size() == 0) {
                            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                                showEmptyState();
                            } else {
                                adapter.setEmptyView(R.layout.layout_common_state_error, ((ViewGroup) recyclerView.getParent()));
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    } else {
                        // A non-success code keeps the current list and only shows the server's
                        // message.
                        showToast(apiResponse.msg);
                    }
                }else{
                    // A null body is handled like a failed request, with no exception passed.
                    onError(call, response, null);
                }
            }

            public void finishRequest(ApiResponse<ParentingGuideBean> apiResponse, Exception e) {
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Same connectivity split as the empty-list case in handleResponse.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    showEmptyState();
                } else {
                    adapter.setEmptyView(R.layout.layout_common_state_error, ((ViewGroup) recyclerView.getParent()));
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 as load kind 1, replacing the list without the progress dialog.
        loadNavList(1, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment, the same object passed to ApiHttpUtils.post,
        // once the view is gone.
        ApiManager.getInstance().cancelTag(this);
    }

    private void showEmptyState() {
        // Footers are removed before the empty view is set. The layout is inflated against the
        // list's parent for its layout parameters but is not attached.
        adapter.removeAllFooterView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_common_state_error, ((ViewGroup) recyclerView.getParent()), false);
        TextView textView = view.findViewById(R.id.tip_title);
        textView.setText("还没有内容哦！");
        adapter.setEmptyView(view);
    }
}
