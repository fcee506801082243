/*
 * Shows one ranking list in a pull-to-refresh RecyclerView, with the ranking type read once from
 * the fragment arguments and used both to style the row dividers and as the argument of every
 * presenter request. initData wires the refresh layout, divider, adapter and row taps, and fires
 * the first load; onRefresh repeats the same request. The presenter answers through setData,
 * showError, showProgress and dismissProgress. setData and showError both change the adapter's
 * data or empty view and then set the adapter on the RecyclerView again.
 */
package com.welrefen.app.module.note.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteRankingItemBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.note.adapter.NoteRankingListAdapter;
import com.welrefen.app.module.note.contract.NoteRankingListContract;
import com.welrefen.app.module.note.presenter.NoteRankingListPresenter;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class NoteRankingListFragment extends BaseMvpFragment<NoteRankingListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, NoteRankingListContract.View {

    /**
     * Only RANKING_CHARM is tested directly; any other value, including 0, gets the styling used
     * for the active list.
     */
    public static final int RANKING_CHARM = 1;//魅力榜
    public static final int RANKING_ACTIVE = 2;//活跃榜

    public static final String ARGS_RANKING_TYPE = "ranking_type";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private NoteRankingListAdapter adapter;
    /**
     * Stays 0 when the fragment has no arguments, since an int field starts at 0. Bundle.getInt
     * also returns 0 when the key is absent.
     */
    private int rankingType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rankingType = getArguments().getInt(ARGS_RANKING_TYPE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note_ranking_list;
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getContext());
        // Example: with rankingType 1, rows are separated by a transparent gap of dp_12. With 2,
        // they get a divider_color line of divider_item_height. showLastDivider also puts the gap
        // or line after the final row.
        builder.colorResId(rankingType == RANKING_CHARM ? R.color.transparent : R.color.divider_color)
                .size(getResources().getDimensionPixelSize(rankingType == RANKING_CHARM ? R.dimen.dp_12 : R.dimen.divider_item_height))
                .showLastDivider();
        mRecyclerView.addItemDecoration(builder.build());
        adapter = new NoteRankingListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(           //默认recyclerView样式
                mContext, mRecyclerView, adapter);
        // The first load uses the same call as onRefresh, so pull-to-refresh reloads exactly this
        // ranking type.
        mPresenter.getData(rankingType);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every row is a NoteRankingItemBean. Its data field's real type
                // depends on the row's view type: 1 holds a NoteItemBean and 2 holds a
                // UserItemBean. Any other view type is ignored on tap.
                NoteRankingItemBean rankingItemBean = (NoteRankingItemBean) adapter.getData().get(position);
                switch (adapter.getItemViewType(position)) {
                    case 1://札记item
                        NoteItemBean noteItemBean = (NoteItemBean) rankingItemBean.data;
                        NoteDetailActivity.start(mContext, noteItemBean.id);
                        break;
                    case 2://用户item
                        UserItemBean userItemBean = (UserItemBean) rankingItemBean.data;
                        UserCenterActivity.start(getContext(), userItemBean.uid);
                        break;
                }
            }
        });

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(rankingType);
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // The old rows are removed so the empty view is shown instead of a stale list.
        if (adapter.getData().size() > 0) {
            adapter.getData().clear();
        }
        adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        // The list was changed directly, without a notify call. Setting the adapter again makes
        // the RecyclerView rebind everything.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        // The check avoids restarting the spinner when a user pull has already turned it on.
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
    public void setData(List<NoteRankingItemBean> datalist) {
        // A null list and an empty list both count as no data. They show a different empty layout
        // from the one used in showError.
        if (datalist == null || datalist.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_no_data_note_index, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(datalist);
        }
        // Reattaching rebinds the RecyclerView. This matters in the empty branch, where the list
        // was cleared without a notify call.
        mRecyclerView.setAdapter(adapter);
    }
}
