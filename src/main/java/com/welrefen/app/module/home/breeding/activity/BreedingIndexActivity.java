/*
 * Shows a paged, pull-to-refresh list of breeding entries grouped under date headers, and opens a
 * detail screen when an entry row is tapped. The first page is requested both in initData and on a
 * swipe; it arrives in setData and replaces the list. The adapter's load-more callback calls
 * getMoreData, whose result arrives in setMoreData and is appended. showError, showProgress and
 * dismissProgress are the presenter's hooks for failures and the spinner. The adapter and recycler
 * view are created in initViews, and the callbacks below rely on that having run first.
 */
package com.welrefen.app.module.home.breeding.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.ToolInformationDetailActivity;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.breeding.BreedingIndexBean;
import com.welrefen.app.model.bean.home.breeding.BreedingIndexItemBean;
import com.welrefen.app.model.bean.home.breeding.BreedingItemBean;
import com.welrefen.app.module.home.breeding.adapter.BreedingIndexListAdapter;
import com.welrefen.app.module.home.breeding.contract.BreedingIndexListContract;
import com.welrefen.app.module.home.breeding.presenter.BreedingIndexListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

public class BreedingIndexActivity extends BaseMvpActivity<BreedingIndexListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BreedingIndexListContract.View {
    /**
     * Opens this screen with no extras, so the list always starts from the first page.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BreedingIndexActivity.class);
        context.startActivity(intent);
    }

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BreedingIndexListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_breeding_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        SwipeRefreshHelper.init(refreshLayout, this);
        // Starts empty; rows are filled in by setData once the first page arrives.
        adapter = new BreedingIndexListAdapter(null);
        // Binds onLoadMoreRequested as the adapter's load-more callback for this recycler view.
        adapter.setOnLoadMoreListener(this,recyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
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
                // Only type 3 rows, the entries, react to taps; type 0 date headers fall through
                // the switch and do nothing.
                switch (adapter.getItemViewType(position)) {
                    case 3:
                        BreedingItemBean breedingItemBean = (BreedingItemBean) adapter.getItem(position);
                        if (breedingItemBean != null) {
                            // These bundle keys are the names the detail screen is handed, so they
                            // must stay in step with what that screen reads.
                            Bundle bundle = new Bundle();
                            bundle.putString("information_detail_url", breedingItemBean.url);
                            bundle.putString("cate_id", breedingItemBean.catid);
                            bundle.putString("id", breedingItemBean.id);
                            bundle.putString("content", breedingItemBean.title);
                            bundle.putString("com_url", breedingItemBean.com_url);
                            bundle.putString("thumb_url", breedingItemBean.thumb);
                            openActivity(ToolInformationDetailActivity.class, bundle);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A swipe reloads from page one, because getData resets the presenter's page counter.
        mPresenter.getData();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(BreedingIndexBean<BreedingIndexItemBean> bean) {
        if (recyclerView != null) {
            // A missing or empty first page clears any old rows and shows the no-data layout in
            // place of the list.
            if (bean == null || bean.list == null || bean.list.size() == 0) {
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
            } else {
                // The adapter gets the flattened formatList, but the end-of-data test below counts
                // bean.list, the day groups; if PAGE_COUNT were 10 and 7 groups came back, no
                // further page would be requested, however many rows formatList holds.
                adapter.setNewData(bean.formatList);
                if (bean.list.size() < Constants.PAGE_COUNT) {
                    adapter.loadMoreEnd();
                }
            }
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setMoreData(BreedingIndexBean<BreedingIndexItemBean> bean) {
        // A later page with no groups means the end is reached, so the footer stops asking for
        // more.
        if (bean == null || bean.list == null || bean.list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(bean.formatList);
            // A short page is treated as the last one; a full page completes this load so the next
            // scroll can request another.
            if (bean.list.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        if (adapter != null && recyclerView != null) {
            // With no rows on screen, the error layout replaces the list; with rows already shown,
            // only a pending load-more is marked failed, and a failed refresh leaves the existing
            // rows in place.
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(adapter);
            } else if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
        // The isRefreshing checks here and in dismissProgress avoid setting the spinner again when
        // a swipe has already started it.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }
}
