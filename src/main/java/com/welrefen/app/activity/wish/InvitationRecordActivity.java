/*
 * Paged list of the user's invitation records, with pull-to-refresh and load-more. All three
 * triggers go through loadRecords(page, mode). Mode 0 is the first load and shows a blocking
 * dialog. Mode 1 is a swipe refresh and, like mode 0, replaces the list. Mode 2 appends the next
 * page. Pages hold 20 records, and the next page number is derived from how many records are
 * already held. Load-more stops once the requested page reaches the server's totalPage. Failures
 * show an error view when offline, or the empty view when nothing is loaded.
 */
package com.welrefen.app.activity.wish;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.wish.InvitationRecordAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiGetList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.wish.GetInviteListBean;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InvitationRecordActivity extends BaseToolbarActivity  implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private InvitationRecordAdapter recordAdapter;
    /**
     * Records shown by the adapter. A refresh replaces them, load-more appends to them, and their
     * count decides the next page number.
     */
    private List<GetInviteListBean.ListBean> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_invitation_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build());
        recordAdapter = new InvitationRecordAdapter(records);
        recordAdapter.setOnLoadMoreListener(this);
        recordAdapter.openLoadAnimation();
        recyclerView.setAdapter(recordAdapter);
    }

    @Override
    protected void initData() {
        loadRecords(1, 0);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onRefresh() {
        loadRecords(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is computed from the records already held, using integer division. For
        // example, 20 records give page 2 and 40 records give page 3.
        loadRecords(records.size() / 20 + 1, 2);
    }

    /**
     * page and mode are final because the anonymous callback reads them after the request returns.
     */
    private void loadRecords(final int page, final int mode) {
        ApiHttpUtils.post("https://app.example/index.php/V3/Wish/getInviteList", this, GsonConvertUtil.toJson(new ApiGetList(page, 20)),
                new JsonCallback() {
                    @Override
                    public void onAfter(Object o, Exception e) {
                        onRecordsFinished((ApiResponse<GetInviteListBean>) o, e);
                    }

                    @Override
                    public void onSuccess(Object result, okhttp3.Call call, okhttp3.Response response) {
                        onRecordsLoaded((ApiResponse<GetInviteListBean>) result, call, response);
                    }

                    public void onRecordsLoaded(ApiResponse<GetInviteListBean> result, okhttp3.Call call, okhttp3.Response response) {
                        if (result != null) {
                            if (result.code == ApiConstants.SUCCESS) {
                                // Both the first load and a refresh clear before adding, so
                                // refreshing never duplicates rows.
                                if (mode == 0 || mode == 1) {
                                    if (result.data != null && result.data.getList() != null && result.data.getList().size() > 0) {
                                        InvitationRecordActivity.this.records.clear();
                                        InvitationRecordActivity.this.records.addAll(result.data.getList());
                                        // A full page of 20 hints that more may follow, so
                                        // load-more is bound to the RecyclerView.
                                        if (result.data.getList().size() >= 20) {
                                            InvitationRecordActivity.this.recordAdapter.setOnLoadMoreListener(InvitationRecordActivity.this, InvitationRecordActivity.this.recyclerView);
                                        }
                                        InvitationRecordActivity.this.recordAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty or missing list here leaves the held records as
                                        // they were and switches to the empty view.
                                        InvitationRecordActivity.this.showEmptyState();
                                    }
                                } else if (mode == 2) {
                                    // Mode 2 appends the new page after the rows already held.
                                    InvitationRecordActivity.this.records.addAll(result.data.getList());
                                    InvitationRecordActivity.this.recordAdapter.notifyDataSetChanged();
                                }
                                if (result.data != null) {
                                    // Runs after every successful mode. Example: with totalPage 3,
                                    // page 3 calls loadMoreEnd and stops further requests, while
                                    // page 2 calls loadMoreComplete so that the next scroll can
                                    // ask for page 3.
                                    if (page >= result.data.getTotalPage()) {
                                        InvitationRecordActivity.this.recordAdapter.loadMoreEnd();
                                    } else {
                                        InvitationRecordActivity.this.recordAdapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                InvitationRecordActivity.this.showToast(result.msg);
                            }
                        } else {
                            InvitationRecordActivity.this.showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Only the first load blocks with a dialog, because a refresh has its own
                        // spinner and load-more has the adapter footer.
                        if (mode == 0) {
                            InvitationRecordActivity.this.showLoadingProgressDialog();
                        }
                    }

                    // Runs after success or failure. It hides the dialog and stops the swipe
                    // spinner if a refresh started it.
                    public void onRecordsFinished(ApiResponse<GetInviteListBean> result, Exception e) {
                        InvitationRecordActivity.this.dismissLoadingProgressDialog();
                        if (InvitationRecordActivity.this.refreshLayout.isRefreshing()) {
                            InvitationRecordActivity.this.refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        // When offline, the error layout becomes the empty view and the adapter is
                        // set again so the change shows. When online, the empty view is used only
                        // if no data is held, so rows already loaded survive a failed refresh or
                        // load-more.
                        if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
                            recordAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                            recyclerView.setAdapter(recordAdapter);
                        } else {
                            if (InvitationRecordActivity.this.recordAdapter.getData() == null || InvitationRecordActivity.this.recordAdapter.getData().size() == 0) {
                                showEmptyState();
                            }
                        }
                    }
                });
    }
    /**
     * 显示空视图状态
     */
    private void showEmptyState() {
        // Footers are removed so the load-more footer does not show alongside the empty view. The
        // adapter is then reattached to redraw.
        recordAdapter.removeAllFooterView();
        recordAdapter.setEmptyView(R.layout.layout_no_data_wish_invitation_record, (ViewGroup) recyclerView.getParent());
        recordAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(recordAdapter);
    }
}
