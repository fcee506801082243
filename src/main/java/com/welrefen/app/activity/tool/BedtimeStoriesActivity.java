/*
 * Lists bedtime audio stories of one fixed type and reloads them on pull to refresh. Each load
 * shows a progress dialog, then fills the adapter, or puts a no-data view or an error view in the
 * list's place. Tapping a story first asks for external storage permission, and the player screen
 * opens with that story only if the permission is granted.
 */
package com.welrefen.app.activity.tool;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.ToolBedtimeStoriesAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiBedtimeList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.tool.BedtimeIndexBean;
import com.welrefen.app.model.tool.BedtimeItemBean;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能: 睡前故事列表
 */
public class BedtimeStoriesActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * The only type ever requested, both on first load and on refresh.
   */
  private static final String DEFAULT_TYPE = "3";
  private SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView recyclerView;
  private ToolBedtimeStoriesAdapter adapter;
  private RxPermissions permissions;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bedtime_stories;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.transparent)
        .size(getResources().getDimensionPixelSize(R.dimen.margin_5)).build());
  }

  @Override
  protected void initData() {
    // Starts empty, and loadPlayList fills it when its response arrives.
    adapter = new ToolBedtimeStoriesAdapter(null);
    recyclerView.setAdapter(adapter);
    loadPlayList(DEFAULT_TYPE);
  }

  @Override
  protected void initListeners() {
    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        final BedtimeItemBean item = (BedtimeItemBean) adapter.getData().get(position);
        // Created on the first tap and reused after that. The request is handed to addSubscribe
        // with the result consumer.
        if (permissions == null) {
          permissions = new RxPermissions(BedtimeStoriesActivity.this);
        }
        addSubscribe(permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new Consumer<Boolean>() {
              @Override
              public void accept(Boolean granted) throws Exception {
                if (granted) {
                  Bundle bundle = new Bundle();
                  // The whole item is passed as a Serializable under data, and its title under
                  // content.
                  bundle.putSerializable("data", item);
                  bundle.putString("content", item.title);
                  openActivity(BedtimeStoryPlayingActivity.class, bundle);
                } else {
                  ToastUtils.showToast(getString(R.string.play_audio_need_storage_permission));
                }
              }
            }));
      }
    });
  }

  @Override public void onRefresh() {
    // The spinner is stopped at once, because the progress dialog from onBefore covers the load
    // instead.
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
    loadPlayList(DEFAULT_TYPE);
  }

  private void loadPlayList(String type) {
    ApiBedtimeList requestArgs = new ApiBedtimeList(type);
    ApiHttpUtils.post("http://api.example/index.php/V3/Audio/getBedTimePlayList", this, GsonConvertUtil.toJson(requestArgs), new JsonCallback<ApiResponse<BedtimeIndexBean>>() {
      @Override public void onAfter(ApiResponse<BedtimeIndexBean> o, Exception e) {
        dismissLoadingProgressDialog();
      }

      @Override public void onSuccess(ApiResponse<BedtimeIndexBean> o, Call call, Response response) {
        if (o != null) {
          if (o.code == ApiConstants.SUCCESS) {
            // A successful response with a non-empty list replaces the items. An empty list clears
            // them so that the no-data view shows.
            if (o.data.list.size() > 0) {
              adapter.setNewData(o.data.list);
            } else {
              adapter.getData().clear();
              adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
            }
            // Setting the adapter again makes the RecyclerView drop its item views and rebind from
            // the adapter.
            recyclerView.setAdapter(adapter);
          } else {
            // A non-success code only shows the server message and leaves the list as it was.
            showToast(o.msg);
          }
        } else {
          // A response that parsed to null is handled like a failed request, so the error view
          // shows with a null exception.
          onError(call ,response ,null);
        }
      }

      @Override public void onError(Call call, Response response, Exception e) {
        adapter.getData().clear();
        // The data is cleared so that the error layout, set as the empty view, becomes visible.
        adapter.setEmptyView(R.layout.layout_note_comment_detail_error, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
      }

      @Override public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // Shown for every load, including refreshes, and dismissed in onAfter.
        showLoadingProgressDialog();
      }
    });
  }
}
