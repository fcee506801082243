/*
 * Shows a stored-value balance in a list header above a paged list of records. initViews inflates
 * the header and keeps its balance TextView; setData adds the header on the first result, writes
 * the balance and fills or empties the list. setMoreData appends later pages, and a page of fewer
 * than 20 rows ends paging. Refresh and load-more go straight to the presenter.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.value.ShopStoreValueIndexBean;
import com.welrefen.app.module.shop.adapter.ShopStoreValueCardAdapter;
import com.welrefen.app.module.shop.contract.ShopStoredValueCardContract;
import com.welrefen.app.module.shop.presenter.ShopStoreValueCardPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

public class ShopStoredValueCardActivity extends BaseMvpActivity<ShopStoreValueCardPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ShopStoredValueCardContract.View {

    /**
     * Added to the adapter only in setData, so showError can use the header count to tell whether
     * any load has succeeded yet.
     */
    private ConstraintLayout headerView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ShopStoreValueCardAdapter adapter;
    private TextView balanceView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopStoredValueCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_stored_value_card;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_shop_stored_value_card, (ViewGroup) mRecyclerView.getParent(), false);
        balanceView = headerView.findViewById(R.id.balance);

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        adapter = new ShopStoreValueCardAdapter(null);
        // Keeps the header visible together with the empty view, so the balance still shows when
        // there are no records.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        // This text is shown until setData writes the loaded balance.
        balanceView.setText(getString(R.string.money_format, "1000.00"));
        mPresenter.loadData();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onRefresh() {
        mPresenter.loadData();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(ShopStoreValueIndexBean data) {
        // The header is added once; later refreshes find it already present.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }
        // A null or empty balance is shown as "0.00" through the money_format string.
        balanceView.setText(getString(R.string.money_format, TextUtils.isEmpty(data.totalBalance) ? "0.00" : data.totalBalance));
        if (data.list == null || data.list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_shop_stored_value_record_no_data, (ViewGroup) mRecyclerView.getParent());
            // Redraws the list with the records cleared and the record no-data layout in place.
            adapter.notifyDataSetChanged();
        } else {
            adapter.setNewData(data.list);
            // As on the other paged screens, a first page of fewer than 20 rows, e.g. 5, ends
            // paging at once.
            if (data.list.size() < 20) adapter.loadMoreEnd();
        }
    }

    @Override
    public void setMoreData(ShopStoreValueIndexBean data) {
        if (data.list == null || data.list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data.list);
            if (data.list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);

        // The error layout only appears before any successful load; once the header exists, an
        // error keeps the balance and rows and only fails a pending page load.
        if (adapter.getData().size() == 0 && adapter.getHeaderLayoutCount() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            if (adapter.isLoading()) adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, true);
    }

    @Override
    public void dismissProgress() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }
}
