/*
 * Shows the checkup items for one schedule week, with a header giving the time and a footer giving
 * a note. The item either comes as a parcelable extra and is shown at once, or is fetched by a
 * week string extra from the network, falling back to a cache keyed by week when that request
 * fails. Both paths end in showScheduleItems, which builds a fresh adapter and then attaches the
 * header and footer.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.ToolScheduleDetailAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiToolSchedule;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.tool.ScheduleItemModel;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;

public class ToolScheduleDetailActivity extends BaseToolbarActivity {

    private RecyclerView recyclerView;

    private ToolScheduleDetailAdapter adapter;

    /**
     * Set only on the fetch path, from the week extra.
     */
    private String week;

    private RelativeLayout headerView;

    private RelativeLayout footerView;

    /**
     * Filled from the extra or the server reply and read by the header and footer setup, so it
     * must be non-null before showScheduleItems runs.
     */
    private ScheduleItemModel scheduleItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_schedule_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The presence of the extra picks the path. An extra that is present but null shows an
        // error and leaves the list empty.
        if (getIntent().hasExtra("schedule")) {
            scheduleItem = (ScheduleItemModel) getIntent().getParcelableExtra("schedule");
            if (null == scheduleItem) {
                showToast(R.string.tip_data_error);
            } else {
                // The title is set from the item only on this path.
                setTitle(scheduleItem.title);
                showScheduleItems();
            }
        } else {
            week = getIntent().getStringExtra("week");
            loadDetailByWeek();
        }
    }

    private void showScheduleItems() {
        // A new adapter is built on each call, and the header and footer kept in fields are added
        // to it, so those two setups must run after the adapter exists.
        adapter = new ToolScheduleDetailAdapter(scheduleItem.item);
        recyclerView.setAdapter(adapter);

        setupHeader();

        setupFooter();
    }

    @Override
    protected void initListeners() {

    }

    private void setupHeader() {
        if (null == headerView) {
            headerView = (RelativeLayout) getLayoutInflater().inflate(R.layout.header_check_schedule_detail,
                    (ViewGroup) recyclerView.getParent(), false);
        }

        TextView dateView = (TextView) headerView.findViewById(R.id.date);
        // With no time the header falls back to a formatted week; for example, week 12 fills the
        // format string with 12.
        if (null != scheduleItem.time) {
            dateView.setText(scheduleItem.time);
        } else {
            dateView.setText(getString(R.string.schedule_check_time_format, scheduleItem.week));
        }

        adapter.addHeaderView(headerView);
    }

    private void setupFooter() {
        if (null == footerView) {
            footerView = (RelativeLayout) getLayoutInflater().inflate(R.layout.footer_check_schedule_detail,
                    (ViewGroup) recyclerView.getParent(), false);
        }

        TextView noteView = (TextView) footerView.findViewById(R.id.note);
        // Falls back to the description when no note is set.
        if (null != scheduleItem.note) {
            noteView.setText(scheduleItem.note);
        } else {
            noteView.setText(scheduleItem.description);
        }

        adapter.addFooterView(footerView);
    }

    private void loadDetailByWeek() {
        // Only the week is sent, and the other two fields are null.
        ApiToolSchedule schedule = new ApiToolSchedule(week, null, null);
        ApiHttpUtils.post("http://app.example/index.php/V3/ToolsVacIns/getDetailByWeek",
                this, GsonConvertUtil.toJson(schedule),
                "http://app.example/index.php/V3/ToolsVacIns/getDetailByWeek" + week,
                CacheMode.REQUEST_FAILED_READ_CACHE, -1, new JsonCallback<ApiResponse<ScheduleItemModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<ScheduleItemModel> response, Call call, okhttp3.Response source) {
                handleResponse(response, call, source);
            }

            @Override
            public void onCacheSuccess(ApiResponse<ScheduleItemModel> response, Call call) {
                // Cache replies use the same handler, so the items can appear from the cache when
                // the network request fails.
                handleResponse(response, call, null);
            }

            public void handleResponse(ApiResponse<ScheduleItemModel> response, Call call,
                                       okhttp3.Response source) {
                if (null != response) {
                    // A success code with null data shows the server message instead of an empty
                    // list.
                    if (ApiConstants.SUCCESS == response.code && null != response.data) {
                        scheduleItem = response.data;
                        showScheduleItems();
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onAfter(ApiResponse<ScheduleItemModel> response, Exception exception) {
                dismissLoadingProgressDialog();
            }
        });
    }
}
