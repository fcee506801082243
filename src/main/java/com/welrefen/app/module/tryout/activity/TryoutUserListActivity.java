/*
 * Shows a paged, pull-to-refresh list of tryout users for the product id passed in the launch
 * intent. All setup happens in initData: it reads the id, wires the swipe layout, adapter,
 * dividers and load-more, and only then requests the first page. The presenter answers through
 * setData, setMoreData, showError and the progress callbacks. Refresh reloads page one for the
 * same id, and reaching the bottom asks the presenter for the next page. Rows have no click
 * handling.
 */
package com.welrefen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.tryout.TryoutUserItemBean;
import com.welrefen.app.module.tryout.adapter.TryoutUserListAdapter;
import com.welrefen.app.module.tryout.contract.TryoutUserListContract;
import com.welrefen.app.module.tryout.presenter.TryoutUserListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class TryoutUserListActivity
    extends BaseMvpActivity<TryoutUserListPresenter>
    implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, TryoutUserListContract.View {

  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

  private TryoutUserListAdapter adapter;

  /**
   * Read from the intent in initData and reused on every refresh.
   */
  private String productId;

  public static void start(Context context, String productId) {
    Intent intent = new Intent(context, TryoutUserListActivity.class);
    intent.putExtra("product_id", productId);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tryout_user_list;
  }

  @Override protected void initViews(Bundle savedInstanceState) {

  }

  @Override
  protected void initData() {
    productId = getIntent().getStringExtra("product_id");
    SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
    // The adapter starts empty and must exist before setData or showError can run, which is why
    // getData comes last in this method.
    adapter = new TryoutUserListAdapter(null);
    // The divider's color, side margin and height all come from resources.
    mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider_color)
        .marginResId(R.dimen.divider_height_12dp)
        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
        .build());
    RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    mPresenter.getData(productId);
  }

  @Override
  protected void initListeners() {

  }

  @Override public void showError(int errorType, String errorMsg) {
    ToastUtils.showToast(errorMsg);
    // With no rows, the failure shows the empty layout. Otherwise, a running load-more reports it
    // through its footer.
    if (adapter.getData().size() == 0) {
      adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
      mRecyclerView.setAdapter(adapter);
    } else if (adapter.isLoading()) {
      adapter.loadMoreFail();
    }
  }

  /**
   * Skips setRefreshing when the spinner is already showing, so a pull the user started is left as
   * it is.
   */
  @Override public void showProgress() {
    if (!mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(true);
    }
  }

  @Override public void dismissProgress() {
    if (mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * The same page-size rule of 20 applies. Five users end load-more at once, while 20 leave it
   * armed. A null or empty result clears the rows and shows the no-data layout.
   */
  @Override public void setData(List<TryoutUserItemBean> data) {
    if (data == null || data.size() == 0) {
      adapter.getData().clear();
      adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
    } else {
      adapter.setNewData(data);
      if (data.size() < 20){
        adapter.loadMoreEnd();
      }
    }
    mRecyclerView.setAdapter(adapter);
  }

  /**
   * Appends a later page. An empty page ends paging. 19 rows are added and end it. 20 rows call
   * loadMoreComplete, so the next scroll to the bottom fetches another page.
   */
  @Override public void setMoreData(List<TryoutUserItemBean> data) {
    if (data == null || data.size() == 0) {
      adapter.loadMoreEnd();
    } else {
      adapter.addData(data);
      if (data.size() < 20){
        adapter.loadMoreEnd();
      } else {
        adapter.loadMoreComplete();
      }
    }
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  /**
   * Refresh restarts at the first page with the same productId.
   */
  @Override public void onRefresh() {
    mPresenter.getData(productId);
  }

  /**
   * The page position is kept by the presenter.
   */
  @Override public void onLoadMoreRequested() {
    mPresenter.getMoreData();
  }
}
