/*
 * Shows recipe search results for a keyword taken from the launching intent, and lets the user
 * search again, pull to refresh and page further. Every load goes through loadRecipes, whose type
 * argument picks the behaviour: 0 replaces the list or shows a no-data or error view behind a
 * progress dialog, 1 replaces it under the refresh spinner, and 2 appends the next page through
 * the adapter's load-more footer. The inherited mCurrentPage holds the last page that loaded, so
 * load-more asks for the one after it. Tapping a result opens its recipe detail by id.
 */
package com.welrefen.app.activity.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.DietaryRecipesDetailActivity;
import com.welrefen.app.adapter.home.MealSearchListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiSearch;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.home.MealSearchListBean;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.widget.CleanableEditText;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：膳食推荐Search界面
 */
public class MealSearchDetailActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  /**
   * layout
   */
  private SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView recyclerView;
  private CleanableEditText searchEdit;
  private MealSearchListAdapter adapter;

  /**
   * The term sent with every request. It comes from the intent extra and is replaced only by a
   * non-empty submitted search, so refresh and load-more keep querying the last accepted term.
   */
  private String keyword;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_meal_search_list;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    mActionBarHelper.setDisplayHomeAsUpEnabled(false);
    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    searchEdit = (CleanableEditText) findViewById(R.id.search_edit);

    keyword = getIntent().getStringExtra("keyword");
    searchEdit.setText(keyword);

    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider_color)
        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());
  }

  @Override
  protected void initData() {
    // Starts with no data, and the first load fills it. initListeners dereferences it, so it has
    // to exist before that method runs.
    adapter = new MealSearchListAdapter(null);
    recyclerView.setAdapter(adapter);
    adapter.setOnLoadMoreListener(this, recyclerView);
    // type: 0 初始加载, 1 刷新, 2 加载更多
    loadRecipes(keyword, 1, 0);
  }

  @Override
  protected void initListeners() {
    searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a query. Returning false for other actions
        // leaves their default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          doSearch();
          return true;
        } else {
          return false;
        }
      }
    });

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MealSearchListBean.ListEntity data = (MealSearchListBean.ListEntity) adapter.getData().get(position);
        if (data != null) {
          Bundle bundle = new Bundle();
          bundle.putInt("args_id", data.id);
          openActivity(DietaryRecipesDetailActivity.class, bundle);
        }
      }
    });
  }

  private void doSearch() {
    // Trimmed so that a query of only spaces counts as empty and shows the hint toast instead of
    // sending a request.
    String keyword = searchEdit.getText().toString().trim();
    if (TextUtils.isEmpty(keyword)) {
      showToast(R.string.search_hint);
    } else {
      this.keyword = keyword;
      loadRecipes(this.keyword, 1, 0);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_meal_search, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_modify) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onRefresh() {
    loadRecipes(keyword, 1, 1);
  }

  private void loadRecipes(String keyword, final int page, final int type) {
    ApiSearch apiSearch = new ApiSearch(keyword, String.valueOf(page), String.valueOf(20));
    ApiHttpUtils.post("http://api.example/index.php/V3/Recipe/getRecipeListByKey", this, GsonConvertUtil.toJson(apiSearch), new JsonCallback<ApiResponse<MealSearchListBean>>() {
      @Override public void onAfter(ApiResponse<MealSearchListBean> o, Exception e) {
        // Runs after both success and error, so the dialog shown for type 0 and the refresh
        // spinner are cleared whatever the outcome.
        dismissLoadingProgressDialog();
        if (swipeRefreshLayout.isRefreshing()) {
          swipeRefreshLayout.setRefreshing(false);
        }
      }

      @Override public void onSuccess(ApiResponse<MealSearchListBean> o, Call call, Response response) {
        if (o != null) {
          if (o.code == ApiConstants.SUCCESS && o.data != null) {
            // The page counter moves on for every successful load except a refresh that came back
            // without a list. Example: with mCurrentPage at 1, load-more asks for page 2. An
            // answer with 20 items sets it to 2 and appends them, and an answer with no items also
            // sets it to 2 but ends load-more.
            if (type != 1 || o.data.list != null) {
              mCurrentPage = page;
            }
            if (type == 0) {
              showSearchResults(o.data);
            } else if (type == 1) {
              if (o.data.list != null) {
                adapter.setNewData(o.data.list);
                // A refresh starts paging over, so load-more is switched back on in case an empty
                // page had ended it.
                adapter.setEnableLoadMore(true);
                adapter.removeAllFooterView();
              }
            } else if (type == 2) {
              if (o.data.list != null) {
                int size = o.data.list.size();
                if (size > 0) {
                  adapter.addData(o.data.list);
                  adapter.loadMoreComplete();
                } else {
                  adapter.loadMoreEnd();
                }
              } else {
                // A missing list only clears the footer's loading state. mCurrentPage has already
                // advanced, so the next load-more asks for the page after this one.
                adapter.loadMoreComplete();
              }
            }
          } else {
            showToast(o.msg);
            if (type == 2) {
              adapter.loadMoreFail();
            }
          }
        } else {
          showToast(R.string.response_error);
          if (type == 2) {
            adapter.loadMoreFail();
          }
        }
      }

      @Override public void onError(Call call, Response response, Exception e) {
        // A failed first load or new search replaces the list with the error view. A failed
        // refresh keeps the current list, and onAfter stops its spinner.
        if (type == 0) {
          showStateView(R.layout.layout_load_error);
        } else {
          if(adapter != null && type == 2) {
            adapter.loadMoreFail();
          }
        }
      }

      @Override public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // Only type 0 shows the blocking dialog. Refresh has its spinner and load-more has its
        // footer.
        if (type == 0) {
          showLoadingProgressDialog();
        }
      }
    });
  }

  private void showSearchResults(MealSearchListBean searchListBean) {
    if (searchListBean.list != null && searchListBean.list.size() > 0) {
      adapter.setNewData(searchListBean.list);
      recyclerView.setAdapter(adapter);
    } else {
      showStateView(R.layout.layout_common_state_no_data);
    }
  }

  private void showStateView(int resourceId) {
    // Emptying the adapter's own list lets the empty view show. Setting the adapter again makes
    // the RecyclerView drop its item views and rebind.
    adapter.getData().clear();
    View emptyView = LayoutInflater.from(this).inflate(resourceId, (ViewGroup) recyclerView.getParent(), false);
    adapter.setEmptyView(emptyView);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onLoadMoreRequested() {
    // Example: once page 3 has loaded, this requests page 4 with type 2.
    loadRecipes(keyword, mCurrentPage + 1, 2);
  }
}
