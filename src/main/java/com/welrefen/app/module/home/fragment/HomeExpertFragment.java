/*
 * Shows a paginated list of expert videos under a swipe-refresh layout. initData wires the views
 * and load-more listener, then asks the presenter for the first page. setData replaces the list
 * and setMoreData appends further pages; both end paging when a page holds fewer than
 * Constants.PAGE_COUNT items. Tapping a row opens the video in a web screen and logs an event.
 * setFlingState toggles flinging and refresh together, and both start blocked.
 */
package com.welrefen.app.module.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.expert.HomeExpertItemBean;
import com.welrefen.app.module.home.adapter.HomeExpertListAdapter;
import com.welrefen.app.module.home.contract.HomeExpertListContract;
import com.welrefen.app.module.home.presenter.HomeExpertListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

public class HomeExpertFragment extends BaseMvpFragment<HomeExpertListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomeExpertListContract.View {
    /**
     * Starts true, so flings are ignored and refresh stays disabled until setFlingState(false).
     */
    private boolean flingBlocked = true;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private HomeExpertListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_item_common_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        refreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
        SwipeRefreshHelper.init(refreshLayout, this);
        SwipeRefreshHelper.enableRefresh(refreshLayout, false);

        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        adapter = new HomeExpertListAdapter(null);
        // Ties load-more to this RecyclerView; when the footer is reached, onLoadMoreRequested
        // asks the presenter for the next page.
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

        // First-page request; the result arrives through setData or showError.
        mPresenter.getData();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeExpertItemBean item = (HomeExpertItemBean) adapter.getItem(position);
                if (item != null) {
                    // The item url gets the user id through WebViewUtil before VideoWebActivity
                    // opens it.
                    String url = WebViewUtil.getFormatUserIdString(item.url);
                    VideoWebActivity.start(mContext, item.title, url);
                    ApiManager.getInstance().dmpEvent(mContext,"watch_expert_video");
                }
            }
        });

        // While flingBlocked is true, flings are reported as handled and the list does not fling.
        // While it is false, flings behave normally.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return flingBlocked;
            }
        });
    }

    @Override
    public void setData(List<HomeExpertItemBean> data) {
        // Null or empty data clears the list and shows the no-data view. A short first page ends
        // paging at once; for example, if PAGE_COUNT were 10, a first page of 7 items allows no
        // load-more.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(data);
            if (data.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            }
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<HomeExpertItemBean> data) {
        // An empty or null next page ends paging. A full page appends and completes the load so
        // the next request can fire, and a short page appends and ends paging.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            if (data.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        // The toast always appears. With no items the error view replaces the list; otherwise the
        // load-more footer is marked failed and the loaded items remain.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // Only shows the spinner while refresh is enabled, which setFlingState ties to flings
        // being allowed.
        if (refreshLayout != null && refreshLayout.isEnabled() && !refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissProgress() {
        if (refreshLayout != null && refreshLayout.isEnabled() && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the first page only; setData then replaces the whole list.
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void setFlingState(boolean blockFling) {
        this.flingBlocked = blockFling;
        // Blocking flings also scrolls back to row 0. Refresh is enabled exactly when flings are
        // allowed.
        if (blockFling) {
            RecyclerViewHelper.moveToPosition(recyclerView, 0);
        }
        SwipeRefreshHelper.enableRefresh(refreshLayout, !blockFling);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Sent on every change to visible, not only the first.
            ApiManager.getInstance().dmpEvent(mContext,"enter_expert_page");
        }
    }
}
