/*
 * Shows the dietary guideline index for one guideline id, adds a recommended-ingredients row at
 * the end when the response has ingredients, and opens a category screen for a tapped row.
 * loadIndex fetches the index through ApiManager. Initial loads (type 0) show a progress dialog,
 * while refreshes (type 1) use the swipe spinner. Cached and network responses both go through
 * handleLoaded and showIndex. The id and title come from the arguments in onCreate, and pending
 * requests are cancelled when the view is destroyed.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.DietaryGuidelinesCateActivity;
import com.welrefen.app.adapter.tool.DietaryGuidelinesAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.model.tool.DietaryGuideListBean;
import com.welrefen.app.model.tool.DietaryIndexBean;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DietaryGuidelinesFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener {

  public static final String ARGS_ID = "args_id";
  public static final String ARGS_TITLE = "args_title";
  private RecyclerView recyclerView;
  private SwipeRefreshLayout refreshLayout;
  private DietaryGuidelinesAdapter adapter;
  private int guidelineId;
  private String title;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getInt returns 0 when ARGS_ID is absent, and that 0 is then requested as the id.
    guidelineId = getArguments().getInt(ARGS_ID);
    title = getArguments().getString(ARGS_TITLE);
  }

  @Override
  protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_dietary_guidelines, container, false);
  }

  @Override protected void initData(View view) {
    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.divider_color)
            .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
            .build());
    adapter = new DietaryGuidelinesAdapter(null);
    recyclerView.setAdapter(adapter);
    //加载初始化数据
    loadIndex(0, guidelineId);

    // Copies all current rows into an ArrayList for the bundle, including the added ingredients
    // row when present, together with the tapped position and this fragment's title.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Bundle bundle = new Bundle();
        ArrayList<DietaryGuideListBean> beanList = new ArrayList<>();
        beanList.addAll(adapter.getData());
        bundle.putParcelableArrayList("args_data", beanList);
        bundle.putInt("args_position", i);
        bundle.putString("args_title", title);
        openActivity(DietaryGuidelinesCateActivity.class, bundle);
      }
    });
  }

  @Override public void onRefresh() {
    loadIndex(1, guidelineId);
  }

  /**
   * @param loadType 0为初始化加载 1为下拉刷新
   */
  private void loadIndex(final int loadType, int id) {
    ApiManager.getInstance()
        .getDietaryIndex(this, id, new JsonCallback<ApiResponse<DietaryIndexBean>>() {

          // The load type picks the indicator: a progress dialog for the first load and the swipe
          // spinner otherwise. onAfter hides the same one.
          @Override public void onBefore(BaseRequest request) {
            super.onBefore(request);
            if (loadType == 0) {
              showLoadingProgressDialog();
            } else {
              if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
              }
            }
          }

          @Override public void onAfter(ApiResponse<DietaryIndexBean> response, Exception e) {
            if (loadType == 0) {
              dismissLoadingProgressDialog();
            } else {
              if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
              }
            }
          }

          @Override public void onSuccess(ApiResponse<DietaryIndexBean> responseData, Call call,
              Response response) {
            handleLoaded(responseData, call);
          }

          // Any request error shows the no-data layout rather than a toast, for both load types.
          @Override public void onError(Call call, Response response, Exception e) {
            adapter.setEmptyView(R.layout.layout_dietary_guidelines_no_data,
                (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
          }

          // A cached response is rendered the same way as a network one; when both arrive, the
          // later call sets the adapter again.
          @Override public void onCacheSuccess(ApiResponse<DietaryIndexBean> dietaryIndexBeanApiResponse, Call call) {
            super.onCacheSuccess(dietaryIndexBeanApiResponse, call);
            handleLoaded(dietaryIndexBeanApiResponse, call);
          }

          // Null bodies are ignored; a non-success code shows the server message and keeps the
          // current rows.
          private void handleLoaded(ApiResponse<DietaryIndexBean> responseData, Call call) {
            if (responseData == null) {
              return;
            }
            if (responseData.code == ApiConstants.SUCCESS) {
              showIndex(responseData.data);
            } else {
              showToast(responseData.msg);
            }
          }
        });
  }

  /**
   * Null index data leaves the list unchanged. guideList is copied, so it must be non-null, and
   * the copy keeps the added row out of the response object.
   */
  private void showIndex(DietaryIndexBean dietaryIndexBean) {
    if (dietaryIndexBean != null) {
      List<DietaryGuideListBean> guideList = new ArrayList<>(dietaryIndexBean.guideList);
      if (dietaryIndexBean.guideIngredients != null
          && dietaryIndexBean.guideIngredients.size() > 0) {
        DietaryGuideListBean listBean = new DietaryGuideListBean();
        // For example, 3 guides plus a non-empty ingredient list give 4 rows, the last of type 2,
        // titled with the recommend string and carrying the ingredients.
        listBean.type = 2;
        //手动添加一个title字段
        listBean.title = getString(R.string.dietary_guidelines_recommend);
        listBean.guideIngredients = dietaryIndexBean.guideIngredients;
        guideList.add(listBean);
      }
      // With no rows at all, stale rows are cleared first, because the adapter shows its empty
      // view only when its data is empty.
      if (guideList.size() == 0) {
        if (adapter.getData().size() > 0) {
          adapter.getData().clear();
        }
        adapter.setEmptyView(R.layout.layout_dietary_guidelines_no_data,
            (ViewGroup) recyclerView.getParent());
      } else {
        adapter.setNewData(guideList);
      }
      recyclerView.setAdapter(adapter);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Cancels through the same ApiManager that sent the request, once the views its callbacks
    // touch are gone.
    ApiManager.getInstance().cancelTag(this);
  }
}
