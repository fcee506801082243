/*
 * Shows the user's points summary. Each time the screen resumes, it posts to the summary endpoint,
 * turns the returned points info into a flat list of typed rows and hands them to the adapter. A
 * text link opens the rules page in a web screen. onResume and the swipe gesture both go through
 * loadSummary, whose type argument decides whether a blocking progress dialog is shown and how
 * errors surface. The loaded flag, set only after a successful parse, is the one piece of state
 * carried between resumes. The adapter is attached to the list only when it has rows, an empty
 * view or an error view to show.
 */
package com.welrefen.app.module.integral.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.adapter.user.IntegralAdapter;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.video.VideoListItemModel;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.user.IntegralModel;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IntegralActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IntegralAdapter adapter;
    private TextView ruleText;
    
    /**
     * Becomes true after the first response whose code is 0 and that carries points info; nothing
     * sets it back to false, so only resumes before that point show the progress dialog.
     */
    private boolean loaded = false;
    
    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_integral;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        refreshLayout.setOnRefreshListener(this);
        
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new FastScrollLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        
        // Created without rows and not attached here; onSuccess uses getData().size() == 0 to tell
        // the first fill from a reload.
        adapter = new IntegralAdapter(null);
        
        ruleText = (TextView) findViewById(R.id.txt_rule);
    }
    
    @Override
    protected void initData() {
        
    }
    
    @Override
    protected void initListeners() {
        ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a title under "content" and the rules page address under "url" to the
                // shared web screen.
                Bundle bundle = new Bundle();
                bundle.putString("content", "积分规则");
                bundle.putString("url", "http://h5.example/app.h5/rules.html");
                openActivity(CommonWebActivity.class, bundle);
            }
        });
    }
    
    @Override
    public void onRefresh() {
        // A swipe reloads as type 1, so no progress dialog appears over the spinner.
        loadSummary(1);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The first resume, and any resume before a successful load, uses type 0 with the progress
        // dialog; later resumes, such as coming back from a task screen, reload quietly as type 1
        // so the totals shown stay current.
        loadSummary(loaded ? 1 : 0);
    }
    
    // type: 0 = first load with progress dialog, 1 = refresh, 2 = load more
    private void loadSummary(final int type) {
        String url = "http://api.example/index.php/V3/Integral/summary";
        // The summary request sends no parameters.
        String postData = "";
        ApiHttpUtils.post(url, this, postData, new JsonCallback<ApiResponse<IntegralModel>>() {
            
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only a type 0 load blocks the screen with a dialog; type 1 reloads show none.
                if (type == 0) {
                    showLoadingProgressDialog();
                }
            }
            
            @Override
            public void onAfter(ApiResponse<IntegralModel> t, Exception e) {
                super.onAfter(t, e);
                // Runs once the request has finished; the dismiss is done for every type, and the
                // swipe spinner is stopped only if a swipe had started it.
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
            
            @Override
            public void onSuccess(ApiResponse<IntegralModel> backResponse, Call call, Response response) {
                try {
                    if (backResponse != null) {
                        if (backResponse.code == 0 && backResponse.data.getIntegral_info() != null) {
                            loaded = true;
                            // The adapter receives rows in this order: a total row (type 0), the
                            // new-member heading (type 1) followed by its rules (type 3), then
                            // today's heading (type 2) carrying today's value, followed by its
                            // rules (type 3). For example, two new-member rules and one today rule
                            // give six rows typed 0, 1, 3, 3, 2, 3.
                            List<VideoListItemModel> videoInfos = new ArrayList<VideoListItemModel>();
                            VideoListItemModel totalModel = new VideoListItemModel();
                            totalModel.setTypeId(0);
                            totalModel.setData(backResponse.data.getIntegral_info().getTotalIntegralValue());
                            videoInfos.add(totalModel);
                            
                            // Broadcasts the new total under UPDATE_USER_INTEGRAL so other
                            // subscribers on the bus can show the same figure.
                            RxBus.getDefault().post(new BaseEvent(EventCode.UPDATE_USER_INTEGRAL, backResponse.data.getIntegral_info().getTotalIntegralValue()));
                            
                            VideoListItemModel newUserTitleModel = new VideoListItemModel();
                            newUserTitleModel.setTypeId(1);
                            videoInfos.add(newUserTitleModel);
                            // A null or empty rule list adds no rows, leaving its heading on its
                            // own; today's rules below follow the same rule.
                            if (backResponse.data.getIntegral_info().getNewMemberIntegralRules() != null && backResponse.data.getIntegral_info().getNewMemberIntegralRules().size() > 0) {
                                for (IntegralModel.IntegralInfoBean.IntegralRulesBean item : backResponse.data.getIntegral_info().getNewMemberIntegralRules()) {
                                    VideoListItemModel itemModel = new VideoListItemModel();
                                    itemModel.setTypeId(3);
                                    itemModel.setData(item);
                                    videoInfos.add(itemModel);
                                }
                            }
                            
                            VideoListItemModel todayTitleModel = new VideoListItemModel();
                            todayTitleModel.setTypeId(2);
                            todayTitleModel.setData(backResponse.data.getIntegral_info().getTodayIntegralValue());
                            videoInfos.add(todayTitleModel);
                            if (backResponse.data.getIntegral_info().getTodayMemberIntegralRuls() != null && backResponse.data.getIntegral_info().getTodayMemberIntegralRuls().size() > 0) {
                                for (IntegralModel.IntegralInfoBean.IntegralRulesBean item : backResponse.data.getIntegral_info().getTodayMemberIntegralRuls()) {
                                    VideoListItemModel itemModel = new VideoListItemModel();
                                    itemModel.setTypeId(3);
                                    itemModel.setData(item);
                                    videoInfos.add(itemModel);
                                }
                            }
                            if (videoInfos.size() > 0) {
                                // An empty adapter gets the rows through setNewData and is
                                // attached to the list; otherwise the old rows are cleared and the
                                // new ones appended, so each reload replaces the whole list.
                                if (adapter.getData().size() == 0) {
                                    adapter.setNewData(videoInfos);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    // Clearing and notifying before addData keeps old and new rows
                                    // from being shown together.
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                    adapter.addData(videoInfos);
                                }
                            } else {
                                showEmptyView();
                            }
                            
                        } else {
                            // A non-zero code, or a response with no points info, shows the
                            // message. Whatever rows were shown stay in place; a first load also
                            // shows the error view.
                            showToast(backResponse.msg);
                            if (type == 0) {
                                handleError(type);
                            }
                        }
                    } else {
                        showEmptyView();
                    }
                } catch (Exception e) {
                    // Any exception while reading the response or building rows is handled as a
                    // failed request.
                    e.printStackTrace();
                    onError(call, response, null);
                }
            }
            
            @Override
            public void onError(Call call, Response response, Exception e) {
                // A first load shows the error layout as the adapter's empty view; other types
                // only show a generic toast.
                handleError(type);
            }
        });
    }

    private void showEmptyView() {
        // Footers are removed before the no-data layout is set as the empty view and the adapter
        // is attached.
        adapter.removeAllFooterView();
        adapter.setEmptyView(R.layout.layout_video_index_no_data, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }
    
    private void handleError(int type) {
        // Type 0 puts the error layout in as the empty view and attaches the adapter; types 1 and
        // 2 keep the current rows and only toast, and type 2 also marks the load-more footer as
        // failed.
        if (type == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            showToast(R.string.response_error);
            if (type == 2) {
                adapter.loadMoreFail();
            }
        }
    }
    
}
