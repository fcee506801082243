/*
 * Shows a pull-to-refresh list of activity entries and opens each entry either as a note or as a
 * web page. The presenter reports back through setData for the first page and setMoreData for
 * later pages. Both treat a page of 20 items as full: a full page keeps load-more on and a shorter
 * one ends it. showProgress and dismissProgress drive the refresh spinner, and showError decides
 * between failing a load-more and showing an error page. Pull-to-refresh and load-more requests go
 * straight back to the presenter.
 */
package com.welrefen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.note.NoteActivityItemBean;
import com.welrefen.app.module.note.adapter.NoteActivityListAdapter;
import com.welrefen.app.module.note.contract.NoteActiveListContract;
import com.welrefen.app.module.note.presenter.NoteActiveListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

/**
 * 活动列表
 */
public class NoteActiveListActivity extends BaseMvpActivity<NoteActiveListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NoteActiveListContract.View {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private NoteActivityListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NoteActiveListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_activelist;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        /**初始化下拉刷新控件**/
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        // The adapter starts with no data; rows arrive only through setData and setMoreData.
        adapter = new NoteActivityListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        // Requests the first page; its result arrives in setData, or in showError if the request
        // fails.
        mPresenter.getData();

        /**发送活动的DMP统计**/
        ApiManager.getInstance().dmpEvent(this, "square_activity");
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<NoteActivityItemBean> items = adapter.getData();
                NoteActivityItemBean item = items.get(position);
                // A jump_type of 1 passes jump_data to the note detail screen. Any other value
                // treats jump_data as the "url" extra of the web screen and the entry title as its
                // "content" extra.
                if (item.jump_type == 1) {
                    NoteDetailActivity.start(NoteActiveListActivity.this, item.jump_data);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.jump_data);
                    bundle.putString("content", item.title);
                    openActivity(CommonWebActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // Only a pending load-more is marked failed; a failed first load leaves the load-more
        // state as it was.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        // With no rows at all, the error layout replaces the list; rows already shown are kept and
        // only the toast appears.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress() {
        // The spinner is only switched on when it is not already running, so a pull that started
        // it is not set again.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(List<NoteActivityItemBean> list) {
        if (list != null && list.size() != 0) {
            adapter.setNewData(list);
            // Exactly 20 items counts as a full page. A page of 20 registers this activity for
            // load-more, while 1 to 19 items switch load-more off because no further page is
            // expected.
            if (list.size() == 20) {
                adapter.setOnLoadMoreListener(this, mRecyclerView);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // A null or empty result clears rows left from an earlier load, so a refresh that
            // returns nothing shows the no-data layout instead of stale items.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_note_topic_no_data, (ViewGroup) mRecyclerView.getParent());
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<NoteActivityItemBean> list) {
        // For example, a follow-up page of 20 is appended and keeps load-more open, 7 items are
        // appended and end paging, and 0 items end paging without adding anything.
        if (list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from the first page through getData, whose result replaces the
        // adapter data in setData.
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }
}
