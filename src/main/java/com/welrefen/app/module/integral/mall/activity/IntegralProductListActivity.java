/*
 * Shows a paged, pull-to-refresh list of mall products and opens a product's detail screen on tap.
 * initData and onRefresh ask the presenter for the first page, which returns through setData. The
 * adapter's load-more callback asks for the next page, which returns through setMoreData. Both
 * compare the page size with Constants.PAGE_COUNT to decide when paging ends. showError,
 * showProgress and dismissProgress are the presenter's hooks for failures and the refresh spinner,
 * and any mall event closes the screen.
 */
package com.welrefen.app.module.integral.mall.activity;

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
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.welrefen.app.module.integral.mall.adapter.IntegralProductAdapter;
import com.welrefen.app.module.integral.mall.contract.IntegralProductListContract;
import com.welrefen.app.module.integral.mall.presenter.IntegralProductListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 积分商品列表
 */
public class IntegralProductListActivity extends BaseMvpActivity<IntegralProductListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        IntegralProductListContract.View {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in initViews; every later callback assumes it exists.
     */
    private IntegralProductAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralProductListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_product_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Dividers are inset by the dp_12 margin and are drawn after the last item as well.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.divider_color)
                .sizeResId(R.dimen.divider_item_height)
                .marginResId(R.dimen.dp_12)
                .showLastDivider()
                .build());

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        // With a null list, BaseQuickAdapter starts from an empty list of its own.
        adapter = new IntegralProductAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        // Registers this activity so that scrolling to the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and the check below skips
                // that case.
                IntegralMallProductItemBean bean = (IntegralMallProductItemBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }

                IntegralProductDetailActivity.start(mContext, bean.id, bean.type);
            }
        });
    }

    @Override
    public void setData(List<IntegralMallProductItemBean> data) {
        // An empty first page clears the old items, so a refresh that returns nothing leaves no
        // stale rows behind the no-data view.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(data);
            // A first page shorter than PAGE_COUNT means there is no further page, so load-more
            // closes at once. A full page leaves it open for the next scroll.
            if (data.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            }
        }

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<IntegralMallProductItemBean> data) {
        // Paging ends on an empty or short page. Only a page of PAGE_COUNT items or more calls
        // loadMoreComplete, so the next scroll to the bottom asks again.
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

        // With no items yet, the failure replaces the list with the error view. With items on
        // screen, it only marks the pending load-more as failed and keeps the rows.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // Guarded so that a refresh already started by a pull gesture is not set again.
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
    public void onRefresh() {
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    /**
     * eventType is ignored, so every mall event finishes this screen.
     */
    @Override
    public void onIntegralMallEvent(int eventType) {
        finish();
    }
}
