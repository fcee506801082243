/*
 * Shows note topics in a two-column grid with pull-to-refresh, loading them through the injected
 * presenter. initViews builds the adapter and grid, and initData asks for the list and records a
 * "square_topic_list" event. The presenter answers through the contract's View methods: the
 * progress pair toggles the refresh spinner, setTopicList fills the grid or shows an empty view,
 * and showError toasts the message. Tapping a qualifying topic opens its details screen.
 */
package com.welrefen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;
import com.welrefen.app.module.note.adapter.NoteTopicCategoryAdapter;
import com.welrefen.app.module.note.contract.NoteTopicCategoryContract;
import com.welrefen.app.module.note.presenter.NoteTopicCategoryPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

public class NoteTopicCategoryActivity
        extends BaseMvpActivity<NoteTopicCategoryPresenter>
        implements SwipeRefreshLayout.OnRefreshListener
        , NoteTopicCategoryContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private NoteTopicCategoryAdapter topicAdapter;

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NoteTopicCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_topic_category;
    }

    @Override
    protected void initInject() {
        // mPresenter is set here through the activity component, and initData and onRefresh both
        // depend on it.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // The adapter starts without data, and topics arrive later through setTopicList.
        topicAdapter = new NoteTopicCategoryAdapter(null);
        topicAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // items of view type 1 take the whole row
                // Example: with the 2 columns set below, a type 1 item returns 2 and fills its
                // row, and every other type returns 1 and sits two per row.
                return topicAdapter.getItemViewType(position) == 1
                        ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        RecyclerViewHelper.initRecyclerViewG(this, mRecyclerView, topicAdapter, 2);
    }

    @Override
    protected void initData() {
        mPresenter.getTopicList();
        // The event is recorded only on this initial load, because onRefresh calls the presenter
        // alone.
        ApiManager.getInstance().dmpEvent(this, "square_topic_list");
    }

    @Override
    protected void initListeners() {
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                NoteTopicItemBean bean = (NoteTopicItemBean) baseQuickAdapter.getData().get(position);
                // Taps are ignored for items with no id and for items whose type is 1. For
                // example, a bean with type 1 never opens details even when its id is set.
                if (bean.id != null
                        && bean.type != 1) {
                    NoteTopicDetailsActivity.start(NoteTopicCategoryActivity.this, bean.id,
                            bean.topic_name, bean.thumb, bean.notes_count, bean.click);
                    // The hot-topic event fires only after the details screen has been started, so
                    // an ignored tap never records it.
                    if (bean.isHot) {
                        ApiManager.getInstance().dmpEvent(NoteTopicCategoryActivity.this, "square_hot_topic");
                    }
                }
            }
        });
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showProgress() {
        // The check keeps the spinner from being set again when a user's pull has already started
        // it.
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
    public void setTopicList(List<NoteTopicItemBean> data) {
        // A null list and an empty list are handled alike: the adapter's list is cleared in place
        // and the shared no-data layout is shown inside the recycler's parent.
        if (data == null || data.size() == 0) {
            topicAdapter.getData().clear();
            topicAdapter.setEmptyView(R.layout.layout_common_state_no_data,
                    (ViewGroup) mRecyclerView.getParent());
        } else {
            topicAdapter.setNewData(data);
        }
        // Setting the adapter again makes the grid redraw from the adapter's current data, which
        // covers the in-place clear above.
        mRecyclerView.setAdapter(topicAdapter);
    }

    @Override
    public void onRefresh() {
        // A pull reloads through the same presenter call as initData, but without the analytics
        // event.
        mPresenter.getTopicList();
    }
}
