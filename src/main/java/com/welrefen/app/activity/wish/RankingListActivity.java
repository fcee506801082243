/*
 * Shows a ranking list from the server together with a top card summarising the current user's own
 * rank. initViews builds the list with dividers and binds the adapter to rankingList; tapping a
 * row opens the user center for that row's uid. loadRanking posts one request for page 1 of 20
 * entries, under a blocking progress dialog on first load or under the refresh spinner on
 * pull-down. A non-empty result replaces rankingList and fills the top card from user_rank and
 * stored preferences. An empty result or a failed request switches to the empty layout or an error
 * view.
 */
package com.welrefen.app.activity.wish;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.wish.RankingListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiGetList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.wish.RankingListBean;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RankingListActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout; // 下拉刷新
    private RecyclerView recyclerView;
    private RankingListAdapter adapter; // adapter
    /**
     * Shared by the adapter, the row click handler, which indexes it by position, and
     * handleResponse, which clears and refills it.
     */
    private List<RankingListBean.ListBean> rankingList = new ArrayList<>();

    private TextView nicknameText, waterDropsText, achieveCountText, rankingNumText, gnameText;
    private ImageView headerImage, rankingIconImage;

    private RelativeLayout topLayout;

    private LinearLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_ranking;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout); //下拉刷新
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        // 设置分割线
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build());

        // handleResponse refills this same rankingList object and calls notifyDataSetChanged
        // instead of handing the adapter new data.
        adapter = new RankingListAdapter(rankingList);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        gnameText = (TextView) findView(R.id.txt_gname);
        headerImage = (ImageView) findView(R.id.header);
        nicknameText = (TextView) findView(R.id.txt_name);
        topLayout = (RelativeLayout) findView(R.id.rrl_top);
        waterDropsText = (TextView) findView(R.id.txt_water_drops);
        achieveCountText = (TextView) findView(R.id.txt_achieve_count);
        rankingNumText = (TextView) findView(R.id.txt_ranking_num);
        rankingIconImage = (ImageView) findView(R.id.img_ranking_num);
        emptyLayout = (LinearLayout) findView(R.id.lly_nobody_list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as an index into rankingList, so the two
                // must stay in step.
                openUserCenter(rankingList.get(position).getUid());
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses loadingState 0, which shows the progress dialog.
        loadRanking(1, 0);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onRefresh() { // 下拉刷新 首页
        // Pull-down uses loadingState 1, so no dialog appears on top of the swipe spinner.
        loadRanking(1, 1);

    }

    // 获取列表，loadingState 为 0 时显示加载对话框
    private void loadRanking(final int page, final int loadingState) {
        // Only page 1 is ever requested here; there is no load-more path.
        String url = "http://app.example/index.php/V3/Wish/rank";
        ApiGetList pageApi = new ApiGetList(page, 20);
        String jsonBody = GsonConvertUtil.toJson(pageApi);
        ApiHttpUtils.post(url, this, jsonBody, new JsonCallback<ApiResponse<RankingListBean>>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only loadingState 0 shows the dialog; the refresh spinner is already visible for
                // state 1.
                if (loadingState == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onAfter(ApiResponse<RankingListBean> object, Exception e) {
                hideLoading(object, e);
            }

            @Override
            public void onSuccess(ApiResponse<RankingListBean> object, Call call, Response response) {
                handleResponse(object, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Offline, the error layout becomes the adapter's empty view. Online, the empty
                // layout is shown only when no rows exist, so a failed refresh keeps the previous
                // ranking.
                if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
                    adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                } else {
                    if (adapter.getData() == null || adapter.getData().size() == 0) {
                        showEmptyLayout();
                    }
                }
            }

            // 处理请求服务端数据后的业务
            public void handleResponse(final ApiResponse<RankingListBean> object, Call call, Response response) {
                if (object != null) {
                    if (object.code == ApiConstants.SUCCESS) {

                        // A success code with missing data or an empty list is treated like an
                        // empty ranking and falls through to showEmptyLayout.
                        if (object.data != null&&object.data.getList() != null && object.data.getList().size() > 0) {

                            topLayout.setVisibility(View.VISIBLE);

                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);

                            // Clearing then adding replaces the whole ranking with this response's
                            // list.
                            rankingList.clear();
                            //刷新
                            rankingList.addAll(object.data.getList());
                            adapter.notifyDataSetChanged();

                            // The user's rank arrives as a string, and -1 is treated as having no
                            // rank.
                            int currentRankingNum = Integer.parseInt(object.data.getUser_rank().getRank());

                            nicknameText.setText(object.data.getUser_rank().getNickname());

                            // The water-drop total is shown with a trailing space after the
                            // number.
                            waterDropsText.setText(object.data.getUser_rank().getWater_droplets_total() + " ");

                            achieveCountText.setText("累计实现" + object.data.getUser_rank().getAchieve_count() + "次愿望");

                            // The rank picks one of three displays. A rank of -1 shows "--". Ranks
                            // up to 3 show an icon, for example rank 2 uses
                            // RankingListAdapter.ranking[1]. Any other rank shows its number, for
                            // example 7 shows "7".
                            if (currentRankingNum == -1) {
                                rankingNumText.setVisibility(View.VISIBLE);
                                rankingIconImage.setVisibility(View.GONE);
                                rankingNumText.setText("--");
                            } else if (currentRankingNum - 1 < 3) {
                                rankingIconImage.setVisibility(View.VISIBLE);
                                rankingNumText.setVisibility(View.GONE);
                                rankingIconImage.setImageResource(RankingListAdapter.ranking[currentRankingNum - 1]);
                            } else {
                                rankingNumText.setVisibility(View.VISIBLE);
                                rankingIconImage.setVisibility(View.GONE);
                                rankingNumText.setText(String.valueOf(currentRankingNum));
                            }

                            // The level name and its visibility flag come from stored preferences.
                            // The flag defaults to false, so the name is hidden unless it was
                            // saved as shown.
                            String gName = SpUtil.getInstance().getString("user_gname", null);
                            boolean isGNameshow = SpUtil.getInstance().getBoolean("user_gname_is_show", false);

                            if (isGNameshow) {
                                gnameText.setText(getString(R.string.user_level_name_format, gName));
                                gnameText.setVisibility(View.VISIBLE);
                            } else {
                                gnameText.setVisibility(View.GONE);
                            }

                            // Loads the current user's avatar into the header image of the top
                            // card.
                            ImageLoader imageLoader = new ImageLoader.Builder().url(object.data.getUser_rank().getPhoto()).imgView(headerImage).build();
                            ImageLoaderUtil.getInstance().loadImage(RankingListActivity.this, imageLoader);

                            // A new listener replaces the old one on each successful load; it
                            // keeps this response and opens the user center for the current user's
                            // uid.
                            topLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openUserCenter(object.data.getUser_rank().getUid());
                                }
                            });

                        } else {
                            showEmptyLayout();
                        }
                    } else {
                        // A non-success code only shows the server's message; the list and the top
                        // card keep their previous contents.
                        showToast(object.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            // 隐藏刷新控件
            public void hideLoading(ApiResponse<RankingListBean> object, Exception e) {
                // Runs from onAfter and clears both the dialog and the spinner, so it does not
                // matter which loadingState started the request.
                dismissLoadingProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    // 空数据页面
    private void showEmptyLayout() {
        // The top card and list are hidden so only the no-one-ranked layout shows.
        topLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

    }

    /**
     * The uid is passed as a string under the "user_id" key.
     */
    private void openUserCenter(int uid) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", String.valueOf(uid));
        openActivity(UserCenterActivity.class, bundle);
    }

}
