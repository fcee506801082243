/*
 * Shows the videos of one album in a swipe-to-refresh list with load-more paging, taking the album
 * id from the launching intent. initViews builds the adapter and initData asks the presenter for
 * the first page. The presenter then calls back into setData, setMoreData, showError and the
 * progress methods. Pull-to-refresh repeats the first-page request with the same id, and tapping a
 * row opens the item's page in VideoWebActivity.
 */
package com.welrefen.app.module.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.adapter.video.VideoListAdapter;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.module.video.contract.StoryAlbumIndexContract;
import com.welrefen.app.module.video.presenter.StoryAlbumIndexPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 故事专辑里面的目录列表页
 */

public class StoryAlbumIndexActivity extends BaseMvpActivity<StoryAlbumIndexPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, StoryAlbumIndexContract.View {

    private int albumId;
    private VideoListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Builds the intent with the extras; initData reads album_id back and uses -1 when it is
     * absent.
     */
    public static void start(Context context, String title, int albumId) {
        Intent starter = new Intent(context, StoryAlbumIndexActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("album_id", albumId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_album_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        //分割线
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        // The adapter starts with no rows; setOnLoadMoreListener ties the load-more trigger to
        // recyclerView, and onLoadMoreRequested answers it.
        adapter = new VideoListAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
    }

    @Override
    protected void initData() {
        // -1 stands for a missing extra and is still sent to the presenter as it is.
        albumId = getIntent().getIntExtra("album_id", -1);
        mPresenter.getData(albumId);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoItemBean item = (VideoItemBean) adapter.getItem(position);
                if (item != null) {
                    // The value derived from item.url by WebViewUtil.getFormatUserIdString is
                    // passed to VideoWebActivity as its url.
                    String url = WebViewUtil.getFormatUserIdString(item.url);
                    VideoWebActivity.start(mContext, item.title, url);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(List<VideoItemBean> data) {
        // A null or empty first page clears old rows, so a refresh that returns nothing shows the
        // no-data view instead of stale items.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(data);
            // A short first page means there is nothing more. If PAGE_COUNT were 10, a page of 7
            // rows would end load-more at once, while 10 rows would leave it open.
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
            // A short page is the last one. Only a full page calls loadMoreComplete, which lets
            // the next scroll to the end request again, and an empty page ends paging at once.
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
        // No rows on screen means the first load failed, so the whole list becomes the error view.
        // When rows are present, only a load-more that is running gets marked failed, and the rows
        // stay in place.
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
        // The checks set the indicator only when its state differs, and skip the work before
        // initViews has found the layout.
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
        mPresenter.getData(albumId);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }
}
