/*
 * Shows a paged, pull-to-refresh list of tryout reports, optionally filtered by a product id from
 * the launch intent, and lets the user open a report or praise it. The activity is the view side
 * of an MVP pair. initViews builds the adapter and list, then initData asks the presenter for the
 * first page. The presenter answers through setData, setMoreData, showError and the progress
 * callbacks. Swipe refresh reruns getData with the same id, and reaching the list end calls
 * getMoreData. A successful praise leaves as an RxNoteEvent, and onNoteEvent patches matching rows
 * in place.
 */
package com.welrefen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.tryout.adapter.TryoutReportListAdapter;
import com.welrefen.app.module.tryout.contract.TryoutReportListContract;
import com.welrefen.app.module.tryout.presenter.TryoutReportListPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class TryoutReportListActivity
    extends BaseMvpActivity<TryoutReportListPresenter>
    implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
    TryoutReportListContract.View {

  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * Created in initViews with no rows, and used by initListeners and every presenter callback
   * afterwards.
   */
  private TryoutReportListAdapter adapter;

  /**
   * Read once in initData and reused unchanged on every refresh; it is null when the list was
   * opened through start(Context).
   */
  private String productId;

  /**
   * Opens the list with no product filter by passing a null id.
   */
  public static void start(Context context){
    start(context,null);
  }

  public static void start(Context context, String productId) {
    Intent intent = new Intent(context, TryoutReportListActivity.class);
    intent.putExtra("product_id", productId);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tryout_report_list;
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
    adapter = new TryoutReportListAdapter(null);
    // A transparent divider only adds an 8dp gap between rows.
    mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT)
        .size(getResources().getDimensionPixelSize(R.dimen.dp_8)).build());
    RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    // Reaching the last row of this recycler view calls onLoadMoreRequested.
    adapter.setOnLoadMoreListener(this, mRecyclerView);
  }

  @Override
  protected void initData() {
    // The id must be stored before the first getData call, because onRefresh reads the same field
    // later.
    productId = getIntent().getStringExtra("product_id");
    mPresenter.getData(productId);
  }

  @Override
  protected void initListeners() {
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TryoutReportItemBean bean = (TryoutReportItemBean) adapter.getItem(position);
        if (bean != null){
          TryoutReportDetailActivity.start(mContext, bean.report_id);
        }
      }
    });

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the praise view inside a row are handled, and other child views are
        // ignored.
        if (view.getId() == R.id.praise) {
          TryoutReportItemBean bean = (TryoutReportItemBean) adapter.getItem(position);
          if (bean != null) {
            // An is_support of 1 means the user already praised this report, so a second tap only
            // shows a toast and sends no request.
            if (bean.is_support == 1) {
              ToastUtils.showToast(getString(R.string.has_been_praised));
            } else {
              // A user who is not logged in goes to the login screen, and no praise request is
              // sent.
              if (isLogin()) {
                mPresenter.addSupport(bean.report_id, bean.comment);
              } else {
                openActivity(LoginActivity.class);
              }
            }
          }
        }
      }
    });
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  /**
   * With no rows yet, the failure shows the empty layout. With rows already shown, only a running
   * load-more reports it through its footer.
   */
  @Override public void showError(int errorType, String errorMsg) {
    ToastUtils.showToast(errorMsg);
    if (adapter.getData().size() == 0) {
      adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
      mRecyclerView.setAdapter(adapter);
    } else if (adapter.isLoading()) {
      adapter.loadMoreFail();
    }
  }

  /**
   * Checks the current state first, so a spinner the user started by pulling is left as it is.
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
   * Replaces all rows with a first page. A null or empty result clears the rows and shows the
   * no-data layout. The page size is 20. A page of 12 rows calls loadMoreEnd, so no further page
   * is requested. A full page of 20 leaves load-more armed.
   */
  @Override public void setData(List<TryoutReportItemBean> data) {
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
   * Appends a later page. A null or empty page ends paging. A page of 7 rows is added and then
   * ends paging. A full page of 20 calls loadMoreComplete, so the next scroll to the bottom asks
   * for another page.
   */
  @Override public void setMoreData(List<TryoutReportItemBean> data) {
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

  /**
   * Refresh restarts from the first page with the same productId.
   */
  @Override public void onRefresh() {
    mPresenter.getData(productId);
  }

  /**
   * The presenter tracks which page comes next, so no page number is passed.
   */
  @Override public void onLoadMoreRequested() {
    mPresenter.getMoreData();
  }

  /**
   * The row is not edited here. The server's isAdd flag, id and count are broadcast on RxBus, and
   * rows change only when a note event reaches onNoteEvent.
   */
  @Override public void supportSuccess(EmptyBean emptyBean) {
    RxNoteEvent event =
        new RxNoteEvent(1, 14, emptyBean.isAdd,
            emptyBean.id, emptyBean.count, 2);
    RxBus.getDefault().post(event);
  }

  /**
   * Walks every loaded row and updates each one whose report_id equals event.id. Action type 3
   * replaces its comment with event.value. Action type 1 sets is_support from isAdd and support to
   * event.value. Other types change nothing. All rows are then redrawn, even when none matched.
   */
  @Override
  public void onNoteEvent(RxNoteEvent event) {
    List<TryoutReportItemBean> dataList = adapter.getData();
    for (TryoutReportItemBean itemBean : dataList) {
      if (event.actionType == 3) {
        if (itemBean.report_id.equals(event.id)) {
          itemBean.comment = event.value;
        }
      } else if (event.actionType == 1) {
        if (itemBean.report_id.equals(event.id)) {
          itemBean.is_support = event.isAdd ? 1 : 0;
          itemBean.support = event.value;
        }
      }
    }
    adapter.notifyDataSetChanged();
  }
}
