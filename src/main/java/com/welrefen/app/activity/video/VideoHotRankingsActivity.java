/*
 * Shows a single, unpaged list of hot videos fetched with an empty POST body. initData reports an
 * event and loads, and pull-to-refresh loads again. The callback shows the refresh spinner in
 * onBefore and hides it in handleFinish. A success fills the adapter through showRankings, while a
 * server error code or a null response goes through onError, which clears the list and shows an
 * error view. Tapping a row opens its URL in VideoWebActivity.
 */
package com.welrefen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.video.VideoHotRankingsAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.video.VideoHotRankingsBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class VideoHotRankingsActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private VideoHotRankingsAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoHotRankingsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_hot_rankings;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshHelper attaches this activity as the refresh listener.
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Created with no data in initViews, before initListeners attaches its click listener.
        adapter = new VideoHotRankingsAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
    }

    @Override
    protected void initData() {
        // Reports the "video_hit_list" event through ApiManager before the first load.
        ApiManager.getInstance().dmpEvent(this, "video_hit_list");
        loadRankings();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoItemBean videoItem = (VideoItemBean) adapter.getData().get(position);
                // A row with no URL shows a tip rather than opening an empty page; otherwise the
                // URL passes through WebViewUtil.getFormatUserIdString first.
                if (videoItem != null && !TextUtils.isEmpty(videoItem.url)) {
                    String url = WebViewUtil.getFormatUserIdString(videoItem.url);
                    VideoWebActivity.start(VideoHotRankingsActivity.this, videoItem.title, url);
                } else {
                    showToast(getString(R.string.video_url_empty_tips));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadRankings();
    }

    private void loadRankings() {
        ApiHttpUtils
                .post("http://app.videoservice.example/index.php/V3/Video/getHotVideo", this, "", new JsonCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Shows the spinner for loads not started by a pull, such as the first one
                        // from initData; a pull already has it showing.
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (adapter != null) {
                            // Clearing the data lets the error layout show as the adapter's empty
                            // view; setAdapter re-attaches the adapter after the change.
                            adapter.getData().clear();
                            adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent());
                            recyclerView.setAdapter(adapter);
                            ToastUtils.showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onAfter(Object response, Exception e) {
                        handleFinish((ApiResponse) response, e);
                    }

                    @Override
                    public void onSuccess(Object response, Call call, Response httpResponse) {
                        handleResponse((ApiResponse) response, call, httpResponse);
                    }

                    // Called after success or failure, so the spinner stops whichever way the
                    // request ended.
                    public void handleFinish(ApiResponse<VideoHotRankingsBean> response, Exception e) {
                        dismissLoadingProgressDialog();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    public void handleResponse(ApiResponse<VideoHotRankingsBean> response, Call call, Response httpResponse) {
                        if (response != null) {
                            if (response.code == ApiConstants.SUCCESS) {
                                showRankings(response.data);
                            } else {
                                // A non-success code shows the server message and then falls into
                                // the same error path, so a generic error toast and the error view
                                // follow it.
                                showToast(response.msg);
                                onError(call, httpResponse, null);
                            }
                        } else {
                            // A null response is handled as a failure, passing no exception.
                            onError(call, httpResponse, null);
                        }
                    }
                });
    }

    /**
     * Treats null data, a null list and an empty list alike: the data is cleared and the no-data
     * layout becomes the empty view. Otherwise the new list replaces the old one. setAdapter
     * re-attaches the adapter after either change.
     */
    private void showRankings(VideoHotRankingsBean video) {
        if (video == null || video.video_list == null || video.video_list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_video_index_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(video.video_list);
        }
        recyclerView.setAdapter(adapter);
    }
}
