package com.welrefen.app.activity.home.meal;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.home.MealEffectInfoBeanAdapter;
import com.welrefen.app.adapter.home.MealListAdapter;
import com.welrefen.app.adapter.home.MealNutrientInfoAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.home.HomeMealHistoryListModel;
import com.welrefen.app.model.home.MealHistoryDetail;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 膳食周报列表（每页 20 条）；有报告的一周点开后显示功效与营养素
 */
public class MealListActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MealListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meal_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.screens_meal_list_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        SwipeRefreshHelper.init(refreshLayout, this);
        adapter = new MealListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter, this);
    }

    @Override
    protected void initData() {
        loadPage(INDEX_PAGE);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeMealHistoryListModel.HomeMealHistoryList item = (HomeMealHistoryListModel.HomeMealHistoryList) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if ("1".equals(item.has_detail)) {
                    loadDetail(item);
                } else {
                    showToast(R.string.meal_task_not_now_week);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadPage(INDEX_PAGE);
    }

    @Override
    public void onLoadMoreRequested() {
        loadPage(mCurrentPage + PAGE_INCREASE);
    }

    private void loadPage(final int page) {
        ApiManager.getInstance().getHistoryList(this, page, new JsonCallback<ApiResponse<HomeMealHistoryListModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (page == INDEX_PAGE) {
                    SwipeRefreshHelper.controlRefresh(refreshLayout, true);
                }
            }

            @Override
            public void onSuccess(ApiResponse<HomeMealHistoryListModel> result, Call call, Response response) {
                if ((result == null || result.code != ApiConstants.SUCCESS) && page != INDEX_PAGE) {
                    adapter.loadMoreFail();
                }
                if (result == null) {
                    showToast(R.string.response_error);
                } else if (result.code != ApiConstants.SUCCESS) {
                    showToast(result.msg);
                } else {
                    mCurrentPage = page;
                    showPage(page, result.data == null ? null : result.data.list);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
                if (page == INDEX_PAGE) {
                    adapter.getData().clear();
                    adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(ApiResponse<HomeMealHistoryListModel> result, Exception e) {
                SwipeRefreshHelper.controlRefresh(refreshLayout, false);
            }
        });
    }

    void showPage(int page, List<HomeMealHistoryListModel.HomeMealHistoryList> list) {
        boolean empty = list == null || list.isEmpty();
        if (page == INDEX_PAGE) {
            if (empty) {
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
                adapter.notifyDataSetChanged();
                return;
            }
            adapter.setNewData(list);
        } else if (!empty) {
            adapter.addData(list);
        }
        if (empty || list.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void loadDetail(final HomeMealHistoryListModel.HomeMealHistoryList item) {
        String uid = SpUtil.getInstance().getString("user_id", "0");
        ApiManager.getInstance().getHistoryDetail(this, uid, item.id, new JsonCallback<ApiResponse<MealHistoryDetail.DataBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<MealHistoryDetail.DataBean> result, Call call, Response response) {
                if (result == null) {
                    showToast(R.string.response_error);
                } else if (result.code != ApiConstants.SUCCESS) {
                    showToast(result.msg);
                } else if (result.data != null && result.data.getReport_info() != null) {
                    showDetail(item.title, result.data.getReport_info());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }

            @Override
            public void onAfter(ApiResponse<MealHistoryDetail.DataBean> result, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    private void showDetail(String title, MealHistoryDetail.DataBean.ReportInfoBean report) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_screens_meal_detail, null);
        RecyclerView effectList = (RecyclerView) view.findViewById(R.id.effect_list);
        RecyclerView nutrientList = (RecyclerView) view.findViewById(R.id.nutrient_list);
        RecyclerViewHelper.initRecyclerViewG(this, effectList, new MealEffectInfoBeanAdapter(report.getEffect_info()), 3);
        RecyclerViewHelper.initRecyclerViewG(this, nutrientList, new MealNutrientInfoAdapter(report.getNutrient_info()), 3);
        new MaterialDialog.Builder(this)
                .title(title)
                .customView(view, true)
                .positiveText(R.string.ensure)
                .show();
    }

    @Override
    protected void onDestroy() {
        ApiHttpUtils.cancelTag(this);
        super.onDestroy();
    }
}
