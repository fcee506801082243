/*
 * Loads note label categories from the server, shows them in a four-column grid with each category
 * as a header followed by its tags, and returns the user's selection to the calling screen. The
 * caller's preselected labels arrive in the intent under RESULT_MAP and go to the adapter, and the
 * same labelItems list is shared with the adapter and refilled on each load. The first load shows
 * a blocking dialog, and pull-to-refresh reloads with mode 1. A non-success response goes to the
 * same error path as a network failure. The confirm button sends back the adapter's current
 * selection map with result code 99 and finishes.
 */
package com.welrefen.app.activity.note;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.adapter.note.NoteLabelAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.note.NoteLabelBean;
import com.welrefen.app.model.note.NoteLabelItemBean;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 标签列表页
 */
public class NoteLabelActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The same key is used to read the preselected map from the incoming intent and to write the
     * selection into the result bundle.
     */
    public static final String RESULT_MAP =  "MAP";
    /**
     * Passed to setResult on confirm, so the caller must compare the result code against this
     * value, not RESULT_OK.
     */
    public static final Integer RESULT_CODE_NOTELABEL = 99;

    private TextView confirmButton;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private NoteLabelAdapter adapter;
    private HorizontalDividerItemDecoration dividerDecoration;
    /**
     * Only handed to the adapter at construction. The map returned on confirm comes from
     * adapter.getSelLabelMap(), not from this field.
     */
    private HashMap<Integer,String> selectedLabels;      // 已选标签

    /**
     * A flat list holding header entries and their tags in display order. The adapter holds this
     * same instance, so it is cleared and refilled in place.
     */
    private List<NoteLabelItemBean> labelItems = new ArrayList<>();     // 标签列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_lagel;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The cast is unchecked. If the caller sent no extra, the adapter receives null.
        selectedLabels = (HashMap<Integer, String>) getIntent().getSerializableExtra(RESULT_MAP);

        confirmButton = (TextView) findViewById(R.id.toolbar_confirm);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter takes two layouts: one for tag cells and one for category title rows.
        adapter = new NoteLabelAdapter(selectedLabels, R.layout.adapter_note_label_item, R.layout.adapter_note_label_item_title, labelItems);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Mode 0 is the first load, which is the only mode that shows the progress dialog in
        // onBefore.
        loadLabels(1, 0);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);

        /**
         * 确定选择
         */
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The adapter's live selection is returned, so labels toggled on this screen are
                // included.
                bundle.putSerializable(RESULT_MAP,adapter.getSelLabelMap());
                intent.putExtras(bundle);
                setResult(RESULT_CODE_NOTELABEL, intent);
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Mode 1 shows no dialog because the swipe spinner is already visible. onAfter turns the
        // spinner off.
        loadLabels(1, 1);
    }

    /**
     * 加载标签列表
     * @param page
     * @param mode 0 首次加载，1 下拉刷新，2 加载更多
     */
    private void loadLabels(final int page, final int mode) {
        ApiHttpUtils.post("http://api.example/index.php/V3/Notes/categoryTags", this,"", new JsonCallback<ApiResponse<NoteLabelBean>>() {
            @Override
            public void onSuccess(ApiResponse<NoteLabelBean> resultBean, Call call, Response response) {
                // mCurrentPage is updated only on success. The code then reads resultBean.data
                // without a null check.
                if (resultBean != null && resultBean.code == ApiConstants.SUCCESS) {
                    mCurrentPage = page;
                    refreshLayout.setRefreshing(false);
                    showLabels(resultBean.data.getList());
                } else {
                    if (resultBean != null) showToast(resultBean.msg);
                    // A non-success code shows the server message and then reuses the failure
                    // handler, so the empty or error handling is the same as for a network
                    // failure.
                    onError(call, response, null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                handleLoadError(mode);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // A refresh (mode 1) relies on the swipe spinner instead of the dialog.
                if (mode == 0) {
                    // 若当前为首次加载，则展示弹层框
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onAfter(ApiResponse<NoteLabelBean> labelResponse, Exception e) {
                // onAfter runs after both success and error, so the dialog and the spinner are
                // cleared on either outcome.
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 展示标签列表
     */
    private void showLabels(List<NoteLabelItemBean> labelItem) {
        // 列表数据置空
        labelItems.clear();

        /**
         * 展示标签
         */
        if (labelItem != null && labelItem.size() != 0) {
            // 循环处理标签并装填
            for(NoteLabelItemBean items:labelItem) {
                // Each category is added before its tags and marked as a header. For example,
                // category A with tags a1 and a2 and category B with tag b1 become [A, a1, a2, B,
                // b1], with A and B flagged.
                labelItems.add(items);
                // 标志为 Header
                items.isHeader = true;
                labelItems.addAll(items.getTags());
            }
            // Passes the same list the adapter already holds, and then sets the adapter again so
            // the grid rebinds.
            adapter.setNewData(labelItems);
            recyclerView.setAdapter(adapter);
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        /**
         * 展示无数据界面
         */
        else {
            // Reached for a null or empty response list. labelItems has already been cleared, so
            // no old entries stay visible.
            showEmptyView();
        }
    }


    /**
     * 展示无数据界面
     */
    private void showEmptyView() {
        adapter.removeAllFooterView();
        // The empty view is inflated against the RecyclerView's parent, and the footers are
        // removed first so only the empty layout shows.
        adapter.setEmptyView(R.layout.layout_no_data_note_index, (ViewGroup) recyclerView.getParent());
        recyclerView.removeItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 处理加载失败
     *
     * @param mode
     */
    private void handleLoadError(int mode) {
        // With no network, the error-state layout replaces the list. With a network, only a toast
        // is shown, and mode 2 also tells the adapter that loading more failed.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            showToast(R.string.response_error);
            if (mode == 2) {
                adapter.loadMoreFail();
            }
        }
    }
}
