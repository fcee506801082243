/*
 * Shows a paged list of baby food entries loaded from an endpoint path given in the fragment
 * arguments, with pull-to-refresh, a next-page path and a header holding an attention note.
 * loadPage takes a page and a loadType (0 initial, 1 refresh, 2 load more). The shared callback
 * uses loadType to choose between showing the first page, replacing rows or appending them.
 * foodList mirrors the rows given to the adapter: refresh clears and refills it, other loads
 * append to it, and onDestroy clears it. mCurrentPage holds the last page that arrived, and
 * onClick requests the next one.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.ToolBabyFoodAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiToolBabyFood;
import com.welrefen.app.model.tool.BabyFood;
import com.welrefen.app.model.tool.BabyFoodAttention;
import com.welrefen.app.model.tool.BabyFoodList;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BabyFoodCategoryFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

  private RecyclerView recyclerView;
  private SwipeRefreshLayout swipeLayout;
  private ToolBabyFoodAdapter adapter;
  /**
   * Endpoint path read from the "url" argument and appended to a fixed base address on each
   * request.
   */
  private String url;
  /**
   * Copy of every row handed to the adapter, kept in step with its setNewData and addData calls.
   */
  private List<BabyFoodList> foodList;

  @Override protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_tool_baby_food, container, false);
  }

  @Override protected void initData(View view) {
    foodList = new ArrayList<>();
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
    swipeLayout.setOnRefreshListener(this);
    swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
        .colorResId(R.color.divider_color)
        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)) .build());
    adapter = new ToolBabyFoodAdapter(null);
    adapter.openLoadAnimation();
    adapter.setOnLoadMoreListener(this);
    // Keeps the header and footer visible even while the empty view shows, so the attention header
    // can stay on screen with no rows.
    adapter.setHeaderFooterEmpty(true, true);
    recyclerView.setAdapter(adapter);
    // Read before the first loadPage, because every request builds its address from it.
    url = getArguments().getString("url");
    //加载初始化数据
    loadPage(1, 0);
  }

  @Override public void onRefresh() {
    loadPage(1, 1);
  }

  /**
   * Requests the page after the last one loaded, as type 2, so the rows are appended.
   */
  @Override public void onClick(View v) {
    loadPage(mCurrentPage + 1, 2);
  }

  @Override public void onLoadMoreRequested() { }

  /**
   * @param page 范围
   * @param loadType 0为初始化加载 1为下拉刷新 2为上拉加载更多
   */
  private void loadPage(final int page, final int loadType) {
    // Request body serialized to JSON, built from 20 and the page number.
    ApiToolBabyFood apiToolBabyFood = new ApiToolBabyFood(20, page);
    ApiHttpUtils.post("http://api.example/index.php/V3/" + url, this,GsonConvertUtil.toJson(apiToolBabyFood),
        new JsonCallback<ApiResponse<BabyFood>>() {
          // Only initial and refresh loads start the spinner; the isRefreshing check skips
          // restarting one that the swipe gesture began.
          @Override public void onBefore(BaseRequest request) {
            if (loadType == 0 || loadType == 1) {
              if (!swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(true);
              }
            }
          }

          @Override
          public void onAfter(ApiResponse<BabyFood> response, Exception e) {
            super.onAfter(response, e);
            if (swipeLayout.isRefreshing()) {
              swipeLayout.setRefreshing(false);
            }
          }

          @Override
          public void onSuccess(ApiResponse<BabyFood> result, Call call, Response response) {
            if (result == null) {
              return;
            }
            if (result.code == ApiConstants.SUCCESS) {
              // A success without data or list changes nothing, neither the page counter nor the
              // load-more state.
              if (result.data == null || result.data.list == null) return;
              mCurrentPage = page;
              if (loadType == 0) {
                showList(result.data);
              } else if (loadType == 1) {//刷新
                // Refresh drops earlier rows from the copy too, so foodList matches the adapter
                // after the replacement.
                foodList.clear();
                foodList.addAll(result.data.list);
                adapter.setNewData(result.data.list);
                adapter.setEnableLoadMore(true);
                adapter.removeAllFooterView();
              } else if (loadType == 2) {
                if(result.data.list != null) {
                  foodList.addAll(result.data.list);
                  adapter.addData(result.data.list);
                }
              }
              // Applies to all three load types. For example, with totalPage 2, page 1 keeps
              // load-more open and page 2 ends it; a one-page result ends it right after the
              // initial load.
              if (page < result.data.totalPage) {
                adapter.loadMoreComplete();
              } else {
                adapter.loadMoreEnd();
              }
            } else {
              // Non-success codes show the server message, and only a pending load-more is also
              // marked failed.
              showToast(result.msg);
              if (loadType == 2) adapter.loadMoreFail();
            }
          }

          @Override public void onError(Call call, Response response, Exception e) {
            if (loadType == 0) {
              // Inflated without attaching to the parent, then set as the empty view, so the error
              // layout takes the list's place on a failed first load.
              View errorView = LayoutInflater.from(getActivity())
                  .inflate(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent(),
                      false);
              adapter.setEmptyView(errorView);
              recyclerView.setAdapter(adapter);
            } else {
              if (adapter != null && loadType == 2) {
                adapter.loadMoreFail();
              }
              if (NetworkUtil.isNetworkAvailable(getActivity())) {
                showToast(R.string.request_error_service);
              } else {
                showToast(R.string.request_error_network);
              }
            }
          }
        });
  }

  /**
   * 显示列表数据
   * @param babyFood Bean
   */
  private void showList(BabyFood babyFood) {
    // A non-empty first page fills both foodList and the adapter; otherwise mErrorData is shown
    // and the whole refresh layout is hidden. The attention header is added in either case.
    if (babyFood.list != null && babyFood.list.size() > 0) {
      foodList.addAll(babyFood.list);
      swipeLayout.setVisibility(View.VISIBLE);
      adapter.setNewData(babyFood.list);
      recyclerView.setAdapter(adapter);
    } else {
      mErrorData.setVisibility(View.VISIBLE);
      swipeLayout.setVisibility(View.GONE);
    }
    //显示关注提醒
    showAttention(babyFood.attention);
  }

  /**
   * 辅食关注提醒
   * @param attention bean
   */
  private void showAttention(BabyFoodAttention attention){
    // Inflated with no parent and added as an adapter header; attention must be non-null because
    // its content is read directly. Only showList calls this, so refreshes and later pages add no
    // header.
    FrameLayout headerView = (FrameLayout)LayoutInflater.from(getActivity()).inflate(R.layout.header_tool_baby_food, null);
    TextView attentionContent = (TextView)headerView.findViewById(R.id.attention_content);
    attentionContent.setText(attention.content);
    adapter.addHeaderView(headerView);
    recyclerView.setAdapter(adapter);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cancels pending requests through ApiManager, passing this fragment.
    ApiManager.getInstance().cancelTag(this);
    // Empties and releases the row copy when the fragment is destroyed.
    if (foodList != null) {
      foodList.clear();
      foodList = null;
    }
  }
}
