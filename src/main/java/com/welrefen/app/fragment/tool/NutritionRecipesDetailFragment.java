/*
 * Shows a pageable two-column grid of recipes for one type and id, fetched through
 * ApiManager.getRecipeList. newInstance stores the type and id in the arguments, onCreate reads
 * them, and initData sets up the grid and loads page 1. loadRecipes takes a mode (0 for the first
 * load, 2 for the next page; 1 is treated like 0). Cached and network responses both go through
 * the same onSuccess. Load-more is switched on only when the first result reports more than one
 * page, and each later request asks for mCurrentPage + 1. Tapping a recipe opens
 * DietaryRecipesDetailActivity with its id.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.DietaryRecipesDetailActivity;
import com.welrefen.app.adapter.tool.NutritionRecipesDetailAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.model.tool.RecipeInfoBean;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class NutritionRecipesDetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String ARGS_TYPE = "args_type";
    private static final String ARGS_ID = "args_id";

    private int type;
    private int argsId;

    private RecyclerView recyclerView;
    private NutritionRecipesDetailAdapter adapter;

    public static NutritionRecipesDetailFragment newInstance(int type, int id) {
        NutritionRecipesDetailFragment fragment = new NutritionRecipesDetailFragment();

        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE, type);
        args.putInt(ARGS_ID, id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(ARGS_TYPE);
        argsId = getArguments().getInt(ARGS_ID);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nutrition_recipes_detail, container, false);
    }

    @Override
    protected void initData(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Two cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NutritionRecipesDetailAdapter(null);
        recyclerView.setAdapter(adapter);

        // Page 1 in mode 0: the result replaces the grid contents, and a failure shows the no-data
        // layout.
        loadRecipes(type, argsId, 1, 0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecipeInfoBean.ListEntity recipe = (RecipeInfoBean.ListEntity) adapter.getData().get(position);
                if (null != recipe) {
                    Bundle bundle = new Bundle();
                    // The recipe id goes out under the key "args_id", the same string used as this
                    // fragment's own ARGS_ID.
                    bundle.putInt("args_id", recipe.id);
                    openActivity(DietaryRecipesDetailActivity.class, bundle);
                }
            }
        });
    }

    private void loadRecipes(int type, int argsId, final int page, final int loadMode) {
        ApiManager.getInstance().getRecipeList(this, type, argsId, page, new JsonCallback<ApiResponse<RecipeInfoBean>>() {
            @Override
            public void onCacheSuccess(ApiResponse<RecipeInfoBean> response, Call call) {
                super.onCacheSuccess(response, call);
                // A cached response is handled exactly like a network success but with a null raw
                // Response, so onSuccess must never use response2.
                onSuccess(response, call, null);
            }

            @Override
            public void onSuccess(ApiResponse<RecipeInfoBean> response, Call call, Response response2) {
                if (null != response) {
                    if (response.code == ApiConstants.SUCCESS) {
                        // The page counter moves on any success code, even when data is null.
                        mCurrentPage = page;

                        if (loadMode == 0 || loadMode == 1) {
                            // Modes 0 and 1 both replace the grid through showRecipes; any other
                            // mode appends.
                            showRecipes(response.data);
                        } else {
                            if (null != response.data && null != response.data.list) {
                                adapter.addData(response.data.list);
                            }
                        }

                        if (null != response.data) {
                            int totalNumber = response.data.totalNumber;
                            if (null != adapter) {
                                // The end check derives the page count from totalNumber with a
                                // page size of 20, while showRecipes uses totalPage. If
                                // getTotalPage yields 3, loading page 3 ends paging and page 2
                                // does not.
                                if (page >= getTotalPage(totalNumber, 20)) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                    } else {
                        // A non-success code shows the server's message; only a load-more request
                        // also marks its footer as failed.
                        showToast(response.msg);
                        if (loadMode == 2) {
                            adapter.loadMoreFail();
                        }
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed first load or refresh shows the no-data layout; a failed next page only
                // marks the footer as failed.
                if (loadMode == 0 || loadMode == 1) {
                    adapter.setEmptyView(R.layout.layout_nutrition_recipes_no_data, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Every load, including load-more, shows the blocking progress dialog, and onAfter
                // dismisses it.
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<RecipeInfoBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    private void showRecipes(RecipeInfoBean data) {
        if (null != data && null != data.list && data.list.size() > 0) {
            adapter.setNewData(data.list);
            // The load-more listener is attached only here, so a single-page result never triggers
            // onLoadMoreRequested.
            if (data.totalPage > 1) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        } else {
            // Null or empty data shows the same no-data layout as a failed first load.
            adapter.setEmptyView(R.layout.layout_nutrition_recipes_no_data, (ViewGroup) recyclerView.getParent());
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last successful one in mode 2, so new rows are appended.
        loadRecipes(type, argsId, mCurrentPage + 1, 2);
    }

    @Override
    public void onDestroyView() {
        // Calls cancelTag with this fragment as the tag, the same object passed to getRecipeList.
        super.onDestroyView();
        //取消网络请求
        ApiManager.getInstance().cancelTag(this);
    }
}
