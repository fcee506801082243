/*
 * Shows one category of workshop entries as a paged list with pull-to-refresh and load-more, and
 * opens a detail screen when an entry is tapped. Every request sends the category id from the
 * arguments with a page number. loadPage is the single entry point, and its loadType (0 initial, 1
 * refresh, 2 load more) decides how the shared callback updates the adapter and the spinner.
 * mCurrentPage advances only after a successful response that carries a list, so load-more asks
 * for the page after the last one that actually arrived. Pending requests are cancelled when the
 * fragment is destroyed.
 */
package com.welrefen.app.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.welrefen.app.adapter.home.MotherWorkshopCategoryAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiToolOtherInformationCategory;
import com.welrefen.app.model.home.MotherWorkshopItemModel;
import com.welrefen.app.model.home.MotherWorkshopListModel;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

public class WorkshopCategoryFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  //分类id的标志
  public static final String INTENT_CATE_ID = "cate_id";
  private RecyclerView recyclerView;
  private SwipeRefreshLayout refreshLayout;
  private MotherWorkshopCategoryAdapter adapter;
  /**
   * Category id taken from the arguments in onCreate and reused by every loadPage call, including
   * refresh and load-more.
   */
  private String cateId;

  @Override protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_mother_workshop_category, container, false);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The arguments must be set, because getArguments() returns null otherwise and this line
    // throws; a missing key leaves cateId null.
    cateId = getArguments().getString(INTENT_CATE_ID);
  }

  @Override protected void initData(View view) {
    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
    // The adapter starts with no rows; they arrive through setNewData or addData once a response
    // succeeds.
    adapter = new MotherWorkshopCategoryAdapter(null);
    // Load-more requests from the adapter go to onLoadMoreRequested, which asks for mCurrentPage +
    // 1.
    adapter.setOnLoadMoreListener(this);
    recyclerView.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.divider_color)
            .marginResId(R.dimen.home_padding, R.dimen.home_padding)
            .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
            .build());
    // Initial load of page 1; type 0 shows the spinner in onBefore and, on failure, the error
    // layout instead of a toast.
    loadPage(cateId, 1, 0);

    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The position indexes the adapter's data list, so the cast expects every row to be a
        // MotherWorkshopItemModel.
        MotherWorkshopItemModel itemModel =
            (MotherWorkshopItemModel) adapter.getData().get(i);
        // The detail screen gets a web address built from the stored user id ("0" when none is
        // saved) and the item id, plus the item's title, description and thumbnail.
        Bundle bundle = new Bundle();
        //拼接h5连接
        String url = "http://api.example/index.php/V3/Beanmother/beanmotherInfo?"
            + "uid="
            + SpUtil.getInstance().getString("user_id", "0")
            + "&id="
            + itemModel.id;
        bundle.putString("url", url);
        bundle.putString("content", itemModel.title);
        bundle.putString(WorkStudioDetailActivity.INTENT_CONTENT, itemModel.jbb_desc);
        bundle.putString("thumb", itemModel.thumb);
        openActivity(WorkStudioDetailActivity.class, bundle);
      }
    });
  }

  /**
   * Reloads page 1; on success the rows are replaced, load-more is reopened and footers are
   * dropped.
   */
  @Override public void onRefresh() {
    loadPage(cateId, 1, 1);
  }

  @Override public void onLoadMoreRequested() {
    loadPage(cateId, mCurrentPage + 1, 2);
  }

  /**
   * @param loadType 0为初始化加载 1为下拉刷新 2为上拉加载更多
   */
  private void loadPage(String cateId, final int page, final int loadType) {
    // The request body is this object serialized to JSON, built from the category id, 20 and the
    // requested page.
    ApiToolOtherInformationCategory category =
        new ApiToolOtherInformationCategory(cateId, 20, page);
    String url = "http://api.example/index.php/V3/Beanmother/beanmotherList";
    ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(category),
        new JsonCallback<ApiResponse<MotherWorkshopListModel>>() {

          // Only initial and refresh loads start the spinner, because load-more uses the adapter's
          // load-more view. The isRefreshing check skips starting an animation that the swipe
          // gesture already began.
          @Override public void onBefore(BaseRequest request) {
            if (loadType == 0 || loadType == 1) {
              if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
              }
            }
          }

          // Runs after the request ends either way, so the spinner is cleared for every load type.
          @Override public void onAfter(ApiResponse<MotherWorkshopListModel> response,
              Exception e) {
            super.onAfter(response, e);
            if (refreshLayout.isRefreshing()) {
              refreshLayout.setRefreshing(false);
            }
          }

          @Override
          public void onSuccess(ApiResponse<MotherWorkshopListModel> responseData, Call call,
              Response response) {
            // A null body changes nothing on screen; only a pending load-more is marked as failed.
            if (responseData == null) {
              if (loadType == 2) adapter.loadMoreFail();
              return;
            }
            // A non-zero code changes nothing on screen apart from failing a pending load-more. The
            // spinner is still cleared by onAfter.
            if (responseData.code == ApiConstants.SUCCESS) {
              handleLoaded(response, responseData, call);
            } else if (loadType == 2) {
              adapter.loadMoreFail();
            }
          }

          // A failed initial load replaces the list with the error layout. Later failures keep the
          // current rows and pick a toast by whether the device has a network connection.
          @Override public void onError(Call call, Response response, Exception e) {
            if (loadType == 0) {
              adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) recyclerView.
                  getParent());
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

          // Updates the adapter only when both data and its list are present; otherwise the page
          // counter and the rows stay unchanged.
          private void handleLoaded(Response response,
              ApiResponse<MotherWorkshopListModel> responseData, Call call) {
            if (responseData == null) {
              return;
            }

            if (responseData.data != null && responseData.data.list != null) {
              // Recorded before branching, so the next load-more asks for the page after this one.
              mCurrentPage = page;
              //初次加载
              if (loadType == 0) {
                // Neither the initial branch nor the refresh branch calls loadMoreComplete or
                // loadMoreEnd.
                showList(responseData.data);
              } else if (loadType == 1) {//刷新
                // Load-more is re-enabled because an earlier loadMoreEnd may have closed it.
                // showList then sets the same list again, or swaps in the empty view when the list
                // is empty.
                adapter.setNewData(responseData.data.list);
                adapter.setEnableLoadMore(true);
                adapter.removeAllFooterView();
                showList(responseData.data);
              } else if (loadType == 2) {
                // For example, with totalPage 3, page 2 appends and keeps load-more open, and page
                // 3 appends and ends it.
                adapter.addData(responseData.data.list);
                if (page < responseData.data.totalPage) {
                  adapter.loadMoreComplete();
                } else {
                  adapter.loadMoreEnd();
                }
              }
            }
          }
        });
  }

  /**
   * 显示列表数据
   */
  private void showList(MotherWorkshopListModel result) {
    // A null or empty list shows the no-data layout, inflated against the RecyclerView's parent.
    if (result.list != null && result.list.size() > 0) {
      adapter.setNewData(result.list);
    } else {
      adapter.setEmptyView(R.layout.layout_common_state_no_data,
          (ViewGroup) recyclerView.getParent());
    }
    recyclerView.setAdapter(adapter);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Passes the same fragment object that each post call received, so pending requests keyed on
    // it can be cancelled.
    ApiHttpUtils.cancelTag(this);
  }
}
