/*
 * Shows a paged list of shop subject entries for the subject id passed in the fragment arguments.
 * An injected presenter loads the data and a BaseQuickAdapter renders it. initData sets up the
 * swipe layout, the adapter and its load-more hook, then requests the first page. The presenter
 * answers through setData, setMoreData, showError, showProgress and dismissProgress. Scrolling to
 * the end requests further pages until one returns fewer than 20 items. Item taps open either a
 * subject detail or a product detail screen.
 */
package com.welrefen.app.module.shop.fragment;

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
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectIndexBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectItemBean;
import com.welrefen.app.module.home.adapter.OnCustomItemClickListener;
import com.welrefen.app.module.shop.activity.ShopProductDetailActivity;
import com.welrefen.app.module.shop.activity.ShopSubjectDetailActivity;
import com.welrefen.app.module.shop.adapter.ShopSubjectIndexListAdapter;
import com.welrefen.app.module.shop.contract.ShopSubjectIndexContract;
import com.welrefen.app.module.shop.presenter.ShopSubjectIndexPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

public class ShopSubjectIndexListFragment extends BaseMvpFragment<ShopSubjectIndexPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        ShopSubjectIndexContract.View {
    private ShopSubjectIndexListAdapter adapter;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read once in onCreate from the "id" argument, and sent with every first-page request.
     */
    private int subjectId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, subjectId keeps its default of 0.
        if (getArguments() != null) {
            subjectId = getArguments().getInt("id");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_subject_index_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // The layout is still registered as the refresh listener, but with the pull gesture
        // disabled it only shows the spinner driven by showProgress and dismissProgress.
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        //禁止下拉刷新
        SwipeRefreshHelper.enableRefresh(mSwipeRefreshLayout, false);
        // Starts empty; the first page arrives through setData.
        adapter = new ShopSubjectIndexListAdapter(null);
        // The RecyclerView is passed with the listener so that reaching the list end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // The result comes back in setData on success or showError on failure.
        mPresenter.getData(subjectId);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the entry at this position being a ShopSubjectItemBean; the
                // null check skips positions with no item.
                ShopSubjectItemBean item = (ShopSubjectItemBean)adapter.getItem(position);
                if (item != null) {
                    ShopSubjectDetailActivity.start(mContext, item.catId, item.id);
                }
            }
        });
        adapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, int type) {
                // Here the entry at the position is treated as a ShopProductItemBean and opens by
                // its goodsId.
                ShopProductItemBean item = (ShopProductItemBean)adapter.getItem(position);
                if (item != null) {
                    ShopProductDetailActivity.start(mContext, item.goodsId);
                }
            }
        });
    }



    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // No items means the first load failed, so the error layout replaces the list. Otherwise a
        // load-more page failed, and only the footer is marked as failed.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The checks skip the call when the views are already unbound or the spinner is already in
        // the wanted state.
        if(mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setData(ShopSubjectIndexBean data) {
        // 20 is the full page size. For example, a first page of 12 items calls loadMoreEnd, so no
        // second request is made; a page of 20 keeps load-more open.
        if (data.list != null && data.list.size() != 0) {
            adapter.setNewData(data.list);
            if (data.list.size() < 20) {
                adapter.loadMoreEnd();
            }
        } else {
            // Drops stale items so the no-data layout is not shown under old entries.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setMoreData(ShopSubjectIndexBean data) {
        // A full page of 20 calls loadMoreComplete so the next scroll can ask again. A page of 7,
        // or an empty or null list, ends paging.
        if (data.list != null && data.list.size() != 0) {
            adapter.addData(data.list);
            if (data.list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }



    @Override
    public void onRefresh() {
        mPresenter.getData(subjectId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Unlike getData, no subject id is passed, so the next page depends on what the presenter
        // kept from the earlier getData call.
        mPresenter.getMoreData();
    }
}
