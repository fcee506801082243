/*
 * Shows paged search results for a query type and keyword taken from the launching intent, and
 * lets the user run a new search from the edit box. initViews reads the extras and builds the
 * refresh layout, divider, adapter and load-more hook before initData asks the presenter for the
 * first page. The presenter reports back through setData for a first page, setMoreData for later
 * pages, showError, and the progress methods that drive the swipe spinner. keyword holds the last
 * accepted search and is reused by pull-to-refresh.
 */
package com.welrefen.app.module.home.search.activity;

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
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.SearchItemType;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;
import com.welrefen.app.module.home.search.adapter.HomeSearchListAdapter;
import com.welrefen.app.module.home.search.contract.HomeSearchListContract;
import com.welrefen.app.module.home.search.presenter.HomeSearchListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 *
 * <p>描述：搜索列表界面</p>
 */

public class HomeSearchListActivity extends BaseMvpActivity<HomeSearchListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        HomeSearchListContract.View {

    /**
     * Extra keys written by start and read back in initViews.
     */
    public static final String KEY_QUERY_TYPE = "queryType";
    private HomeSearchListAdapter listAdapter;
    public static final String KEY_KEYWORD = "keyword";
    private String keyword;  //要查询的关键字
    /**
     * Holds the type read from the intent after the year-card remap in initViews.
     */
    private int queryType;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search_edit)
    CleanableEditText mSearchEdit;
    @BindView(R.id.txt_search_cancel)
    TextView txtSearchCancel;

    /**
     * The two extras put here are the only source of queryType and keyword for this screen.
     */
    public static void start(Context context, int queryType, String keyword) {
        Intent intent = new Intent(context, HomeSearchListActivity.class);
        intent.putExtra(KEY_QUERY_TYPE, queryType);
        intent.putExtra(KEY_KEYWORD, keyword);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // keyword is null when the extra is absent; a missing type falls back to 0.
        keyword = getIntent().getStringExtra(KEY_KEYWORD);
        queryType = getIntent().getIntExtra(KEY_QUERY_TYPE, 0);
        // Year-card course queries are searched in this list as common course queries.
        if(queryType == SearchItemType.COURSE_YEAR_CARD) queryType=SearchItemType.COURSE_COMMON;
        //设置下拉刷新
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        //设置RecyclerView
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.divider_color)
                        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                        .build());
        // The adapter starts with no data; passing the RecyclerView ties load-more requests to
        // scrolling it.
        listAdapter = new HomeSearchListAdapter(null);
        listAdapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, listAdapter);
        //将关键字填充到输入框
        mSearchEdit.setText(keyword);
    }

    @Override
    protected void initData() {
        //获取数据
        mPresenter.getData(queryType, keyword);
    }

    @Override
    protected void initListeners() {
        //点击搜索按钮进行搜索
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        //返回至上一页
        txtSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 包含逻辑:
     * 1.校验合法性;
     * 2.发起网络请求;
     */
    private void performSearch() {
        //获取输入值
        String input = mSearchEdit.getText().toString().trim();
        // Blank or whitespace-only input shows the hint as a toast and keeps the previous keyword
        // and results.
        if (TextUtils.isEmpty(input)) {
            showToast(R.string.search_hint);
        } else {
            keyword = input;//更新关键字
            // Emptying the list first means a failure of the new request reaches showError with no
            // data and shows the error page rather than a load-more failure.
            listAdapter.setNewData(null);
            //获取数据
            mPresenter.getData(queryType, keyword);
        }
    }

    @Override
    public void onRefresh() {
        //获取数据
        mPresenter.getData(queryType, keyword);
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多数据
        mPresenter.getMoreData();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    // MVP:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    @Override
    public void setData(List<SearchItemTypeBean> items) {
        // An empty first page clears any old items and shows the no-data layout in the
        // RecyclerView's parent.
        if (items == null||items.size()==0) {
            listAdapter.getData().clear();
            listAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            listAdapter.setNewData(items);
            // A page shorter than Constants.PAGE_COUNT is taken as the last one, so load-more is
            // turned off. A full page of PAGE_COUNT items leaves it on.
            if (items.size() < Constants.PAGE_COUNT) listAdapter.loadMoreEnd();
        }
        // Runs on both branches, attaching the adapter again after its data or empty view changed.
        mRecyclerView.setAdapter(listAdapter);
    }

    @Override
    public void setMoreData(List<SearchItemTypeBean> items) {
        // An empty later page ends paging. A full page calls loadMoreComplete so the next scroll
        // can request again, and a short page ends paging as on the first page.
        if (items == null||items.size()==0) {
            listAdapter.loadMoreEnd();
        } else {
            listAdapter.addData(items);
            if (items.size() < Constants.PAGE_COUNT) listAdapter.loadMoreEnd();
            else listAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(int errorType, String errorMsg) {
        // The choice depends on whether any items are shown. With none, the error layout replaces
        // the list. Otherwise the load-more footer switches to its failed state and the message is
        // toasted, keeping the loaded items visible.
        if (listAdapter.getData().size() == 0) {
            listAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());//显示错误页面
            mRecyclerView.setAdapter(listAdapter);
        } else {
            listAdapter.loadMoreFail();
            ToastUtils.showToast(errorMsg);
        }
    }

    @Override
    public void showProgress() {
        // Pull-to-refresh already spins the indicator, so the state is only set when it differs.
        if (!mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }
}
