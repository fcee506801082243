/*
 * Builds the column index: a vertical list of columns with an optional header that holds a
 * horizontal row of recommendations. The result of the presenter's getData carries both lists,
 * like_blank_list for the header row and native_blank_list for the main list, and setData fills
 * each one on its own. Tapping either list opens VideoColumnActivity for the item's category and
 * logs a separate event name, so the two sources can be told apart. Refresh and load-more requests
 * go back to the presenter.
 */
package com.welrefen.app.module.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.video.VideoColumnActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.video.VideoColumnIndexBean;
import com.welrefen.app.model.bean.video.VideoColumnIndexItemBean;
import com.welrefen.app.module.video.adapter.VideoColumnIndexAdapter;
import com.welrefen.app.module.video.adapter.VideoColumnIndexRecommendAdapter;
import com.welrefen.app.module.video.contract.VideoColumnIndexContract;
import com.welrefen.app.module.video.presenter.VideoColumnIndexPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

/**
 * 育嘤课堂首页
 */

public class VideoColumnIndexActivity extends BaseMvpActivity<VideoColumnIndexPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
                        BaseQuickAdapter.RequestLoadMoreListener, VideoColumnIndexContract.View {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ConstraintLayout headerLayout;
    /**
     * Horizontal list inside headerLayout; it only appears on screen once the header has been
     * added to adapter.
     */
    private RecyclerView recommendedList;
    private VideoColumnIndexAdapter adapter;
    private VideoColumnIndexRecommendAdapter recommendAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, VideoColumnIndexActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_column_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Inflated without attaching; setData adds it as a header only when recommended items
        // exist.
        headerLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_video_column_index, (ViewGroup) recyclerView.getParent(), false);
        recommendedList = (RecyclerView) headerLayout.findViewById(R.id.recommended_list);
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        recommendAdapter = new VideoColumnIndexRecommendAdapter(null);
        RecyclerViewHelper.initRecyclerViewH(mContext, recommendedList, recommendAdapter);
        adapter = new VideoColumnIndexAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Keeps the header visible together with the empty view when the column list is empty but
        // recommendations exist.
        adapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        // Taps on the recommended row log see_recommendation_section_details, while taps on the
        // main list go through onItemClick and log video_index_column.
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoColumnIndexItemBean item = (VideoColumnIndexItemBean) adapter.getItem(position);
                if (item != null) {
                    VideoColumnActivity.start(mContext, item.title, item.category_id);
                    ApiManager.getInstance().dmpEvent(mContext, "see_recommendation_section_details");
                }
            }
        });
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void setData(VideoColumnIndexBean data) {
        // A null response clears the columns and shows the small no-data view; the header row is
        // left as it was.
        if (data == null) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            //推荐的
            if (data.like_blank_list != null && data.like_blank_list.size() > 0) {
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(headerLayout);
                }
                recommendAdapter.setNewData(data.like_blank_list);
                recommendedList.setAdapter(recommendAdapter);
            }
            //列表
            if (data.native_blank_list == null || data.native_blank_list.size() == 0) {
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) recyclerView.getParent());
            } else {
                adapter.setNewData(data.native_blank_list);
                // Fewer columns than Constants.PAGE_COUNT on the first page means there are no
                // further pages, so load-more is closed straight away.
                if (data.native_blank_list.size() < Constants.PAGE_COUNT) {
                    adapter.loadMoreEnd();
                }
            }

            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setMoreData(VideoColumnIndexBean data) {
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // With no columns loaded, the error view takes over the list; otherwise only a load-more
        // that is running gets marked failed.
        boolean isRefresh = adapter.getData().size() == 0;
        if (isRefresh) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
        // Changes the refresh indicator only when its state differs, and does nothing before
        // initViews has set the layout.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Here adapter is the parameter, the clicked main-list adapter, not the field of the same
        // name.
        VideoColumnIndexItemBean item = (VideoColumnIndexItemBean) adapter.getItem(position);
        if (item != null) {
            VideoColumnActivity.start(mContext, item.title, item.category_id);
            ApiManager.getInstance().dmpEvent(this, "video_index_column");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }
}
