/*
 * Lists the service advisers of one store with pull-to-refresh and paged loading. initData reads
 * the store id and needCallback, then asks the presenter for the first page; setData fills or
 * empties the list and setMoreData appends later pages, both treating a page of fewer than 20 rows
 * as the last. Tapping an adviser posts it as JSON on RxBus under SHOP_STORE_ADVISER_INFO and
 * closes when needCallback is set; otherwise it asks the presenter to bind the adviser, and
 * bindSuccess then opens the chat screen.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.adapter.ShopStoreAdviserSelectAdapter;
import com.welrefen.app.module.shop.contract.ShopStoreAdviserSelectContract;
import com.welrefen.app.module.shop.presenter.ShopStoreAdviserSelectPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class ShopStoreServiceAdviserActivity extends BaseMvpActivity<ShopStoreAdviserSelectPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ShopStoreAdviserSelectContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ShopStoreAdviserSelectAdapter adapter;
    private String storeId;
    private boolean needCallback;

    /**
     * Both views are inflated once in initViews and reused on every load.
     */
    private LinearLayout headerView;
    private RelativeLayout emptyView;

    /**
     * This form opens the screen in binding mode, with needCallback false.
     */
    public static void start(Context context, String storeId) {
        start(context, storeId, false);
    }

    public static void start(Context context, String storeId, boolean needCallback) {
        Intent intent = new Intent(context, ShopStoreServiceAdviserActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("need_callback", needCallback);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_store_adviser_select;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // come from that parent but nothing is attached yet.
        headerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.header_shop_store_service_select, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_shop_service_select, (ViewGroup) mRecyclerView.getParent(), false);

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_ec).sizeResId(R.dimen.divider_item_height).showLastDivider().build());
        adapter = new ShopStoreAdviserSelectAdapter(null);
        adapter.addHeaderView(headerView);
        // Registers paging; the adapter then calls onLoadMoreRequested, which asks the presenter
        // for the next page.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        storeId = getIntent().getStringExtra("store_id");
        needCallback = getIntent().getBooleanExtra("need_callback", false);
        mPresenter.loadData(storeId);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopStoreAdviserItemBean item = (ShopStoreAdviserItemBean) adapter.getItem(position);
                // A null item ends the click without any action.
                if (item == null) return;
                if (needCallback) {
                    // The adviser goes out as JSON; the store list finishes when it receives this
                    // code, so both screens close.
                    RxBus.getDefault().post(new BaseEvent(EventCode.SHOP_STORE_ADVISER_INFO, GsonConvertUtil.toJson(item)));
                    finish();
                } else {
                    // Store and sales ids come from the tapped item, not from storeId, and the
                    // item is passed along for bindSuccess.
                    mPresenter.bindAdviser(item.storeId, item.salesId, item);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData(storeId);
    }

    @Override
    public void setData(List<ShopStoreAdviserItemBean> list) {
        // A null or empty result clears the data and shows the screen's own no-data view; only the
        // non-empty branch re-adds the header.
        if (list == null || list.size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
            mRecyclerView.setAdapter(adapter);
        } else {
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
            adapter.setNewData(list);
            // Pages hold up to 20 rows, so a first page of, say, 12 rows means there is no more
            // data and paging is ended.
            if (list.size() < 20) adapter.loadMoreEnd();
        }
    }

    @Override
    public void setMoreData(List<ShopStoreAdviserItemBean> list) {
        // An empty page ends paging; a full page of 20 re-arms it, and a shorter one, say 7 rows,
        // ends it.
        if (list == null || list.size() == 0) {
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
    public void showError(int code, String message) {
        ToastUtils.showToast(message);
        // With no rows loaded, the error layout replaces the list; otherwise only a pending page
        // load is marked as failed and the shown rows stay.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            if (adapter.isLoading()) adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void bindSuccess(String storeId, String salesId,ShopStoreAdviserItemBean bean) {

        // The token is null if none is stored. It is formatted into the chat URL template with the
        // sales id, store id and the current time in milliseconds, in that argument order.
        String token = SpUtil.getInstance().getString("user_token", null);

        String url = getString(R.string.shop_adviser_chat_url,
                token, salesId, storeId, System.currentTimeMillis());
        ShopAdviserChatActivity.start(mContext, url, bean);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }
}
