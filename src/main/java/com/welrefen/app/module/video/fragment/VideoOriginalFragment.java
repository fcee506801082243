/*
 * Shows one video list for the type given in its arguments, backed by VideoListPresenter through
 * VideoListContract. onCreate reads the type, and initData wires the swipe refresh and the
 * RecyclerView before asking the presenter for data. The View callbacks then fill the list, show
 * an empty or error layout, and drive the refresh spinner. Pull to refresh reloads the same type,
 * and onResume sends a dmpEvent for story and nursery rhyme pages.
 */
package com.welrefen.app.module.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.video.VideoHotRankingsActivity;
import com.welrefen.app.activity.video.VideoNurseryRhymesActivity;
import com.welrefen.app.adapter.video.VideoAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.annotation.VideoType;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.video.VideoListItemModel;
import com.welrefen.app.module.video.contract.VideoListContract;
import com.welrefen.app.module.video.presenter.VideoListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

public class VideoOriginalFragment extends BaseMvpFragment<VideoListPresenter> implements SwipeRefreshLayout.OnRefreshListener, VideoListContract.View {

    /**
     * Bundle key read in onCreate; VideoIndexFragment sets it for each tab.
     */
    public static final String ARGS_VIDEO_TYPE = "video_type";
    /**
     * Stays 0 when the argument is missing, and the presenter is then asked for type 0.
     */
    private int videoType;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VideoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check avoids a crash when no arguments were set; a missing key alone would also
        // leave 0.
        if (getArguments() != null && getArguments().containsKey(ARGS_VIDEO_TYPE)) {
            videoType = getArguments().getInt(ARGS_VIDEO_TYPE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData() {
        refreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);

        SwipeRefreshHelper.init(refreshLayout, this);

        // Starts with null data. BaseQuickAdapter then uses its own empty list, which setData
        // fills later.
        adapter = new VideoAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

        adapter.setOnBannerClickListener(new VideoAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(BannerItemBean bannerItemBean) {
                // A banner click only tells the presenter to record the banner event; the clicked
                // bean is not used here.
                mPresenter.addBannerIntegralEvent();
            }
        });

        // First load. The results come back through setData or showError below.
        mPresenter.getData(videoType);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.more_layout) {
                    // Only more_layout taps are handled. View types 4 and 7 open their section
                    // screens, and any other type falls to default and ignores the tap.
                    switch (adapter.getItemViewType(position)) {
                        // hot rankings section
                        case 4:
                            VideoHotRankingsActivity.start(getContext());
                            break;
                        // nursery rhymes section
                        case 7:
                            // Passes this page's videoType on to the opened screen.
                            VideoNurseryRhymesActivity.start(getContext(), videoType);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initInject() {
        // Injection supplies mPresenter, which initData, onRefresh and the banner listener all
        // use.
        getFragmentComponent().inject(this);
    }

    @Override
    public void setData(List<VideoListItemModel> data) {
        // recyclerView is only set in initData, so a result that arrives before then is dropped.
        if (recyclerView == null) {
            return;
        }

        // Non-empty data replaces the list. Null or empty data clears the current list and shows
        // the no data layout inside the RecyclerView's parent.
        if (data != null && data.size() > 0) {
            adapter.setNewData(data);
        } else {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_video_index_no_data, (ViewGroup) recyclerView.getParent());
        }
        // Setting the adapter again makes the RecyclerView rebind from scratch, so the new data or
        // the empty view appears.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        ToastUtils.showToast(errorMessage);

        // The error layout replaces the list only when nothing is loaded. If items are already on
        // screen, only the toast is shown and the old items stay.
        if (adapter.getData().size() == 0 && recyclerView != null) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress() {
        // Both progress methods check the current state first, so repeated calls change nothing,
        // and they do nothing before initData.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh repeats the first load for the same type.
        mPresenter.getData(videoType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only story and nursery rhyme pages send an event; the original page sends none.
        if (videoType == VideoType.STORY) {
            ApiManager.getInstance().dmpEvent(this, "video_to_story_index");
        } else if (videoType == VideoType.NURSERY_RHYMES) {
            ApiManager.getInstance().dmpEvent(this, "video_to_children_song_index");
        }
    }
}
