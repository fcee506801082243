/*
 * Shows a paged list of tabloid articles in a swipe-to-refresh list and opens a screen chosen by
 * each item's targetType when it is tapped. initData wires the views, adapter and listeners and
 * asks the presenter for the first page. Results come back through setData, setMoreData and
 * showError, and reaching the list's end calls getMoreData. Flinging and pull-to-refresh stay off
 * until setFlingState(false). A refresh requested through setNeedRefresh waits until the tab
 * becomes visible.
 */
package com.welrefen.app.module.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.ToolInformationDetailActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.HomeNurtureTabloidItemBean;
import com.welrefen.app.module.home.adapter.HomeNurtureTabloidAdapter;
import com.welrefen.app.module.home.contract.HomeNurtureTabloidContract;
import com.welrefen.app.module.home.presenter.HomeNurtureTabloidPresenter;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

public class HomeNurtureTabloidFragment extends BaseMvpFragment<HomeNurtureTabloidPresenter>
    implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomeNurtureTabloidContract.View {

  private SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView recyclerView;

  private HomeNurtureTabloidAdapter adapter;

  /**
   * While true, the fling listener consumes every fling. It starts true, matching pull-to-refresh
   * starting disabled.
   */
  private boolean flingBlocked = true;
  /**
   * Set by the first setData call, even an empty one; before that, becoming visible never triggers
   * a reload.
   */
  private boolean hasData = false;
  private boolean needRefresh = false;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_item_common_layout;
  }

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected void initData() {
    recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
    swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
    SwipeRefreshHelper.init(swipeRefreshLayout, this);
    // Starts disabled, the opposite of flingBlocked; setFlingState keeps the two opposed.
    SwipeRefreshHelper.enableRefresh(swipeRefreshLayout, false);
    adapter = new HomeNurtureTabloidAdapter(null);
    adapter.setOnLoadMoreListener(this, recyclerView);
    RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

    mPresenter.getData();

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeNurtureTabloidItemBean data = (HomeNurtureTabloidItemBean) adapter.getItem(position);
        if (data != null) {
          // Logged for every non-null tapped item before the type check, so types other than 1, 5
          // and 15 are logged but open nothing.
          ApiManager.getInstance().dmpEvent(mContext, "read_tabloid_article_details");
          switch (data.targetType) {
            case 1:
              if (!TextUtils.isEmpty(data.url)) {
                ToolInformationDetailActivity.start(mContext, data.url, data.targetData, data.title, data.thumb);
              }
              break;
            // Type 5 passes the url through getFormatUserIdString before opening it; an empty url
            // opens nothing.
            case 5:
              if (!TextUtils.isEmpty(data.url)) {
                String url = WebViewUtil.getFormatUserIdString(data.url);
                VideoWebActivity.start(mContext, data.title, url);
              }
              break;
            // Unlike types 1 and 5, there is no url check: this screen uses only targetData and
            // title.
            case 15:
              ToolKnowledgeDetailActivity.start(mContext, data.targetData, data.title);
              break;
          }
        }
      }
    });

    recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
      @Override
      public boolean onFling(int velocityX, int velocityY) {
        // Returning true marks the fling as handled, so RecyclerView does not run its own fling.
        return flingBlocked;
      }
    });
  }

  @Override
  public void setData(List<HomeNurtureTabloidItemBean> list) {
    hasData = true;
    // A null or empty first page clears the rows and shows the tabloid no-data layout. A short
    // page ends paging at once: if PAGE_COUNT were 10, a page of 7 ends it while a page of 10
    // leaves load-more open.
    if (list != null && list.size() != 0) {
      adapter.setNewData(list);
      if (list.size() < Constants.PAGE_COUNT) {
        adapter.loadMoreEnd();
      }
    } else {
      adapter.getData().clear();
      adapter.setEmptyView(R.layout.layout_no_data_home_nurture_tabloid, (ViewGroup) recyclerView.getParent());
    }
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void setMoreData(List<HomeNurtureTabloidItemBean> list) {
    if (list != null && list.size() != 0) {
      adapter.addData(list);
      // Only an exactly full page keeps load-more open; a short or empty page marks the end, so
      // the adapter stops requesting more.
      if (list.size() == Constants.PAGE_COUNT) {
        adapter.loadMoreComplete();
      } else {
        adapter.loadMoreEnd();
      }
    } else {
      adapter.loadMoreEnd();
    }
  }

  @Override
  public void showError(int errorCode, String msg) {
    ToastUtils.showToast(msg);
    // With no rows, the no-data layout replaces the list. With rows, only a load-more in progress
    // is marked failed, and a failed refresh leaves the existing rows in place.
    if (adapter.getData().size() == 0) {
      adapter.setEmptyView(R.layout.layout_no_data_home_nurture_tabloid, (ViewGroup) recyclerView.getParent());
      recyclerView.setAdapter(adapter);
    } else {
      if (adapter.isLoading()) {
        adapter.loadMoreFail();
      }
    }
  }

  @Override
  public void showProgress() {
    // The indicator is touched only while pull-to-refresh is enabled, so no spinner appears while
    // flinging is blocked.
    if (swipeRefreshLayout != null && swipeRefreshLayout.isEnabled() && !swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(true);
    }
  }

  @Override
  public void dismissProgress() {
    if (swipeRefreshLayout != null && swipeRefreshLayout.isEnabled() && swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onLoadMoreRequested() {
    mPresenter.getMoreData();
  }

  @Override
  public void setFlingState(boolean needStop) {
    flingBlocked = needStop;
    if (flingBlocked) {
      RecyclerViewHelper.moveToPosition(recyclerView, 0);
    }
    SwipeRefreshHelper.enableRefresh(swipeRefreshLayout, !needStop);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      ApiManager.getInstance().dmpEvent(mContext, "enter_tabloid_pages");
      // needRefresh is cleared before the reload, so one request causes one reload. A request made
      // before the first data arrives stays pending.
      if (hasData && needRefresh) {
        needRefresh = false;
        mPresenter.getData();
      }
    }
  }

  @Override
  public void setNeedRefresh() {
    needRefresh = true;
  }

  @Override
  public void onRefresh() {
    mPresenter.getData();
  }
}
