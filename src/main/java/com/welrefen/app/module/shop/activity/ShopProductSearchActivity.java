/*
 * Shows a pageable product list that can be narrowed by keyword, and opens product detail on tap.
 * The activity forwards user actions to the injected presenter, which answers through the View
 * callbacks setData, setMoreData, showError and the progress pair. Which presenter call a refresh
 * or page request makes depends on the keyword field, which performSearch sets. initListeners
 * relies on the adapter that initData creates, so it must be called after initData.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.module.shop.adapter.ShopProductListAdapter;
import com.welrefen.app.module.shop.contract.ShopProductSearchContract;
import com.welrefen.app.module.shop.presenter.ShopProductSearchPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.InputMethodUtil;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Product list with search. Until a keyword is searched, refresh and paging use the default
 * listing. After that, refresh goes through searchData with the stored keyword and paging
 * continues that search through searchMoreData.
 */
public class ShopProductSearchActivity extends BaseMvpActivity<ShopProductSearchPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ShopProductSearchContract.View {

    @BindView(R.id.all_product_count)
    TextView mAllCount;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search_edit)
    CleanableEditText mSearchEdit;
    @BindView(R.id.txt_search_cancel)
    TextView txtSearchCancel;


    private ShopProductListAdapter adapter;
    /**
     * Last non-empty search term. Only performSearch assigns it, so once set it is never cleared
     * here, and refresh and paging stay on the search path.
     */
    private String keyword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopProductSearchActivity.class));
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        super.initToolbar(savedInstanceState);
        // The cancel button finishes this screen, so no up arrow is shown.
        mActionBarHelper.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_product_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .sizeResId(R.dimen.divider_item_height)
                .build());
        // Starts with no rows; setData fills it.
        adapter = new ShopProductListAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        // The first load uses the default listing arguments, the same ones onRefresh sends when no
        // keyword is set.
        mPresenter.loadData("2", null, null, "1", null);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips a position that has no item.
                ShopProductItemBean bean = (ShopProductItemBean) adapter.getItem(position);
                if (bean != null) {
                    ShopProductDetailActivity.start(mContext, bean.goodsId);
                }
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions lets default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        txtSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void performSearch() {
        // Whitespace-only input trims to empty, so it shows the hint instead of searching and
        // leaves the previous keyword in place.
        String keyword = mSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast(R.string.search_hint);
        } else {
            this.keyword = keyword;
            mPresenter.searchData(this.keyword);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(List<ShopProductItemBean> data, int goodsAllCount) {
        // Closes the keyboard on every first-page result, including the one that follows a search.
        InputMethodUtil.hiddenInputMethod(this);
        mAllCount.setText(getString(R.string.shop_product_list_count_format, goodsAllCount));
        // An empty or null page clears old rows and shows the no-data view, so results from an
        // earlier search do not linger.
        if (data == null || data.size() <= 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
            // A page shorter than 20 is taken as the last one: for example, 12 rows ends paging,
            // while exactly 20 leaves load-more enabled.
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void setMoreData(List<ShopProductItemBean> data) {
        // An empty follow-up page ends paging; a full page of 20 marks this load done so the next
        // one can be requested.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int code, String error) {
        // With no rows to show, the error view replaces the list as its empty view. Otherwise the
        // existing rows stay and the message is toasted.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            ToastUtils.showToast(error);
            // Only a pending load-more is marked failed, so a failed refresh leaves the load-more
            // state alone.
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
        // The null check covers calls after unbind has cleared the binding. The refreshing check
        // avoids restarting an indicator that a pull has already shown.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With a keyword set, paging requests the next page of the stored search through searchMoreData.
        if (TextUtils.isEmpty(keyword)) {
            mPresenter.loadMoreData();
        } else {
            mPresenter.searchMoreData();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the first page of whichever list is current: the default listing, or the
        // stored search.
        if (TextUtils.isEmpty(keyword)) {
            mPresenter.loadData("2", null, null, "1", null);
        } else {
            mPresenter.searchData(keyword);
        }
    }
}
