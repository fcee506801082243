/*
 * Shows a vaccination schedule list fetched from the server for the baby date kept in shared
 * state, with a header that shows that date and lets the user change it. `initViews` builds the
 * list and error view, `initData` registers for events, attaches the adapter, starts the load and
 * adds the header, and `initListeners` wires row taps to the detail screen. Picking a new date in
 * the header saves it and reloads the list. A `LoginEvent` carrying the `TOOL_VACCINATION` request
 * code reloads both the list and the header. The event registration made in `initData` is undone
 * in `onDestroy`.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.VaccinationAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiToolSchedule;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.tool.ToolVaccinationListModel;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 疫苗接种
 */
public class ToolVaccinationActivity extends BaseToolbarActivity implements DatePickerDialog.OnDateSetListener {

    private RecyclerView recyclerView;
    private View emptyView;
    private LinearLayout headerView;
    private TextView lastMensesView;
    private TextView settingsView;
    /**
     * Created in `initData` with no data; the list, the header and the empty views all live on
     * this one instance.
     */
    private VaccinationAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_vaccination;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // `initData` uses this view for the adapter and the header parent, so this method must run
        // before it.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The error-state view is inflated once and reused by every failed load, which only swaps
        // its text and click listener.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_common_state_error, null, false);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        adapter = new VaccinationAdapter(null);
        adapter.openLoadAnimation();
        // Keeps the header visible while the empty view is shown, so the date picker stays
        // reachable when the list is empty.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);

        // The load is asynchronous, so the header added next is in place before any result
        // arrives.
        loadVaccinationList();

        setupHeader();
    }

    @Override
    protected void initListeners() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row opens the detail screen on its first tab (index 0).
                ToolVaccinationListModel.ListEntity model = ((ToolVaccinationListModel.ListEntity) adapter.getData().get(position));
                openDetail(model, 0);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view of the row opens the detail screen on the second tab
                // (index 1).
                ToolVaccinationListModel.ListEntity model = ((ToolVaccinationListModel.ListEntity) adapter.getData().get(position));
                openDetail(model, 1);
            }
        });
    }

    /**
     * Passes the row's month as a string and the tab index, which the detail screen reads back
     * under the same keys.
     */
    private void openDetail(ToolVaccinationListModel.ListEntity model, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("month", String.valueOf(model.month));
        bundle.putInt("index", index);
        openActivity(ToolVaccinationDetailActivity.class, bundle);
    }

    /**
     * 加载疫苗接种时间列表
     */
    private void loadVaccinationList() {
        // Sends the baby date as whole seconds: for example 1500000000123 ms becomes "1500000000",
        // since the integer division drops the remainder.
        String json = GsonConvertUtil.toJson(new ApiToolSchedule(String.valueOf(SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000L), String.valueOf(2)));
        final String url = "http://app.example/index.php/V3/ToolsVacIns/getTimeList";
        // The cache key is the URL plus the JSON body, so each baby date has its own cache entry.
        // With `REQUEST_FAILED_READ_CACHE`, OkGo falls back to that entry when the request fails.
        ApiHttpUtils.post(url, this, json, url + json, CacheMode.REQUEST_FAILED_READ_CACHE, -1L, new JsonCallback<ApiResponse<ToolVaccinationListModel>>() {
            @Override
            public void onSuccess(ApiResponse<ToolVaccinationListModel> listApiResponse, Call call, Response response) {
                handleResponse(listApiResponse, call, response);
            }

            // Shared by the network and cache paths; the cache path passes a null `Response`,
            // which this method never reads.
            public void handleResponse(ApiResponse<ToolVaccinationListModel> listApiResponse, Call call, Response response) {
                if (listApiResponse != null) {
                    if (listApiResponse.code == ApiConstants.SUCCESS && listApiResponse.data != null) {
                        setListData(listApiResponse.data);
                    } else {
                        // Reached when the code is not success or the data is null; the server
                        // message is shown and the list is left unchanged.
                        showToast(listApiResponse.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<ToolVaccinationListModel> model, Exception e) {
                handleAfter(model, e);
            }

            public void handleAfter(ApiResponse<ToolVaccinationListModel> model, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onCacheSuccess(ApiResponse<ToolVaccinationListModel> listApiResponse, Call call) {
                handleCacheSuccess(listApiResponse, call);
            }

            public void handleCacheSuccess(ApiResponse<ToolVaccinationListModel> listApiResponse, Call call) {
                // Runs when cached data is delivered, so a failed request can still fill the list
                // from an earlier successful load.
                super.onCacheSuccess(listApiResponse, call);
                handleResponse(listApiResponse, call, null);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Offline gives a tappable error view that retries the load; online gives the
                // plain no-data view.
                if (!NetworkUtil.isNetworkAvailable(ToolVaccinationActivity.this)) {
                    ((TextView) (emptyView.findViewById(R.id.tip_title))).setText(getResources().getString(R.string.network_error_detail_click));
                    emptyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadVaccinationList();
                        }
                    });
                    adapter.setEmptyView(emptyView);
                    // The adapter is set again after changing the empty view, as `setListData`
                    // also does, so the list shows the new state.
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    private void setListData(ToolVaccinationListModel data) {
        // A null or empty list clears any rows from an earlier load, so stale rows are not kept
        // after a date change.
        if (data.list != null && data.list.size() > 0) {
            adapter.setNewData(data.list);
        } else {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        }
        recyclerView.setAdapter(adapter);
    }

    private void setupHeader() {
        // The header is inflated and added only once; later calls, such as after login, only
        // refresh its text and the picker's visibility.
        if (headerView == null) {
            headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.header_vaccination, (ViewGroup) recyclerView.getParent(), false);
            adapter.addHeaderView(headerView);
        }
        lastMensesView = (TextView) headerView.findViewById(R.id.last_menses);
        settingsView = (TextView) headerView.findViewById(R.id.settings);
        Calendar calendar = SpStateUtil.getBabyCalendar();
        // `Calendar.MONTH` is zero-based, so January (0) is shown as 1.
        lastMensesView.setText(getString(R.string.date_format1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        // When the key is missing the state defaults to look-around. Every state except baby-born
        // shows the date setting.
        if (SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND) != Constants.USER_STATE_BABY_BORN) {
            this.settingsView.setVisibility(View.VISIBLE);
            this.settingsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLastMensesPicker();
                }
            });
        } else {
            this.settingsView.setVisibility(View.GONE);
        }
    }

    private void showLastMensesPicker() {
        Calendar compareCalendar = SpStateUtil.getBabyCalendar();
        Calendar todayCalendar = Calendar.getInstance();
        // The picker opens on the stored date.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, compareCalendar.get(Calendar.YEAR),
                compareCalendar.get(Calendar.MONTH),
                compareCalendar.get(Calendar.DATE));
        // The maximum date is today, so no future date can be chosen.
        datePickerDialog.setMaxDate(todayCalendar);
        datePickerDialog.show(getFragmentManager(), "LastMenses");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based and is stored as given; only the displayed text adds 1.
        SpStateUtil.saveBabyInfo(year, month, day);
        lastMensesView.setText(getString(R.string.date_format1, year, month + 1, day));
        // Reloads so that the request body and cache key use the stored date.
        loadVaccinationList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the list and header can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event.requestCode == RequestCodes.TOOL_VACCINATION) {
            loadVaccinationList();
            setupHeader();
        }
    }
}
