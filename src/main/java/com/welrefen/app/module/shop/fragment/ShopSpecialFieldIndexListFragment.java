/*
 * Shows a paged two-column grid of products for the field and theme named in the "id" and
 * "theme_id" arguments. initData wires the refresh layout, the adapter and the load-more listener,
 * then asks the presenter for the first page. First-page answers arrive in setData, and later
 * pages requested on scrolling arrive in setMoreData. A page of fewer than 20 goods ends paging,
 * and tapping a product opens its detail screen by goods id.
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
import com.welrefen.app.model.bean.shop.special.ShopSpecialFieldIndexBean;
import com.welrefen.app.module.shop.activity.ShopProductDetailActivity;
import com.welrefen.app.module.shop.adapter.ShopSpecialFieldIndexListAdapter;
import com.welrefen.app.module.shop.contract.ShopSpecialFieldIndexContract;
import com.welrefen.app.module.shop.presenter.ShopSpecialFieldIndexPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

public class ShopSpecialFieldIndexListFragment extends BaseMvpFragment<ShopSpecialFieldIndexPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, ShopSpecialFieldIndexContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ShopSpecialFieldIndexListAdapter adapter;
    private String fieldId;
    /**
     * Both ids stay null when the fragment has no arguments and are then passed to the presenter
     * as null.
     */
    private String themeId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_subject_index_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fieldId = getArguments().getString("id");
            themeId = getArguments().getString("theme_id");
        }
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        SwipeRefreshHelper.enableRefresh(mSwipeRefreshLayout, false);

        adapter = new ShopSpecialFieldIndexListAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, adapter, 2);
        // This request comes only after the adapter exists, because setData and showError both use
        // it.
        mPresenter.getData(fieldId, themeId);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, and the tap is then ignored.
                ShopProductItemBean productItemBean = (ShopProductItemBean) adapter.getItem(position);
                if (productItemBean != null) {
                    ShopProductDetailActivity.start(mContext, productItemBean.goodsId);
                }
            }
        });
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // If no items are loaded yet, the first page failed, so the whole list is replaced by the
        // error layout. Otherwise a later page failed, and only the load-more footer shows the
        // failure while the loaded goods stay.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The field is null once the views are unbound, so a late presenter callback does nothing
        // here.
        if (mSwipeRefreshLayout != null) {
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void setData(ShopSpecialFieldIndexBean bean) {
        // An empty first page also clears any goods from an earlier load before the no-data layout
        // is shown.
        if (bean.goodsList == null || bean.goodsList.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(bean.goodsList);
            // 20 goods count as a full page. With, say, 12 goods there is no next page, so
            // load-more is ended.
            if (bean.goodsList.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void setMoreData(ShopSpecialFieldIndexBean bean) {
        // An empty page ends paging. A full page of 20 is appended and the footer is completed, so
        // the next scroll can ask again. A short page, say 7, is appended and ends paging.
        if (bean.goodsList == null || bean.goodsList.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(bean.goodsList);
            if (bean.goodsList.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(fieldId, themeId);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the list reaches its end while load-more is still open.
        mPresenter.getMoreData();
    }
}
