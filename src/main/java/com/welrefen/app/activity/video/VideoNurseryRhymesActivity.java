/*
 * Lists the most recently updated videos of one type, nursery rhymes or stories, with
 * pull-to-refresh and load-more, and opens a tapped video in VideoWebActivity. The type comes from
 * the launching intent and is sent with every page request. Pages are fetched as an Rx stream from
 * the app's Retrofit helper and subscribed with a CommonSubscriber that is given this activity as
 * its BaseView, so failures come back through showError. setPage applies each successful page, and
 * mCurrentPage advances only there.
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
import com.welrefen.app.adapter.video.VideoListAdapter;
import com.welrefen.app.api.model.ApiVideoTypeList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.annotation.VideoType;
import com.welrefen.app.model.bean.video.VideoIndexBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

/**
 * 儿歌/故事 最近更新的全部视频（分页），videoType 同视频首页标签：2 儿歌，3 故事
 */
public class VideoNurseryRhymesActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseView {

    /**
     * Intent extra key for the video type; start sets it.
     */
    public static final String VIDEO_TYPE = "video_type";
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    private int videoType;

    public static void start(Context context, int videoType) {
        Intent intent = new Intent(context, VideoNurseryRhymesActivity.class);
        intent.putExtra(VIDEO_TYPE, videoType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_nursery_rhymes;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing extra falls back to nursery rhymes; any type other than STORY gets the
        // nursery-rhymes title, while the request still uses the type as given.
        videoType = getIntent().getIntExtra(VIDEO_TYPE, VideoType.NURSERY_RHYMES);
        setTitle(videoType == VideoType.STORY ? R.string.video_story : R.string.video_nursery_rhymes);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new VideoListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter, this);
    }

    @Override
    protected void initData() {
        loadPage(INDEX_PAGE);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoItemBean item = (VideoItemBean) adapter.getItem(position);
                // Rows without a url show a toast instead; the url gets the user id formatting
                // before the player opens.
                if (item != null && !TextUtils.isEmpty(item.url)) {
                    VideoWebActivity.start(mContext, item.title, WebViewUtil.getFormatUserIdString(item.url));
                } else {
                    showToast(getString(R.string.video_url_empty_tips));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadPage(INDEX_PAGE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last successful one, so a failed load-more repeats the same
        // page.
        loadPage(mCurrentPage + PAGE_INCREASE);
    }

    private void loadPage(final int page) {
        // Only the first page turns on the pull spinner; dismissProgress is the matching hook.
        if (page == INDEX_PAGE) {
            showProgress();
        }
        addSubscribe(JBaoBaoApplication.getAppComponent().retrofitHelper()
                .getVideoList(videoType, new ApiVideoTypeList(videoType, page, PAGE_SIZE))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<VideoIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<VideoIndexBean>(this) {
                    @Override
                    public void onNext(VideoIndexBean bean) {
                        mCurrentPage = page;
                        // Only latest_list of the response is shown; a null bean counts as an
                        // empty page.
                        setPage(page, bean == null ? null : bean.latest_list);
                    }
                }));
    }

    /**
     * Paging rule: with PAGE_SIZE 20, a full page of 20 leaves load-more open, while a page of 12
     * or an empty later page ends it. An empty first page shows the no-data layout and returns
     * without touching load-more.
     */
    void setPage(int page, List<VideoItemBean> list) {
        boolean empty = list == null || list.isEmpty();
        if (page == INDEX_PAGE) {
            if (empty) {
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_video_index_no_data, (ViewGroup) recyclerView.getParent());
                adapter.notifyDataSetChanged();
                return;
            }
            adapter.setNewData(list);
        } else if (!empty) {
            adapter.addData(list);
        }
        if (empty || list.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // The choice depends on what is on screen, not on the page requested: with no rows, the
        // error layout replaces the list; otherwise the footer shows a load failure, even when a
        // refresh failed.
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent());
            adapter.notifyDataSetChanged();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        SwipeRefreshHelper.controlRefresh(swipeRefreshLayout, true);
    }

    @Override
    public void dismissProgress() {
        SwipeRefreshHelper.controlRefresh(swipeRefreshLayout, false);
    }
}
