/*
 * Shows the wish pool water droplet details: a header with the avatar, name and droplet count
 * passed in the intent, and below it a list fetched 20 items per page. initViews reads the extras
 * and binds views, then initData fills the header, builds the adapter and requests page 1. That
 * order matters because the loadData callbacks use the adapter, the list and the level label. A
 * swipe re-requests page 1 with request type 0, which replaces the list, while the adapter's
 * load-more hook asks for the next page with type 2, which appends to it. mCurrentPage advances
 * only after a successful response, so a failed load-more asks for the same page again.
 */
package com.welrefen.app.activity.wish;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.wish.WishWaterDropletDetailsAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.wish.WaterItemBean;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 许愿池水滴明细列表
 */

public class WaterDropletDetailsActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Shared by every request callback; it is created in initData before the first request is
     * sent.
     */
    private WishWaterDropletDetailsAdapter adapter;

    /**
     * Header values from the intent extras; an extra that was not supplied leaves its field null,
     * and the matching view shows nothing.
     */
    private String userName;
    private String userAvatar;
    private String waterDrops;

    private RoundedImageView userAvatarView;
    private TextView userNameView;
    private TextView numView;
    /**
     * Level label; it is looked up in initData rather than initViews and is filled only after a
     * successful type 0 response.
     */
    private TextView gnameView;

    /**
     * intent标识，用户昵称
     */
    public static final String USER_NAME_TAG = "USERNAME";
    /**
     * intent标识，用户头像
     */
    public static final String USER_AVATAR_TAG = "USERAVATAR";
    /**
     * intent标识，用户水滴
     */
    public static final String USER_WATR_DROPS_TAG = "USERWATRDROPS";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_waterdropletdetails;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // All three extras are read as strings, so the droplet count must be put into the intent
        // as a String to be shown.
        userName = getIntent().getStringExtra(USER_NAME_TAG);
        userAvatar = getIntent().getStringExtra(USER_AVATAR_TAG);
        waterDrops = getIntent().getStringExtra(USER_WATR_DROPS_TAG);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        // showLastDivider adds a divider below the final row too.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build());

        //设置用户信息
        userAvatarView = findView(R.id.user_avatar);
        userNameView = findView(R.id.txt_user_name);
        numView = findView(R.id.txt_num);
    }

    @Override
    protected void initData() {

        //设置用户信息
        ImageLoader imageLoader = new ImageLoader.Builder().url(userAvatar).imgView(userAvatarView).build();
        ImageLoaderUtil.getInstance().loadImage(this, imageLoader);
        userNameView.setText(userName);
        numView.setText(waterDrops);

        //显示等级标签
        gnameView = findView(R.id.txt_gname);
        //设置数据显示
        adapter = new WishWaterDropletDetailsAdapter(null);
        adapter.openLoadAnimation();
        // The adapter starts with no data; the first response fills it through refreshData.
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
        // The load-more listener is attached here and again in refreshData whenever a full page
        // arrives.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Initial load uses request type 0, so its result replaces the list and refreshes the
        // level label.
        loadData(1, 0);
    }

    /**
     * 加载数据
     *
     * @param page        页码
     * @param requestType 请求类型，2 为加载更多
     */
    private void loadData(final int page, final int requestType) {
        // The request body is the page number and page size 20 serialized as JSON; onBefore starts
        // the spinner and onAfter stops it.
        ApiHttpUtils.post("http://api.example/index.php/V3/Wish/waterDetailList", this,
                GsonConvertUtil.toJson(new ApiCommonPage(page, 20)), new JsonCallback<ApiResponse<CommonListItem<WaterItemBean>>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Turns the spinner on only when it is not already spinning, so a refresh
                        // started by a swipe is left as it is.
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        //错误处理
                        if (requestType == 2) {
                            // Puts the load-more footer into its failed state; because
                            // mCurrentPage was not advanced, the next load-more asks for the same
                            // page.
                            adapter.loadMoreFail();
                        }
                        // When offline, the error layout becomes the empty view, and the adapter
                        // is set on the list again so the new layout is displayed.
                        if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
                            //网络不可用
                            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                            recyclerView.setAdapter(adapter);
                        } else {
                            //网络可用
                            //如果当前list没有数据,则切换为无数据的状态
                            if (adapter.getData() == null || adapter.getData().size() == 0) {
                                //无数据的切换功能
                                showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<CommonListItem<WaterItemBean>> commonListItemApiResponse, Call call, Response response) {
                        // A null body and a non-success code both end with a toast and, for
                        // load-more, a failed footer; the list and mCurrentPage are left
                        // unchanged.
                        if (commonListItemApiResponse != null) {
                            //请求成功
                            if (commonListItemApiResponse.code == ApiConstants.SUCCESS && commonListItemApiResponse.data != null) {

                                //更新当前页码
                                mCurrentPage = page;

                                //数据的处理
                                //是否是加载更多的请求
                                if (requestType != 2) {
                                    // For type 0 the list is replaced, and the level label is read
                                    // from stored preferences: it is shown only when the stored
                                    // flag is true, using the stored name, which may be null.
                                    refreshData(commonListItemApiResponse.data);
                                    //获取UserCache显示信息
                                    String gname = SpUtil.getInstance().getString("user_gname", null);
                                    if (SpUtil.getInstance().getBoolean("user_gname_is_show", false)) {
                                        gnameView.setText(getString(R.string.user_level_name_format, gname));
                                        gnameView.setVisibility(View.VISIBLE);
                                    } else {
                                        gnameView.setVisibility(View.GONE);
                                    }
                                } else {
                                    appendData(commonListItemApiResponse.data);
                                }

                                //加载更多状态处理
                                if (commonListItemApiResponse.data.list != null) {

                                    //是否已是最后一页
                                    if (page >= commonListItemApiResponse.data.totalPage) {
                                        // Example: page 2 with totalPage 2 ends load-more, so no
                                        // further page is requested; page 1 with totalPage 3 only
                                        // completes it, and the next scroll asks for page 2. A
                                        // null list skips both calls.
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                }
                                //列表为空时的处理
                                if (adapter.getData().size() == 0) {
                                    //网络不可用
                                    if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
                                        // Reached when the server returned an empty list; the
                                        // network check at this point chooses the error layout
                                        // over the no-data layout.
                                        adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        //如果当前list没有数据,则切换为无数据的状态
                                        if (adapter.getData() == null || adapter.getData().size() == 0) {
                                            //无数据的切换功能
                                            showEmptyView();
                                        }
                                    }
                                }
                            } else {
                                //请求错误
                                showToast(commonListItemApiResponse.msg);
                                if (requestType == 2) {
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            showToast(R.string.response_error);
                            if (requestType == 2) {
                                adapter.loadMoreFail();
                            }
                        }
                    }


                    @Override
                    public void onAfter(ApiResponse<CommonListItem<WaterItemBean>> commonListItemApiResponse, Exception e) {
                        // Receives the parsed response or the exception, but finishRefresh only
                        // checks the spinner's state.
                        finishRefresh(commonListItemApiResponse, e);
                    }
                });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onRefresh() {
        // A swipe always restarts from page 1 and replaces the list.
        loadData(1, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that loaded successfully; type 2 sends the result
        // to appendData.
        loadData(mCurrentPage + 1, 2);
    }

    /**
     * 完成加载回调处理
     */
    void finishRefresh(ApiResponse<CommonListItem<WaterItemBean>> response, Exception e) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 刷新数据
     *
     * @param data 数据
     */
    private void refreshData(CommonListItem<WaterItemBean> data) {
        // A page of 20 or more items suggests there may be more, so load-more is attached again;
        // setting the adapter again rebinds the list.
        adapter.setNewData(data.list);
        if (data.list != null && data.list.size() >= 20) {
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载更多数据
     *
     * @param data 数据
     */
    private void appendData(CommonListItem<WaterItemBean> data) {
        // Page size is not checked here; whether paging has ended is decided from totalPage in
        // onSuccess.
        adapter.addData(data.list);
    }

    /**
     * 清空列表并显示无数据的状态
     */
    private void showEmptyView() {
        // Clears the items and the footers so the adapter has only the no-data layout left to
        // show, then sets it on the list again to redraw.
        adapter.getData().clear();
        adapter.removeAllFooterView();
        adapter.setEmptyView(R.layout.layout_no_data_wish_water_droplet, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }
}
