/*
 * Shows one album's video list under a header image, with swipe-to-refresh and load-more paging
 * keyed by the type extra from the launching intent. initData sets the title and requests the
 * first page. The presenter answers through setData, which also receives the header image address,
 * and through setMoreData for later pages. The header view is inflated once in initViews and
 * attached to the adapter only after a non-empty first page arrives. Tapping a row opens the
 * item's page in VideoWebActivity.
 */
package com.welrefen.app.module.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.module.video.adapter.VideoAlbumIndexAdapter;
import com.welrefen.app.module.video.contract.VideoAlbumIndexContract;
import com.welrefen.app.module.video.presenter.VideoAlbumIndexPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

/**
 * 育儿课堂专辑详情页面
 */

public class VideoAlbumIndexActivity extends BaseMvpActivity<VideoAlbumIndexPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, VideoAlbumIndexContract.View {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private VideoAlbumIndexAdapter adapter;
    private ConstraintLayout headerLayout;
    private ImageView headImage;
    /**
     * Album type read from the intent in initData and sent again on each refresh; it is -1 when
     * the extra is missing.
     */
    private int type;

    public static void start(Context context, String title, int type) {
        Intent starter = new Intent(context, VideoAlbumIndexActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_album_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Inflated against the list's parent to get layout params but not attached (false);
        // setData later adds it as an adapter header.
        headerLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_video_album_index, (ViewGroup) recyclerView.getParent(), false);
        headImage = (ImageView) headerLayout.findViewById(R.id.head_img);
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        adapter = new VideoAlbumIndexAdapter(null);
        // Keeps the header visible while the empty view is shown, so an empty refresh after a
        // filled one still shows the header above the no-data view.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        type = getIntent().getIntExtra("type", -1);
        mPresenter.getData(type);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoItemBean item = (VideoItemBean) adapter.getItem(position);
                if (item != null) {
                    String url = WebViewUtil.getFormatUserIdString(item.url);
                    VideoWebActivity.start(mContext, item.title, url);
                }
            }
        });
    }

    @Override
    public void setData(List<VideoItemBean> data, String imgUrl) {
        // The header image loads whenever an address comes back, even when the list itself is
        // empty.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                    .url(imgUrl)
                    .imgView(headImage)
                    .build());
        }
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            // Adding the header only when none is present keeps repeated refreshes from stacking
            // copies of it.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerLayout);
            }
            adapter.setNewData(data);
            // A first page shorter than Constants.PAGE_COUNT ends paging at once; a full page
            // leaves load-more enabled.
            if (data.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            }
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<VideoItemBean> data) {
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            // Full pages call loadMoreComplete so the next scroll to the end asks for another
            // page; short or empty pages end paging.
            if (data.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // An empty adapter means the first page failed, so the error view replaces the list.
        // Otherwise the footer switches to its load-more failed state and the loaded rows stay.
        boolean isRefresh = adapter.getData().size() == 0;
        if (isRefresh) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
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
        mPresenter.getData(type);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }
}
