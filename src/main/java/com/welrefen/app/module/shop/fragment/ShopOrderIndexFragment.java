/*
 * Lists the user's pre-orders and opens a pre-order's detail when a child view in its row is
 * tapped. A state manager wraps the swipe layout and switches between loading, content, empty,
 * error and retry views. hasLoaded decides how progress is shown: full-screen loading before the
 * first list arrives, and the swipe spinner after. initData builds the state manager before it
 * calls the presenter, so the callbacks that follow can use it.
 */
package com.welrefen.app.module.shop.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.shop.order.ShopPreOrderItemBean;
import com.welrefen.app.module.shop.activity.ShopPreOrderDetailActivity;
import com.welrefen.app.module.shop.adapter.ShopOrderIndexAdapter;
import com.welrefen.app.module.shop.contract.ShopOrderIndexContract;
import com.welrefen.app.module.shop.presenter.ShopOrderIndexPresenter;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopOrderIndexFragment extends BaseMvpFragment<ShopOrderIndexPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, ShopOrderIndexContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ShopOrderIndexAdapter adapter;
    /**
     * Set by the first setOrderList call and never reset, even if that list is empty.
     */
    private boolean hasLoaded = false;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_order_index;
    }

    @Override
    protected void initData() {
        // Both the retry view and the error view get a click handler that repeats the order list
        // request.
        mStateManager = LoadingAndRetryManager.generate(mSwipeRefreshLayout, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View view) {
                // A null view means there is no layout to wire.
                if (view != null) {
                    View networkLoad = view.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(networkLoad).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) {
                            mPresenter.getOrderList();
                        }
                    }));
                }
            }

            @Override
            public void setErrorEvent(View view) {
                if (view != null) {
                    View errorLoad = view.findViewById(R.id.error_load);
                    // The error_load view is made visible before its click handler is attached.
                    if (errorLoad.getVisibility() != View.VISIBLE) {
                        errorLoad.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(errorLoad).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) {
                            mPresenter.getOrderList();
                        }
                    }));
                }
            }
        });
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        adapter = new ShopOrderIndexAdapter(null);
        // Starts with no rows; setOrderList fills them.
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        mPresenter.getOrderList();
        // Any child click that the adapter reports opens that row's detail, whichever child it
        // was.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopPreOrderItemBean item = (ShopPreOrderItemBean) adapter.getItem(position);
                if (item != null) {
                    ShopPreOrderDetailActivity.start(mContext, item.reservationId);
                }
            }
        });
    }

    @Override
    public void showError(int errCode, String errMsg) {
        // With a network available the failure shows the error view; offline it shows the retry
        // view.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            mStateManager.showError();
        } else {
            mStateManager.showRetry();
        }
    }

    @Override
    public void showProgress() {
        // The first load shows the full-screen loading view; once a list has arrived, a later pull
        // shows only the swipe spinner.
        if (hasLoaded) {
            if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        } else {
            mStateManager.showLoading();
        }
    }

    @Override
    public void dismissProgress() {
        // Only stops the spinner; the full-screen loading view is replaced by the content, empty
        // or error view instead.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getOrderList();
    }

    @Override
    public void setOrderList(List<ShopPreOrderItemBean> list) {
        // Set before the list is checked, so an empty first response also moves later loads to the
        // spinner.
        hasLoaded = true;
        // A null or empty list shows the empty view; rows from an earlier load are not cleared
        // from the adapter.
        if (list != null && list.size() != 0) {
            adapter.setNewData(list);
            mStateManager.showContent();
        } else {
            mStateManager.showEmpty();
        }
    }
}
