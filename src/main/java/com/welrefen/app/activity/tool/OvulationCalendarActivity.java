/*
 * Shows a month calendar grid built from OvulationUtil's model list, lets the user pick a past day
 * as the start of the last period, and toggles per-day marks on the server. Period length and
 * cycle are kept in SpUtil under "ovulation_length" and "ovulation_cycle", with defaults 6 and 28.
 * The calendar field holds the displayed month, and rebuilding the grid and the mark query both
 * read it. When logged in, startup fetches the server's last-period record, then saves or uploads
 * it before rendering and loading marks. Otherwise the grid renders from local values, and each
 * OvulationRefreshEvent posted after a local change comes back here to redraw.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiToolMark;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.event.OvulationRefreshEvent;
import com.welrefen.app.model.tool.ToolOvulationCycleModel;
import com.welrefen.app.model.tool.ToolOvulationMarkModel;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.view.tool.model.DateCardModel;
import com.welrefen.app.view.tool.model.MenstruationModel;
import com.welrefen.app.view.tool.util.DateChange;
import com.welrefen.app.view.tool.util.OvulationUtil;
import com.welrefen.app.view.tool.view.DateView;
import com.welrefen.app.view.tool.view.OvulationPopupWindow;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OvulationCalendarActivity extends BaseToolbarActivity implements View.OnClickListener {
    private TextView tvDate;
    private DateView dateView;
    private TextView cycleHint;
    private LinearLayout cycleLayout;
    private LinearLayout introLayout;
    private ViewStub showcaseStub;
    private DateCardModel selectedModel;

    /**
     * Working calendar shared by several methods: shiftMonth moves it from currentDate, while
     * refreshCalendar, loadOvulationData and loadOvulationMarks read its year and month to pick
     * the displayed month. It is only assigned in initData, so those methods depend on initData
     * having run first.
     */
    private Calendar calendar;
    /**
     * Month currently displayed; shiftMonth copies it into calendar, steps one month, and stores
     * the result back here.
     */
    private Date currentDate;
    /**
     * Epoch milliseconds of the last tapped day cell, kept so the popup callbacks, which fire
     * later, save or mark that same day.
     */
    private long clickedTime = 0;

    /**
     * Direction codes for shiftMonth; any value other than TYPE_MONTH_MINUS moves forward.
     */
    public static final int TYPE_MONTH_ADD = 1;
    public static final int TYPE_MONTH_MINUS = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ovulation_calendar;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        super.initToolbar(savedInstanceState);
        showDarkStatus = false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvDate = (TextView) findViewById(R.id.tv_date);
        cycleHint = (TextView) findViewById(R.id.cycle_hint);
        dateView = (DateView) findViewById(R.id.date_view);
        cycleLayout = (LinearLayout) findViewById(R.id.cycle_layout);
        introLayout = (LinearLayout) findViewById(R.id.layout_intro);

        // The guide overlay appears only while the "calendar_showcase" flag is false; the flag is
        // written before inflating, so once stored the guide is skipped on later visits.
        if (!SpUtil.getInstance().getBoolean("calendar_showcase", false)) {
            SpUtil.getInstance().putBoolean("calendar_showcase", true);
            showcaseStub = (ViewStub) findViewById(R.id.showcase);
            showcaseStub.inflate();
            final Button btn = (Button) findViewById(R.id.btn);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
            // The overlay root gets a listener mainly to become clickable; its id has no case in
            // onClick, so taps on it do nothing rather than reaching the calendar underneath.
            layout.setOnClickListener(this);
            btn.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; while registered, OvulationRefreshEvent and
        // LoginEvent are delivered to the subscribers below on the main thread.
        EventBus.getDefault().register(this);
        tvDate.setText(dateView.getYearAndMonth());
        // calendar and currentDate both start at the present moment, and they must be set before
        // fetchLastMenstrual or loadOvulationData, which read calendar.
        calendar = Calendar.getInstance(Locale.CHINA);
        currentDate = new Date();

        // 判断是否登录
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            // Logged in: the server's record decides the local values before anything is drawn;
            // logged out: the grid is built straight from stored values.
            fetchLastMenstrual();
        } else {
            loadOvulationData();
        }
    }

    @Override
    protected void initListeners() {
        cycleLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);

        // 左切换月份
        findViewById(R.id.iv_click_left_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftMonth(TYPE_MONTH_MINUS);
            }
        });
        // 右切换月份
        findViewById(R.id.iv_click_right_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftMonth(TYPE_MONTH_ADD);
            }
        });

        // 排卵日历
        dateView.setOnItemClickListener(new DateView.OnItemListener() {
            @Override
            public void onClick(long time, DateCardModel model, View v) {
                clickedTime = time;
                // getLastNumber() + 1 is folded back into 0–6 when above 6, added to the cell's
                // day number and reduced modulo 7; the result x goes to the popup. Example:
                // getLastNumber() of 3 and model.date of 10 give (4 + 10) % 7 = 0.
                int lastNumber = dateView.getLastNumber() + 1;
                int x = ((lastNumber > 6 ? lastNumber - 7 : lastNumber) + model.date) % 7;
                selectedModel = model;
                // Cells later than the value DateChange.getDate() returns only get a toast, and no
                // popup opens for them.
                if (time > DateChange.getDate()) {
                    showToast(R.string.ovulation_calendar_future);
                } else {
                    final OvulationPopupWindow popupWindow =
                            new OvulationPopupWindow(OvulationCalendarActivity.this, x, model);
                    popupWindow.showPopupWindow(v);
                    popupWindow.setOnPopupClickListener(new OvulationPopupWindow.OnPopupClickListener() {
                        // 表示来过
                        @Override
                        public void onComeClick(DateCardModel model) {
                            // Saving the period start works without login; the upload inside
                            // happens only for logged-in users.
                            saveSelectedOvulation();
                        }

                        // 做爱了，表示有事发生
                        @Override
                        public void onLoveClick(DateCardModel model) {
                            // Marks live only on the server, so logged-out users get the login
                            // prompt instead of a request.
                            if (SpUtil.getInstance().getBoolean("login_state", false)) {
                                toggleMark(model, clickedTime);
                            } else {
                                showLoginDialog();
                            }
                        }
                    });
                }
            }
        });
    }

    private void shiftMonth(int type) {
        // Reloading from currentDate first keeps calendar in step with the displayed month before
        // stepping. Calendar rolls the year, so stepping back from month index 0 gives index 11 of
        // the previous year.
        calendar.setTime(currentDate);
        if (type == TYPE_MONTH_MINUS) {
            calendar.add(Calendar.MONTH, -1);
        } else {
            calendar.add(Calendar.MONTH, +1);
        }
        currentDate = calendar.getTime();
        // Calendar.MONTH is zero-based, hence the +1: index 11 becomes month 12, day 1. The string
        // is parsed back to epoch millis so tempCalendar sits on the first of the new month.
        String dateTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + 1;
        long timeStamp = DateChange.dateTimeStamp(dateTime, "yyyy-MM-dd");
        Calendar tempCalendar = Calendar.getInstance(Locale.CHINA);
        tempCalendar.setTimeInMillis(timeStamp);
        // The new month's model list feeds clickLeftMonth or clickRightMonth, and the text they
        // return becomes the header.
        List<MenstruationModel> date = OvulationUtil.getModelList(tempCalendar);
        if (type == TYPE_MONTH_MINUS) {
            tvDate.setText(dateView.clickLeftMonth(date));
        } else {
            tvDate.setText(dateView.clickRightMonth(date));
        }

        // 标记排卵日
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            // Marks are queried for the month now held in calendar, so this must run after
            // calendar has moved.
            loadOvulationMarks();
        }
    }

    /**
     * 加载/刷新排卵数据
     */
    private void loadOvulationData() {
        // Hint shows the stored length and cycle, falling back to 6 and 28 when they were never
        // saved.
        cycleHint.setText(getString(R.string.ovulation_day_format1,
                SpUtil.getInstance().getInt("ovulation_length", 6),
                SpUtil.getInstance().getInt("ovulation_cycle", 28)));

        // Same first-of-month build as shiftMonth, but the grid is initialised with initData
        // rather than shifted, covering the first render and every render after a server sync.
        String dateTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + 1;
        long timeStamp = DateChange.dateTimeStamp(dateTime, "yyyy-MM-dd");
        Calendar tempCalendar = Calendar.getInstance(Locale.CHINA);
        tempCalendar.setTimeInMillis(timeStamp);
        List<MenstruationModel> date = OvulationUtil.getModelList(tempCalendar);
        dateView.initData(date);

        // 标记排卵日
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            loadOvulationMarks();
        }
    }

    @Override
    public void onClick(View v) {
        // Shared handler for the settings row, the intro row and the guide button; any other id
        // falls to default and is ignored.
        switch (v.getId()) {
            // 设置排卵信息
            case R.id.cycle_layout:
                openActivity(OvulationSettingsActivity.class);
                break;
            case R.id.layout_intro:
                openActivity(OvulationIntroActivity.class);
                break;
            case R.id.btn:
                showcaseStub.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void saveSelectedOvulation() {
        // A local Calendar shadows the field so the displayed month is left untouched. It splits
        // clickedTime into year, zero-based month and day, the same form fetchLastMenstrual saves.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date(clickedTime));
        int ovulationLength = SpUtil.getInstance().getInt("ovulation_length", 6);
        int ovulationCycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        SpStateUtil.saveOvulationInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), ovulationLength, ovulationCycle);
        // Posted before any upload; this activity's own subscriber receives it and redraws the
        // grid, hint and marks from the new values.
        EventBus.getDefault().post(new OvulationRefreshEvent());

        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            // The server copy follows local storage only for logged-in users, and its success path
            // renders again through loadOvulationData.
            uploadLastMenstrual();
        }

    }

    /**
     * Rebuilds the displayed month's models and passes them to refreshUI, updating the existing
     * grid instead of re-initialising it; used after stored values change.
     */
    private void refreshCalendar() {
        String dateTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + 1;
        long timeStamp = DateChange.dateTimeStamp(dateTime, "yyyy-MM-dd");
        Calendar tempCalendar = Calendar.getInstance(Locale.CHINA);
        tempCalendar.setTimeInMillis(timeStamp);
        List<MenstruationModel> date = OvulationUtil.getModelList(tempCalendar);
        dateView.refreshUI(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData so the bus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OvulationRefreshEvent event) {
        refreshCalendar();
        cycleHint.setText(getString(R.string.ovulation_day_format1,
                SpUtil.getInstance().getInt("ovulation_length", 6),
                SpUtil.getInstance().getInt("ovulation_cycle", 28)));
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            loadOvulationMarks();
        }
    }

    private void showLoginDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(R.string.ovulation_remind_dialog_content)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Bundle bundle = new Bundle();
                        // The request code lets onEvent(LoginEvent) recognise a login started from
                        // this screen and resync afterwards.
                        bundle.putInt("request_code", RequestCodes.TOOL_OVULATION);
                        openActivity(LoginActivity.class, bundle);
                    }
                })
                .positiveText(R.string.schedule_save)
                .negativeText(R.string.cancel)
                .build();
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // LoginEvents carrying other request codes are ignored; login_state is re-read so that a
        // still logged-out state falls back to a local render.
        if (event.requestCode == RequestCodes.TOOL_OVULATION) {
            // 判断是否登录
            if (SpUtil.getInstance().getBoolean("login_state", false)) {
                fetchLastMenstrual();
            } else {
                loadOvulationData();
            }
        }
    }

    /**
     * 查询上次月经信息
     */
    private void fetchLastMenstrual() {
        // Empty request body; the loading dialog covers the call from onBefore to onAfter.
        ApiHttpUtils.post("http://api.example/index.php/V3/ToolsCalc/getLastMenstrualInfo", this, "",
                new JsonCallback<ApiResponse<ToolOvulationCycleModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<ToolOvulationCycleModel> data, Call call, Response response) {
                        if (data != null) {
                            if (data.code == ApiConstants.SUCCESS && data.data != null) {
                                // The server record is used only if cycle, start time and length
                                // are all positive; a zero or negative field means no usable
                                // record, so local values are uploaded instead.
                                if (data.data.cycle > 0 && data.data.lastDate > 0 && data.data.length > 0) {
                                    // 更新SP文件
                                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                                    // lastDate is in seconds, and multiplying by 1000L makes the
                                    // product long so large second counts don't overflow.
                                    calendar.setTimeInMillis(data.data.lastDate * 1000L);
                                    SpStateUtil.saveOvulationInfo(calendar.get(Calendar.YEAR),
                                            calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                                            data.data.length, data.data.cycle);
                                    loadOvulationData();
                                } else {
                                    uploadLastMenstrual();
                                }
                            } else if (data.code == ApiConstants.RESPONSE_LOGIN_EXPIRED
                                    || data.code == ApiConstants.RESPONSE_NOT_LOGIN) {
                                // An expired or missing session opens login with this screen's
                                // request code, and after login onEvent(LoginEvent) runs this
                                // fetch again.
                                Bundle bundle = new Bundle();
                                bundle.putInt("request_code", RequestCodes.TOOL_OVULATION);
                                openActivity(LoginActivity.class, bundle);
                            } else {
                                showToast(data.msg);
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
                    public void onAfter(ApiResponse<ToolOvulationCycleModel> data, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network failure the calendar is still rendered from local values.
                        loadOvulationData();
                    }

                });
    }

    /**
     * Sends the locally stored period start, cycle and length; success or a network error both end
     * in loadOvulationData, while other codes only toast or open login.
     */
    private void uploadLastMenstrual() {
        int cycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        int length = SpUtil.getInstance().getInt("ovulation_length", 6);
        Calendar localCalendar = SpStateUtil.getOvulationCalendar();
        ToolOvulationCycleModel cycleModel = new ToolOvulationCycleModel(
                localCalendar.getTimeInMillis() / 1000, cycle, length);
        ApiHttpUtils.post("http://api.example/index.php/V3/ToolsCalc/setLastMenstrual", this,
                GsonConvertUtil.toJson(cycleModel),
                new JsonCallback<ApiResponse<ToolOvulationCycleModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<ToolOvulationCycleModel> data, Call call, Response response) {
                        if (data != null) {
                            if (data.code == ApiConstants.SUCCESS) {
                                loadOvulationData();
                            } else if (data.code == ApiConstants.RESPONSE_LOGIN_EXPIRED
                                    || data.code == ApiConstants.RESPONSE_NOT_LOGIN) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("request_code", RequestCodes.TOOL_OVULATION);
                                openActivity(LoginActivity.class, bundle);
                            } else {
                                showToast(data.msg);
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
                    public void onAfter(ApiResponse<ToolOvulationCycleModel> data, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        loadOvulationData();
                    }
                });
    }

    /**
     * 查询标记日期列表
     */
    private void loadOvulationMarks() {
        // The query combines the stored period start in seconds, cycle and length with the first
        // day of the displayed month, also in seconds.
        int cycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        int length = SpUtil.getInstance().getInt("ovulation_length", 6);
        Calendar localCalendar = SpStateUtil.getOvulationCalendar();
        long dateTimeStamp = DateChange.dateTimeStamp(calendar.get(Calendar.YEAR)
                + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + 1, "yyyy-MM-dd") / 1000;
        ToolOvulationCycleModel cycleModel = new ToolOvulationCycleModel(
                localCalendar.getTimeInMillis() / 1000, cycle, length, dateTimeStamp);
        ApiHttpUtils.post("http://api.example/index.php/V3/ToolsCalc/calcDate", this,
                GsonConvertUtil.toJson(cycleModel),
                new JsonCallback<ApiResponse<ToolOvulationMarkModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<ToolOvulationMarkModel> data, Call call, Response response) {
                        if (data != null) {
                            if (data.code == ApiConstants.SUCCESS) {
                                // markOvulationDates tolerates a null data field and then does
                                // nothing.
                                markOvulationDates(data.data);
                            } else if (data.code == ApiConstants.RESPONSE_LOGIN_EXPIRED
                                    || data.code == ApiConstants.RESPONSE_NOT_LOGIN) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("request_code", RequestCodes.TOOL_OVULATION);
                                openActivity(LoginActivity.class, bundle);
                            } else {
                                showToast(data.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }
                });

    }

    private void markOvulationDates(ToolOvulationMarkModel data) {
        // Nothing is marked when the response, its list or the view is missing.
        if (data != null && data.list != null && dateView != null) {
            DateCardModel[] dateList = dateView.getDateList();
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            for (ToolOvulationMarkModel.ListEntity item : data.list) {
                calendar.setTimeInMillis(item.date * 1000L);
                int date = calendar.get(Calendar.DATE);
                // getLastNumber() offsets the day of month into the grid array: with an offset of
                // 3, day 5 lands at index 8. Positions past the array end are skipped.
                int pos = date + dateView.getLastNumber();
                // Only entries with isFucked true set love to 1; this loop never clears a mark, so
                // removing one goes through toggleMark.
                if (dateList != null && pos < dateList.length && item.isFucked) {
                    DateCardModel model = dateList[pos];
                    model.love = 1;
                    dateView.refreshCardUI(model);
                }
            }
        }
    }

    private void toggleMark(final DateCardModel model, long timeInMillis) {
        // The mark is keyed by the tapped day's time converted to seconds.
        ApiToolMark apiToolMark = new ApiToolMark(timeInMillis / 1000);
        // status is captured before the call: love 0 selects the set endpoint, any other value the
        // delete endpoint.
        final int status = model.love;
        String api = status == 0 ? "http://api.example/index.php/V3/ToolsCalc/setMark"
                : "http://api.example/index.php/V3/ToolsCalc/deleteMark";
        ApiHttpUtils.post(api, this,
                GsonConvertUtil.toJson(apiToolMark), new JsonCallback<ApiResponse<ToolOvulationCycleModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<ToolOvulationCycleModel> data, Call call, Response response) {
                        if (data != null) {
                            if (data.code == ApiConstants.SUCCESS) {
                                // The flip uses the captured status rather than the live field, so
                                // it matches the request that was sent: 0 becomes 1 after setting,
                                // 1 becomes 0 after deleting.
                                model.love = status == 1 ? 0 : 1;
                                dateView.refreshCardUI(model);
                            } else if (data.code == ApiConstants.RESPONSE_LOGIN_EXPIRED
                                    || data.code == ApiConstants.RESPONSE_NOT_LOGIN) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("request_code", RequestCodes.TOOL_OVULATION);
                                openActivity(LoginActivity.class, bundle);
                            } else {
                                showToast(data.msg);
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
                    public void onAfter(ApiResponse<ToolOvulationCycleModel> data, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                });
    }

}
