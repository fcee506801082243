/*
 * Shows a paged list of height and weight records, grouped under section header rows, that can be
 * filtered to all, height only or weight only. Every fetch goes through loadRecords, whose `from`
 * argument marks it as an initial load, a pull to refresh or a load more, and that choice decides
 * whether a loading dialog shows, whether rows are replaced or appended, and how errors are shown.
 * The "more" button on a row opens a popup whose edit and delete callbacks come back to this
 * activity. A successful delete posts GrowingAddSuccessEvent, and the EventBus subscriber answers
 * any such event by reloading page 1, so the activity must stay registered between initData and
 * onDestroy. The note button opens a publish dialog unless a recent upload is still flagged as
 * running.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.HeightWeightRecordAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiGrowingPage;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.GrowingAddSuccessEvent;
import com.welrefen.app.model.tool.ToolHeightWeightItemBean;
import com.welrefen.app.model.tool.ToolHeightWeightRecordItem;
import com.welrefen.app.model.tool.ToolHeightWeightRecordList;
import com.welrefen.app.model.tool.ToolHeightWeightSectionBean;
import com.welrefen.app.module.note.activity.NotePublishActivity;
import com.welrefen.app.module.note.widget.NotePublishDialog;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.view.tool.HeightWeightPopupWindow;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.model.SimpleModel;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolHeightWeightRecordActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, NotePublishDialog.OnPopupClickListener,
        HeightWeightPopupWindow.OnPopupClickListener {

    /**
     * Bundle key under which onEditClick passes the record being edited to the height or weight
     * add screen.
     */
    public static final String ARGS_ITEM_BEAN = "item_bean";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView noteImage;

    private HeightWeightRecordAdapter adapter;
    /**
     * Current filter: 0 for all, 1 for height, 2 for weight, as set by the filter menu. Refresh,
     * load more and event reloads all reuse it, so a chosen filter persists across them.
     */
    private int filterType;
    /**
     * Created on the first tap of the note button and reused after that.
     */
    private NotePublishDialog notePublishDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_height_weight_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        noteImage = (ImageView) findViewById(R.id.image_note);
    }

    @Override
    protected void initData() {
        TextView filterView = (TextView) findViewById(R.id.action_filter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());

        // The adapter starts with no data, and rows arrive only through setNewData or addData in
        // loadRecords. It takes one layout for record rows and one for section headers.
        adapter = new HeightWeightRecordAdapter(R.layout.item_height_weight_record_item,
                R.layout.item_height_weight_record_section, null);

        recyclerView.setAdapter(adapter);

        filterType = 0;
        // Page 1 with from 0, so the loading dialog is shown for the first fetch.
        loadRecords(filterType, 1, 0);

        // Registers for GrowingAddSuccessEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        setupFilterMenu(filterView);
    }

    @Override
    protected void initListeners() {
        noteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isUploading = SpUtil.getInstance().getBoolean("key_note_upload_state", false);
                long uploadTime = SpUtil.getInstance().getLong("key_note_upload_time", 0L);
                long curTime = System.currentTimeMillis();
                // an upload started less than three minutes ago is still in progress
                if (isUploading && curTime - uploadTime < 180000L) {
                    showToast(getString(R.string.upload_note_state_hint));
                    return;
                }
                // The isShowing check keeps a second tap from showing an already open dialog
                // again.
                if (notePublishDialog == null) {
                    notePublishDialog = new NotePublishDialog(ToolHeightWeightRecordActivity.this);
                    notePublishDialog.setOnPopupClickListener(ToolHeightWeightRecordActivity.this);
                }
                if (!notePublishDialog.isShowing()) {
                    notePublishDialog.show();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the flat list built by generateSection, where every row is
                // a ToolHeightWeightSectionBean.
                ToolHeightWeightSectionBean bean = (ToolHeightWeightSectionBean) adapter.getData().get(position);
                final ToolHeightWeightItemBean item = bean.t;
                boolean isEnoughSpaceBelow;
                final HeightWeightPopupWindow heightWeightPopupWindow;
                switch (view.getId()) {
                    case R.id.analysis:
                        ApiManager.getInstance().dmpEvent(this, "shape_analysis");
                        Bundle bundle = new Bundle();
                        // The analysis screen gets the row's date under a key that names it in
                        // seconds and the header text under "age".
                        bundle.putLong("date_in_second", bean.date);
                        bundle.putString("age", bean.header);
                        openActivity(ToolHeightWeightAnalysisActivity.class, bundle);
                        break;
                    case R.id.more:
                        // The same flag is given to the popup and also picks its vertical offset
                        // below.
                        isEnoughSpaceBelow = isEnoughSpaceBelow(view);
                        heightWeightPopupWindow = new HeightWeightPopupWindow(ToolHeightWeightRecordActivity.this,
                                isEnoughSpaceBelow, item);
                        heightWeightPopupWindow.setOnPopupClickListener(ToolHeightWeightRecordActivity.this);
                        // Both branches shift the popup 105dp to the left. With room below it is
                        // raised only 10dp; otherwise it is raised 170dp so that it opens above
                        // the button.
                        if (isEnoughSpaceBelow) {
                            heightWeightPopupWindow.showDropDown(view, -DisplayUtil.dip2px(ToolHeightWeightRecordActivity.this, 105f),
                                    -DisplayUtil.dip2px(ToolHeightWeightRecordActivity.this, 10f));
                        } else {
                            heightWeightPopupWindow.showDropDown(view, -DisplayUtil.dip2px(ToolHeightWeightRecordActivity.this, 105f),
                                    -DisplayUtil.dip2px(ToolHeightWeightRecordActivity.this, 170f));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Each pick sets filterType and reloads page 1 with from 0. An item id that is not matched
     * leaves the filter as it was, but the list still reloads.
     */
    private void setupFilterMenu(TextView filterView) {
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View anchorView) {
                PopupMenu popupMenu = new PopupMenu(ToolHeightWeightRecordActivity.this, anchorView);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_all:
                                filterType = 0;
                                break;
                            case R.id.action_height:
                                filterType = 1;
                                break;
                            case R.id.action_weight:
                                filterType = 2;
                                break;
                        }
                        loadRecords(filterType, 1, 0);
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.menu_tool_height_weight_record);
                popupMenu.show();
            }
        });
    }

    /**
     * Closes the screen. The View parameter fits the signature of a click handler.
     */
    public void record(View view) {
        finish();
    }

    @Override
    public void onRefresh() {
        // Refresh uses from 1: no loading dialog, because the swipe spinner already shows, and
        // finishLoading stops it.
        loadRecords(filterType, 1, 1);
    }

    /**
     * Flattens the records into one header row followed by that record's entries, copying the
     * record's date onto each entry bean. For example, two records with three entries each give
     * eight rows: header, three entries, header, three entries. The entry beans passed in are
     * modified in place.
     */
    public List<ToolHeightWeightSectionBean> generateSection(List<ToolHeightWeightRecordItem> items) {
        List<ToolHeightWeightSectionBean> data = new ArrayList<>();
        for (ToolHeightWeightRecordItem item : items) {
            data.add(new ToolHeightWeightSectionBean(true, item.age, item.date));
            for (ToolHeightWeightItemBean bean : item.data) {
                bean.date = item.date;
                data.add(new ToolHeightWeightSectionBean(bean));
            }
        }
        return data;
    }

    /**
     * True when more than 180dp lies between the view's top edge and the bottom of the display.
     * For example, on a 1920px display where 180dp is 540px, a view whose top is at 1500px has
     * 420px below it, so the result is false.
     */
    private boolean isEnoughSpaceBelow(View view) {
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int screenHeight = DisplayUtil.getDisplayheightPixels(view.getContext());
        return screenHeight - locations[1] > DisplayUtil.dip2px(view.getContext(), 180f);
    }

    /**
     * @param from 0 = initial load, 1 = pull to refresh, 2 = load more
     */
    private void loadRecords(int type, final int nextPage, final int from) {
        // Requests page `nextPage` (1-based) of the chosen type, 20 records per page.
        ApiGrowingPage apiGrowingPage = new ApiGrowingPage(type, nextPage, 20);
        ApiManager.getInstance().getGrowingHistory(apiGrowingPage, this, new JsonCallback<ApiResponse<ToolHeightWeightRecordList>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only the initial load shows the dialog. Refresh has its own spinner, and load
                // more uses the adapter's footer.
                if (from == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onSuccess(ApiResponse<ToolHeightWeightRecordList> response, Call call, Response response2) {
                handleLoadSuccess(response, call, response2);
            }

            @Override
            public void onAfter(ApiResponse<ToolHeightWeightRecordList> response, Exception e) {
                finishLoading(response, e);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed load more keeps the rows already shown and marks the footer failed so
                // it can be retried. Any other failed load clears the list and shows the error
                // layout.
                if (from == 2) {
                    showToast(R.string.error_network);
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                } else {
                    adapter.getData().clear();
                    adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                }
            }

            private void handleLoadSuccess(ApiResponse<ToolHeightWeightRecordList> response, Call call, Response response2) {
                // A null response is ignored here, but finishLoading still runs from onAfter, so
                // the dialog and spinner are cleared.
                if (response == null) {
                    return;
                }
                if (response.code == ApiConstants.SUCCESS) {
                    // The page counter moves only on success. After a failed load more,
                    // onLoadMoreRequested therefore asks for the same page again.
                    mCurrentPage = nextPage;
                    // Load more appends rows; initial loads and refreshes replace them.
                    if (from == 2) {
                        if (response.data != null) {
                            if (response.data.list != null) {
                                adapter.addData(generateSection(response.data.list));
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    } else {
                        if (response.data != null) {
                            if (response.data.list != null) {
                                // An empty first page clears the rows, hides the note button and
                                // shows the no-data layout. The early return skips the loadMoreEnd
                                // and loadMoreComplete step below.
                                if (response.data.list.size() == 0) {
                                    adapter.getData().clear();
                                    noteImage.setVisibility(View.INVISIBLE);
                                    adapter.setEmptyView(R.layout.layout_height_weight_record_no_data, (ViewGroup) recyclerView.getParent());
                                    recyclerView.setAdapter(adapter);
                                    return;
                                } else {
                                    noteImage.setVisibility(View.VISIBLE);
                                    adapter.setNewData(generateSection(response.data.list));
                                    // Load more is wired only when the server reports more than
                                    // one page; otherwise it is switched off.
                                    if (response.data.totalPage > 1) {
                                        adapter.setOnLoadMoreListener(ToolHeightWeightRecordActivity.this, recyclerView);
                                    } else {
                                        adapter.setEnableLoadMore(false);
                                    }
                                    adapter.removeAllFooterView();
                                    recyclerView.setAdapter(adapter);
                                }
                            }

                        }
                    }
                    if (response.data != null) {
                        // Ends load more once the requested page reaches the last page. For
                        // example, with totalPage 3, page 3 calls loadMoreEnd, while page 2 calls
                        // loadMoreComplete so the next scroll can fetch page 3.
                        if (nextPage >= (response.data.totalPage)) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A non-success code shows the server's message. Only a load more also marks
                    // the footer failed; other loads keep their current rows.
                    showToast(response.msg);
                    if (from == 2) {
                        adapter.loadMoreFail();
                    }
                }

            }

            // Runs after both success and error. It always dismisses the dialog, even for refresh
            // and load more where none was shown, and stops the refresh spinner if it is running.
            private void finishLoading(ApiResponse<ToolHeightWeightRecordList> response, Exception e) {
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one loaded successfully, with the current filter.
        loadRecords(filterType, mCurrentPage + 1, 2);
    }

    @Override
    public void onEditClick(ToolHeightWeightItemBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_ITEM_BEAN, bean);
        // record_type 1 opens the height editor; any other value opens the weight editor.
        if (bean.record_type == 1) {
            openActivity(ToolHeightAddActivity.class, bundle);
        } else {
            openActivity(ToolWeightAddActivity.class, bundle);
        }
    }

    @Override
    public void onDeleteClick(final ToolHeightWeightItemBean bean) {
        // Deletes the record by id. On success the list is not edited locally: the posted
        // GrowingAddSuccessEvent reaches this activity's onEvent, which reloads page 1, and an
        // RxBus event asks for a calendar update.
        ApiManager.getInstance().deleteGrowing(bean.id, this, new JsonCallback<ApiResponse<SimpleModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<SimpleModel> response, Call call, Response response2) {
                handleDeleteSuccess(response, call, response2);
            }

            @Override
            public void onAfter(ApiResponse<SimpleModel> response, Exception e) {
                finishDelete(response, e);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only a toast is shown on error; onAfter still dismisses the dialog.
                showToast(R.string.record_delete_fail);
            }

            private void handleDeleteSuccess(ApiResponse<SimpleModel> response, Call call, Response response2) {
                if (response == null) {
                    return;
                }
                if (response.code == ApiConstants.SUCCESS) {
                    showToast(R.string.record_delete_success);
                    EventBus.getDefault().post(new GrowingAddSuccessEvent(0));
                    RxBus.getDefault().post(new BaseEvent(EventCode.UPDATE_CALENDAR_EVENT, null));
                }
            }

            private void finishDelete(ApiResponse<SimpleModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Any add or delete success reloads page 1 with the current
     * filter and shows the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@SuppressWarnings("unused") GrowingAddSuccessEvent successEvent) {
        loadRecords(filterType, 1, 0);
    }

    @Override
    public void onVideoClick() {
        NotePublishActivity.start(this, 2, 1);
    }

    @Override
    public void onPhotoClick() {
        NotePublishActivity.start(this, 1, 1);
    }
}
