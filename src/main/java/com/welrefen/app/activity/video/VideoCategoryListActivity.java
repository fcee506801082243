/*
 * Lists the videos of one tag under a collapsing header that shows the tag's image, title and
 * latest period, with newest or hottest order, pull-to-refresh and paged loading. start passes the
 * title and tag id as extras, and initData reads them and loads page 1 by newest. Refresh or a
 * sort change reloads page 1 with the current tagId and sortType. In replace mode, loadVideos
 * hands the page to showCategoryData, which enables load-more only after a full page.
 * onLoadMoreRequested asks for the page after mCurrentPage in append mode, which adds rows to the
 * adapter. Tapping a row or the header's play area opens that video's page.
 */
package com.welrefen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.video.VideoListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiVideoCategoryList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.video.VideoCategoryTagListBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.util.AppBarStateChangeListener;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VideoCategoryListActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final int SORT_NEWEST = 1;
    private static final int SORT_HOTTEST = 2;

    private ImageView thumbImage;
    private LinearLayout playLayout;
    private TextView titleView;
    /**
     * Shown in the header, and in the toolbar once the app bar is fully collapsed.
     */
    private String title;
    private TextView latestUpdateView;

    private String tagId;
    private RadioGroup sortRadioGroup;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private VideoListAdapter adapter;
    /**
     * Holds SORT_NEWEST or SORT_HOTTEST. It is kept across refresh and load-more, so later pages
     * use the same order.
     */
    private int sortType;

    /**
     * initData reads these extras back by the same keys, so the keys here and there must match.
     */
    public static void start(Context context, String content, String tagId) {
        Intent intent = new Intent(context, VideoCategoryListActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("tag_id", tagId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_category_list;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        thumbImage = (ImageView) findViewById(R.id.user_image);
        playLayout = (LinearLayout) findViewById(R.id.play_layout);
        titleView = (TextView) findViewById(R.id.title);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        sortRadioGroup = (RadioGroup) findViewById(R.id.sort_radio_group);
        latestUpdateView = (TextView) findViewById(R.id.latest_update);
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());
        adapter = new VideoListAdapter(null);

        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);

    }

    @Override
    protected void initData() {
        title = getIntentString("content");
        tagId = getIntentString("tag_id");
        // The toolbar title starts empty because the expanded header already shows the title. The
        // app bar listener puts it back when the bar collapses.
        mActionBarHelper.setTitle(null);
        titleView.setText(title);
        sortType = SORT_NEWEST;
        // Mode 0 replaces the list rather than appending to it.
        loadVideos(tagId, sortType, 1, 0);


    }

    @Override
    protected void initListeners() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (mActionBarHelper == null) {
                    return;
                }
                // Only the fully collapsed state shows the title in the toolbar. Expanded and
                // in-between states clear it, so it never appears in the toolbar and the fading
                // header at once.
                if (state == State.EXPANDED) {
                    mActionBarHelper.setTitle(null);
                } else if (state == State.COLLAPSED) {
                    mActionBarHelper.setTitle(title);
                } else {
                    mActionBarHelper.setTitle(null);
                }
            }

            @Override
            public void onOffsetChanged(int offset) {
                // fade the header out over the first 160 px of scrolling
                int relativeOffset = 160 - Math.abs(offset);
                // Example: an offset of -40 leaves 120, which gives alpha 0.75. At -160 or beyond,
                // the title and play area are fully transparent.
                if (relativeOffset <= 0) {
                    titleView.setAlpha(0);
                    playLayout.setAlpha(0);
                } else {
                    float alpha = relativeOffset * 1.0f / 160.0f;
                    titleView.setAlpha(alpha);
                    playLayout.setAlpha(alpha);
                }
            }
        });

        sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any other checked id leaves sortType unchanged but still reloads page 1.
                switch (checkedId) {
                    case R.id.hottest:
                        sortType = SORT_HOTTEST;
                        break;
                    case R.id.newest:
                        sortType = SORT_NEWEST;
                        break;
                }
                loadVideos(tagId, sortType, 1, 0);

            }
        });

        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play area starts the first video in the current list. With no rows it does
                // nothing, and an item without a URL only shows a tip.
                if (adapter.getData().size() > 0) {
                    VideoItemBean videoItemBean = adapter.getData().get(0);
                    if (TextUtils.isEmpty(videoItemBean.url)) {
                        showToast(getString(R.string.video_url_empty_tips));
                    } else {
                        // The URL passes through WebViewUtil.getFormatUserIdString before the web
                        // page opens, and the row click below does the same.
                        String userIdString = WebViewUtil.getFormatUserIdString(videoItemBean.url);
                        VideoWebActivity.start(VideoCategoryListActivity.this, videoItemBean.title, userIdString);
                    }
                }

            }
        });
        // 设置点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Handles the tapped row the same way the play area handles the first row.
                VideoItemBean videoItemBean = adapter.getData().get(position);
                if (TextUtils.isEmpty(videoItemBean.url)) {
                    showToast(getString(R.string.video_url_empty_tips));
                } else {
                    String userIdString = WebViewUtil.getFormatUserIdString(videoItemBean.url);
                    VideoWebActivity.start(VideoCategoryListActivity.this, videoItemBean.title, userIdString);

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 in replace mode with the current sort, which drops any appended
        // pages.
        loadVideos(tagId, sortType, 1, 0);
    }

    // loadMode 2 appends the next page, any other value replaces the list
    private void loadVideos(String tagId, int sortType, final int currentPage, final int loadMode) {
        // Requests pages of 20, and showCategoryData compares against the same 20 to decide
        // whether to enable load-more. currentPage and loadMode are final because the anonymous
        // callback reads them after this method returns.
        ApiVideoCategoryList param = new ApiVideoCategoryList(tagId, sortType, currentPage, 20);
        ApiHttpUtils.post("http://api.example/index.php/V3/Video/listVideoByTagId", this, GsonConvertUtil.toJson(param), new JsonCallback() {
            @Override
            public void onAfter(Object o, Exception e) {
                handleAfter((ApiResponse) o, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response2) {
                handleResponse((ApiResponse) o, call, response2);
            }

            public void handleResponse(ApiResponse<VideoCategoryTagListBean> response, Call call, Response response2) {
                VideoCategoryTagListBean videoCategoryTagListBean = null;
                if (response != null) {
                    // A success code with null data counts as a failure: its message is shown and
                    // onError runs.
                    if (response.code == ApiConstants.SUCCESS && response.data != null) {
                        videoCategoryTagListBean = response.data;
                        // mCurrentPage moves only on success, so a failed load-more keeps its
                        // value. Example: after page 1, load-more requests page 2; if that fails,
                        // the next attempt requests page 2 again.
                        mCurrentPage = currentPage;
                        // In append mode, a null or empty list ends paging with loadMoreEnd.
                        // Otherwise the rows are added and the footer is reset so the next page
                        // can load.
                        if (loadMode == 2) {
                            if (videoCategoryTagListBean.video_list != null) {
                                if (videoCategoryTagListBean.video_list.size() > 0) {
                                    adapter.addData(videoCategoryTagListBean.video_list);
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            showCategoryData(videoCategoryTagListBean);
                        }
                        return;
                    } else {
                        showToast(response.msg);
                    }
                }
                onError(call, response2, null);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Turns the spinner on for loads not started by a swipe, including the first load,
                // sort changes and load-more requests.
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

            public void handleAfter(ApiResponse<VideoCategoryTagListBean> response, Exception e) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed first page or refresh replaces the list with the error view. A failed
                // load-more keeps the loaded rows and marks the footer as failed so the user can
                // retry it.
                if (loadMode != 2) {
                    showLoadError();
                } else {
                    ToastUtils.showToast(R.string.response_error);
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void showLoadError() {
        if (adapter != null) {
            List<VideoItemBean> videoItemBeans = adapter.getData();
            videoItemBeans.clear();
            adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent());
            // The backing list was cleared directly, so setting the adapter again is what makes
            // the RecyclerView drop the old rows and show the error layout.
            recyclerView.setAdapter(adapter);
        }

    }

    private void showCategoryData(VideoCategoryTagListBean videoCategoryTagListBean) {
        if (videoCategoryTagListBean == null) {
            showLoadError();
        } else {
            // The header image and period text update only when tag_info is present; otherwise the
            // earlier values stay.
            if (videoCategoryTagListBean.tag_info != null) {
                ImageLoaderUtil.getInstance().loadImage(this, videoCategoryTagListBean.tag_info.thumb, thumbImage);
                latestUpdateView.setText(getString(R.string.video_title_latest_format, videoCategoryTagListBean.tag_info.period));
            }
            // An empty first page shows the no-data layout, which differs from the error layout
            // shown on failure.
            if (videoCategoryTagListBean.video_list == null || videoCategoryTagListBean.video_list.size() == 0) {
                List<VideoItemBean> videoItemBeans = adapter.getData();
                videoItemBeans.clear();
                adapter.setEmptyView(R.layout.layout_video_index_no_data, (ViewGroup) recyclerView.getParent());

            } else {
                adapter.setNewData(videoCategoryTagListBean.video_list);
                // a full page means more may follow
                if (videoCategoryTagListBean.video_list.size() == 20) {
                    // Example: 20 rows register the listener, so scrolling to the end requests the
                    // next page. 13 rows do not register it, so no further page is requested.
                    adapter.setOnLoadMoreListener(this, recyclerView);
                }
            }
            // Reattaching the adapter shows either the new rows or the cleared list with its empty
            // view.
            recyclerView.setAdapter(adapter);
        }

    }


    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one loaded, in append mode.
        loadVideos(tagId, sortType, mCurrentPage + 1, 2);
    }
}
