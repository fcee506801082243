/*
 * Shows a week-by-week checkup schedule in a list under a due-date header, and lets a logged-in
 * user record or confirm the date of each checkup or pick a new due date that resets the schedule.
 * initData registers for events, builds the adapter, starts loading the list and then adds the
 * header. Item child clicks go to a detail screen, a date picker or a direct state submit. Both
 * date pickers report back through onDateSet, which tells them apart by their fragment tag. A
 * successful submit marks the row finished in memory and redraws it, and a login event carrying
 * this screen's request code reloads both the list and the header.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.CheckScheduleAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiToolSchedule;
import com.welrefen.app.api.model.tool.ApiToolScheduleState;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.tool.ScheduleItemModel;
import com.welrefen.app.model.tool.ToolScheduleListModel;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.view.tool.db.ToolDbHelper;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.TimeUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolScheduleActivity extends BaseToolbarActivity implements DatePickerDialog.OnDateSetListener {

    private RecyclerView recyclerView;

    private CheckScheduleAdapter adapter;

    /**
     * Built once by setupHeader and kept, so later calls only refresh its text and the settings
     * link's visibility.
     */
    private RelativeLayout headerView;

    private TextView dueDateView;

    private TextView settingsView;

    /**
     * Inflated once without a parent and reused as the empty view when loading fails with no
     * connection; its click listener retries the load.
     */
    private View errorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_schedule;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        errorView = LayoutInflater.from(this).inflate(R.layout.layout_common_state_error, null, false);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so LoginEvent reaches onEvent only while
        // this screen exists.
        EventBus.getDefault().register(this);

        adapter = new CheckScheduleAdapter(null);
        adapter.openLoadAnimation();
        // Keeps the header shown together with the empty view, so the due date and settings link
        // stay reachable when there are no rows.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);

        // The request is asynchronous, so the header added next is in place before rows arrive
        // from the network or the cache.
        loadScheduleList();

        setupHeader();

    }

    @Override
    protected void initListeners() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into the adapter data. The same value
                // travels through the picker arguments to submitScheduleState, which shifts it by
                // one only when notifying the adapter.
                ToolScheduleListModel.ListEntity scheduleEntity = (ToolScheduleListModel.ListEntity)
                        adapter.getData().get(position);
                // Login state is read on every click, so logging in takes effect without
                // rebuilding the listener.
                boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);

                switch (view.getId()) {
                    case R.id.key_point:
                        Bundle bundle = new Bundle();
                        bundle.putString("week", String.valueOf(scheduleEntity.week));
                        openActivity(ToolScheduleDetailActivity.class, bundle);
                        break;
                    case R.id.modify_icon:
                        // Finished rows ignore both edit actions, and submitScheduleState sets
                        // isFinished after a successful save, so a row can be saved only once
                        // until the list is reloaded.
                        if (!scheduleEntity.isFinished) {
                            if (isLogin) {
                                // A zero actual date means none was recorded, so the recommended
                                // date is written into the entity and becomes the picker's
                                // starting day.
                                if (scheduleEntity.actuallyDate == 0) {
                                    scheduleEntity.actuallyDate = scheduleEntity.recommendDate;
                                }
                                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                                // actuallyDate holds seconds; for example 1500000000 becomes
                                // 1500000000000 milliseconds before the Calendar reads it.
                                calendar.setTimeInMillis(scheduleEntity.actuallyDate * 1000);

                                showCheckTimePicker(calendar, String.valueOf(scheduleEntity.week),
                                        String.valueOf(scheduleEntity.recommendDate), position);
                            } else {
                                showLoginRemindDialog();
                            }
                        }
                        break;
                    case R.id.cancel_btn:
                        if (!scheduleEntity.isFinished) {
                            if (isLogin) {
                                // The cancel button confirms the checkup without a picker. It
                                // submits the recorded date, or the recommended one when none was
                                // set, just as if that day had been picked.
                                if (scheduleEntity.actuallyDate == 0) {
                                    scheduleEntity.actuallyDate = scheduleEntity.recommendDate;
                                }
                                submitScheduleState(String.valueOf(scheduleEntity.week),
                                        String.valueOf(scheduleEntity.actuallyDate),
                                        String.valueOf(scheduleEntity.recommendDate),
                                        position);
                            } else {
                                showLoginRemindDialog();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Posts the schedule date as whole seconds plus a fixed second field. The reply is cached
     * under the URL joined with the date in milliseconds, so each chosen date keeps its own cached
     * copy, and with REQUEST_FAILED_READ_CACHE the cache is read only when the network request
     * fails.
     */
    private void loadScheduleList() {
        Calendar calendar = SpStateUtil.getScheduleCalendar();

        ApiToolSchedule schedule = new ApiToolSchedule(String.valueOf(calendar.getTimeInMillis() / 1000),
                String.valueOf(1));
        String url = "http://app.example/index.php/V3/ToolsVacIns/getTimeList";
        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(schedule),
                url + calendar.getTimeInMillis(),
                CacheMode.REQUEST_FAILED_READ_CACHE, -1, new JsonCallback<ApiResponse<ToolScheduleListModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<ToolScheduleListModel> response, Call call, okhttp3.Response source) {
                handleResponse(response, call, source);
            }

            @Override
            public void onCacheSuccess(ApiResponse<ToolScheduleListModel> response, Call call) {
                super.onCacheSuccess(response, call);
                // Cached replies pass through the same checks as network replies, so a failed
                // request can still fill the list from an earlier load.
                handleResponse(response, call, null);
            }

            public void handleResponse(ApiResponse<ToolScheduleListModel> response, Call call,
                                       okhttp3.Response source) {
                if (null != response) {
                    // A success code with null data is handled like an error and shows the server
                    // message.
                    if (ApiConstants.SUCCESS == response.code && null != response.data) {
                        showSchedule(response.data);
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                // With a connection, a failure is shown as no data. Without one, the error view is
                // shown and tapping it calls this method again.
                if (NetworkUtil.isNetworkAvailable(ToolScheduleActivity.this)) {
                    adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                } else {
                    ((TextView) errorView.findViewById(R.id.tip_title)).
                            setText(getResources().getString(R.string.network_error_detail_click));
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadScheduleList();
                        }
                    });
                    adapter.setEmptyView(errorView);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onAfter(ApiResponse<ToolScheduleListModel> response, Exception exception) {
                // Closes the loading dialog opened in onBefore.
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * A null or empty list clears the old rows instead of leaving a stale schedule, and shows the
     * no-data view; otherwise the new list replaces the data.
     */
    private void showSchedule(ToolScheduleListModel model) {
        if (null != model.list && model.list.size() > 0) {
            adapter.setNewData(model.list);
        } else {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs again after login. The header is inflated and added only the first time, while the
     * due-date text and settings link are refreshed on every call.
     */
    private void setupHeader() {
        if (null == headerView) {
            headerView = (RelativeLayout) getLayoutInflater().inflate(R.layout.header_check_schedule,
                    (ViewGroup) recyclerView.getParent(), false);
            dueDateView = (TextView) headerView.findViewById(R.id.due_date);
            settingsView = (TextView) headerView.findViewById(R.id.settings);

            adapter.addHeaderView(headerView);
        }

        Calendar calendar = SpStateUtil.getScheduleCalendar();
        dueDateView.setText(TimeUtils.getTime(calendar.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE_CHINA));

        // The settings link is hidden only for the already-pregnant user state; a missing state
        // defaults to look-around, which shows it.
        if (SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND) != Constants.USER_STATE_ALREADY_PREGNANCY) {
            settingsView.setVisibility(View.VISIBLE);
            settingsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLastMensesPicker();
                }
            });
        } else {
            settingsView.setVisibility(View.GONE);
        }
    }

    /**
     * Limits the choice to dates from today through the end calendar. The picker opens on the
     * saved year, month and day when they are stored, and on today otherwise.
     */
    private void showLastMensesPicker() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Calendar endCalendar = Calendar.getInstance(Locale.CHINA);
        // The due date can be picked up to 279 days from today
        endCalendar.add(Calendar.DATE, Constants.PREGNANCY_CYCLE);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(ToolScheduleActivity.this,
                SpUtil.getInstance().getInt("check_schedule_year", calendar.get(Calendar.YEAR)),
                SpUtil.getInstance().getInt("check_schedule_month", calendar.get(Calendar.MONTH)),
                SpUtil.getInstance().getInt("check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH)));
        datePickerDialog.setMinDate(calendar);
        datePickerDialog.setMaxDate(endCalendar);
        // onDateSet matches the tag LastMenses to treat the picked day as a new due date.
        datePickerDialog.show(getFragmentManager(), "LastMenses");
    }

    /**
     * The week, row position and recommended date are carried in the dialog arguments so that
     * onDateSet can submit them when a day is picked; the tag CheckTime selects that path.
     */
    private void showCheckTimePicker(Calendar calendar, String week, String recommendDate, int position) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(ToolScheduleActivity.this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Bundle bundle = new Bundle();
        bundle.putString("week", week);
        bundle.putInt("position", position);
        bundle.putString("recommend_date", recommendDate);
        datePickerDialog.setArguments(bundle);
        datePickerDialog.show(getFragmentManager(), "CheckTime");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Tells the two pickers apart by the tag they were shown with.
        if (view.getTag().equals("LastMenses")) {
            // The local schedule store is cleared before the new date is saved and the list is
            // reloaded.
            ToolDbHelper.clearSchedule();
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Derive the last menses date from the picked due date
            calendar.add(Calendar.DATE, -Constants.PREGNANCY_CYCLE);
            SpStateUtil.saveScheduleInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // The header text is read back from the stored schedule calendar, not from the picked
            // values, so it shows whatever SpStateUtil returns for the saved date.
            calendar = SpStateUtil.getScheduleCalendar();
            dueDateView.setText(TimeUtils.getTime(calendar.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE_CHINA));

            loadScheduleList();
        } else {
            if (view.getTag().equals("CheckTime")) {
                // A pick without arguments is dropped with no message.
                if (view.getArguments() != null) {
                    Bundle bundle = view.getArguments();
                    String week = bundle.getString("week");
                    int position = bundle.getInt("position");
                    String recommendDate = bundle.getString("recommend_date");
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    // The time is set to midnight, but the millisecond field keeps its current
                    // value. Dividing by 1000 drops it, so the submitted seconds are exactly
                    // midnight of the picked day.
                    calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                    submitScheduleState(week, String.valueOf(calendar.getTimeInMillis() / 1000), recommendDate,
                            position);
                }
            }
        }
    }

    /**
     * The positive action opens login with this screen's request code, and onEvent reloads only
     * for events carrying that same code.
     */
    private void showLoginRemindDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.schedule_remind_dialog_content)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("request_code", RequestCodes.TOOL_SCHEDULE);
                        openActivity(LoginActivity.class, bundle);
                    }
                })
                .positiveText(R.string.schedule_save)
                .negativeText(R.string.cancel)
                .build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Events with other request codes are ignored. A match reloads the list and refreshes the
        // header, whose settings link depends on the user state.
        if (RequestCodes.TOOL_SCHEDULE == event.requestCode) {
            loadScheduleList();
            setupHeader();
        }
    }

    /**
     * Posts the week, the date in seconds and the recommended date. On success the row is updated
     * from these submitted values, and the reply body is not read.
     */
    private void submitScheduleState(final String week, final String date, String recommendDate,
                                     final int position) {
        ApiToolScheduleState state = new ApiToolScheduleState(week, date, recommendDate);
        ApiHttpUtils.post("http://app.example/index.php/V3/ToolsVacIns/setInsState", this,
                GsonConvertUtil.toJson(state),
                new JsonCallback<ApiResponse<ScheduleItemModel>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ScheduleItemModel> response, Call call,
                                          okhttp3.Response source) {
                        handleResponse(response, call, source);
                    }

                    public void handleResponse(ApiResponse<ScheduleItemModel> response, Call call,
                                               okhttp3.Response source) {
                        if (null != response) {
                            if (ApiConstants.SUCCESS == response.code) {
                                if (null != adapter) {
                                    ToolScheduleListModel.ListEntity scheduleEntity =
                                            (ToolScheduleListModel.ListEntity) adapter.getData().get(position);
                                    // date is the seconds string built by the caller, so parsing
                                    // it stores the same value that the picker or cancel path
                                    // sent.
                                    scheduleEntity.actuallyDate = Long.parseLong(date);
                                    scheduleEntity.isFinished = true;
                                    // Offset by one for the header view
                                    adapter.notifyItemChanged(position + 1);
                                }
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
