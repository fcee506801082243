/*
 * Shows a list of rows of several types, loaded by the presenter and reloaded by pull-down, and
 * routes taps through two listeners. Child clicks handle a row's "more" view and "change" button.
 * Custom item clicks carry the row type and open a web page or column screen, or start a bedtime
 * story. A bedtime story first goes through checkAudioPermissions, and grantedPermission either
 * starts playback or shows a toast. Fling and pull-to-refresh are switched together, in opposite
 * states, by setFlingState.
 */
package com.welrefen.app.module.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.BedtimeStoryPlayingActivity;
import com.welrefen.app.activity.video.VideoColumnActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.home.video.HomeStoryIndexBean;
import com.welrefen.app.model.bean.home.video.HomeStoryListBean;
import com.welrefen.app.model.bean.home.video.HomeVideoTitleBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.tool.BedtimeItemBean;
import com.welrefen.app.module.home.adapter.HomeStoryListAdapter;
import com.welrefen.app.module.home.adapter.OnCustomItemClickListener;
import com.welrefen.app.module.home.contract.HomeStoryListContract;
import com.welrefen.app.module.home.presenter.HomeStoryListPresenter;
import com.welrefen.app.module.video.activity.StoryAlbumIndexActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 首页 - 启蒙
 */

public class HomeStoryFragment extends BaseMvpFragment<HomeStoryListPresenter>
    implements SwipeRefreshLayout.OnRefreshListener, HomeStoryListContract.View {

  private SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView recyclerView;

  private HomeStoryListAdapter adapter;

  /**
   * While true, the fling listener consumes every fling. It starts blocked, alongside
   * pull-to-refresh starting disabled.
   */
  private boolean flingBlocked = true;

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
    swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
    SwipeRefreshHelper.init(swipeRefreshLayout, this);
    SwipeRefreshHelper.enableRefresh(swipeRefreshLayout, false);
    recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
    adapter = new HomeStoryListAdapter(null);

    RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
    mPresenter.getData();
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          // The "more" view's row is read as a HomeVideoTitleBean. Its typeId picks the album list
          // and is appended to the event name, so typeId 3 logs "to_video_list_3".
          case R.id.more:
            HomeVideoTitleBean item = (HomeVideoTitleBean) adapter.getItem(position);
            if (item != null) {
              StoryAlbumIndexActivity.start(mContext, item.title, item.typeId);
              ApiManager.getInstance().dmpEvent(mContext, "to_video_list_" + item.typeId);
            }
            break;
          case R.id.change_btn:
            // Passes the position one before the button's row, not the button's own position.
            // setRandomStory uses whatever position it is given directly as an adapter index.
            mPresenter.getStory(position - 1);
            ApiManager.getInstance().dmpEvent(mContext, "bedtime_stories_change");
            break;
        }
      }
    });
    adapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position, int type) {
        // Each custom click reads a VideoItemBean. Grid and album rows both open the url after
        // getFormatUserIdString, and column rows open by id.
        VideoItemBean item = (VideoItemBean) adapter.getItem(position);
        if (item != null) {
          String url;
          switch (type) {
            case HomeStoryListAdapter.TYPE_STORY_GRID:
              url = WebViewUtil.getFormatUserIdString(item.url);
              VideoWebActivity.start(mContext, item.title, url);
              break;
            case HomeStoryListAdapter.TYPE_COLUMN:
              VideoColumnActivity.start(mContext, item.title, item.id);
              ApiManager.getInstance().dmpEvent(mContext, "to_column_details_page");
              break;
            case HomeStoryListAdapter.TYPE_ALBUM:
              url = WebViewUtil.getFormatUserIdString(item.url);
              VideoWebActivity.start(mContext, item.title, url);

              break;
            case HomeStoryListAdapter.TYPE_BEDTIME:
              // RxPermissions is built on the hosting activity. grantedPermission receives a
              // VideoItemBean with the outcome, which is why the item goes along with the request.
              mPresenter.checkAudioPermissions(new RxPermissions(mActivity), item);
              ApiManager.getInstance().dmpEvent(mContext, "listen_bedtime_stories");
              break;
          }
        }
      }
    });

    recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
      @Override
      public boolean onFling(int velocityX, int velocityY) {
        return flingBlocked;
      }
    });
  }

  @Override
  public void setData(HomeStoryIndexBean bean) {
    // A null or empty formatDataList clears the rows and shows the small no-data layout instead of
    // the list.
    if (bean.formatDataList != null && bean.formatDataList.size() != 0) {
      adapter.setNewData(bean.formatDataList);
    } else {
      adapter.getData().clear();
      adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) recyclerView.getParent());
    }
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void showError(int errorCode, String msg) {
    ToastUtils.showToast(msg);
    // With no rows, the error layout replaces the list. With rows, they stay as they are and the
    // load-more footer is marked failed.
    if (adapter.getData().size() == 0) {
      adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
      recyclerView.setAdapter(adapter);
    } else {
      adapter.loadMoreFail();
    }
  }

  @Override
  public void showProgress() {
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
  public void setRandomStory(HomeStoryListBean<VideoItemBean> bean, int position) {
    // Only that row's list is replaced and only that position is redrawn; when getItem yields
    // null, nothing changes.
    HomeStoryListBean item = (HomeStoryListBean) adapter.getItem(position);
    if (item != null) {
      item.list = bean.list;
      adapter.notifyItemChanged(position);
    }
  }

  @Override
  public void grantedPermission(boolean success, VideoItemBean item) {
    if (success) {
      BedtimeItemBean bean = new BedtimeItemBean();
      // id and click arrive as strings and are parsed to int, so text that is not a decimal
      // integer throws NumberFormatException here. short_desc is copied into introduce.
      bean.id = Integer.parseInt(item.id);
      bean.title = item.title;
      bean.introduce = item.short_desc;
      bean.child_num = item.child_num;
      bean.picture = item.picture;
      bean.click = Integer.parseInt(item.click);
      bean.child_play_list = item.child_play_list;
      BedtimeStoryPlayingActivity.start(mContext, item.title, bean);
    } else {
      // On refusal, nothing is played and only the permission message is shown.
      ToastUtils.showToast(getString(R.string.play_audio_need_storage_permission));
    }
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
  public void onRefresh() {
    mPresenter.getData();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible only logs the event; unlike pull-down, it never reloads.
    if (isVisibleToUser) {
      ApiManager.getInstance().dmpEvent(mContext, "enter_enlightenment_page");
    }
  }
}
