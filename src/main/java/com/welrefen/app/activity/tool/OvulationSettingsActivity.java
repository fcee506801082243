/*
 * Collects the date of the last menstrual period, the period length and the cycle length, saves
 * them, and then moves on. initData picks the mode. With a "key_guide_type" extra it acts as a
 * guide step and preloads the saved values. Without it, it preloads only when "ovulation_state" is
 * already true, and then hides the date row. The date picker and the two list dialogs write into
 * the shared fields lastMensesYear/Month/Day, periodLength and cycleLength. saveOvulationSettings
 * stores those through SpStateUtil and then either uploads them, enters the main screen, or
 * refreshes or opens the ovulation calendar.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiStateInfo;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.KillMyStateEvent;
import com.welrefen.app.model.event.OvulationRefreshEvent;
import com.welrefen.app.model.event.UserStateEvent;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OvulationSettingsActivity extends BaseToolbarActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private TextView lastMensesView;
    private TextView periodDayView;
    private TextView cycleDayView;
    private Button ensureButton;

    /**
     * The month is zero-based, as in Calendar, so every place that displays it adds one.
     */
    private int lastMensesYear, lastMensesMonth, lastMensesDay;

    private RelativeLayout lastMensesLayout;

    /**
     * The preselected dialog index is paired with each length: cycle index = cycle length − 22 and
     * period index = period length − 2, so the defaults 28 and 6 map to indexes 6 and 4.
     */
    private int cycleDayIndex = 6;
    private int cycleLength = 28;

    private int periodLength = 6;
    private int periodDayIndex = 4;

    private boolean isGuide = false;
    private int guideType = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ovulation_settings;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        lastMensesLayout = (RelativeLayout) findViewById(R.id.last_menses_layout);
        lastMensesView = (TextView) findViewById(R.id.last_menses);
        periodDayView = (TextView) findViewById(R.id.period_day);
        cycleDayView = (TextView) findViewById(R.id.cycle_day);
        ensureButton = (Button) findViewById(R.id.ensure_btn);
    }

    @Override
    protected void initData() {
        // The presence of the extra alone turns on guide mode; its int value only matters later,
        // in saveOvulationSettings and enterMainScreen.
        if (getIntent().hasExtra("key_guide_type")) {
            guideType = getIntent().getIntExtra("key_guide_type", Constants.GUIDE_TYPE_INIT);
            isGuide = true;
            setTitle(R.string.due_date_state_title);
            ensureButton.setText(R.string.action_save);
            loadCycleSettings();
        } else {
            if (SpUtil.getInstance().getBoolean("ovulation_state", false)) {
                loadCycleSettings();
                // The date row is hidden here, so the date loaded from SpStateUtil in refreshViews
                // is what gets saved again.
                lastMensesLayout.setVisibility(View.GONE);
            }
        }
    }

    private void loadCycleSettings() {
        periodLength = SpUtil.getInstance().getInt("ovulation_length", 6);
        // Example: a stored length of 6 gives index 4; showPeriodDayDialog clamps the index into
        // 0..12 before use.
        periodDayIndex = periodLength - 2;
        cycleLength = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        // Example: a stored cycle of 28 gives index 6, and 35 gives 13; showCycleDayDialog clamps
        // the index into 0..79.
        cycleDayIndex = cycleLength - 22;
        refreshViews();
    }

    private void refreshViews() {
        // Fills the date fields from the stored calendar; they are saved unchanged unless the
        // picker sets new values.
        Calendar calendar = SpStateUtil.getOvulationCalendar();
        lastMensesDay = calendar.get(Calendar.DAY_OF_MONTH);
        lastMensesMonth = calendar.get(Calendar.MONTH);
        lastMensesYear = calendar.get(Calendar.YEAR);
        // Reads the lengths again from SpUtil, with the same defaults, so the shown text matches
        // the stored values.
        periodLength = SpUtil.getInstance().getInt("ovulation_length", 6);
        cycleLength = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        periodDayView.setText(getString(R.string.ovulation_day_format, periodLength));
        cycleDayView.setText(getString(R.string.ovulation_day_format, cycleLength));
        lastMensesView.setText(getString(R.string.date_format1, lastMensesYear, lastMensesMonth + 1, lastMensesDay));
    }

    @Override
    protected void initListeners() {
        lastMensesView.setOnClickListener(this);
        periodDayView.setOnClickListener(this);
        cycleDayView.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cycle_day:
                showCycleDayDialog();
                break;
            case R.id.ensure_btn:
                // Only the date and cycle texts are checked; periodLength is saved as it stands,
                // which is 6 or the loaded value when no period choice was made.
                if (TextUtils.isEmpty(lastMensesView.getText())) {
                    showToast(R.string.last_menses_hint1);
                } else if (TextUtils.isEmpty(cycleDayView.getText())) {
                    showToast(R.string.period_day_title);
                } else {
                    saveOvulationSettings();
                }
                break;
            case R.id.last_menses:
                showLastMensesPicker();
                break;
            case R.id.period_day:
                showPeriodDayDialog();
                break;
        }
    }

    private void saveOvulationSettings() {

        // Posted before the new values are written.
        EventBus.getDefault().post(new KillMyStateEvent());

        SpStateUtil.saveOvulationInfo(lastMensesYear, lastMensesMonth, lastMensesDay, periodLength, cycleLength);

        // Traced case by case: when logged in, the values are uploaded whatever the guideType;
        // when not logged in, both inner branches call enterMainScreen.
        if (isGuide) {
            boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
            if (guideType == Constants.GUIDE_TYPE_INIT && !isLogin) {
                enterMainScreen();
            } else {
                if (isLogin) {
                    uploadPregnantInfo();
                } else {
                    enterMainScreen();
                }
            }
        } else {
            // If settings already existed, listeners are told to refresh. On the first save, the
            // flag is set and the calendar screen opens. This screen finishes in both cases.
            if (SpUtil.getInstance().getBoolean("ovulation_state", false)) {
                EventBus.getDefault().post(new OvulationRefreshEvent());
            } else {
                SpUtil.getInstance().putBoolean("ovulation_state", true);
                openActivity(OvulationCalendarActivity.class);
            }
            finish();
        }
    }


    private void enterMainScreen() {
        // Marks the user as preparing for pregnancy and as having chosen a state. Setting
        // "ovulation_state" makes a later non-guide launch preload these values.
        SpUtil.getInstance().putInt("key_user_state", Constants.USER_STATE_PREPARE_FOR_PREGNANCY);
        SpUtil.getInstance().putBoolean("is_user_choice_state", true);
        SpUtil.getInstance().putBoolean("ovulation_state", true);
        // Only the initial guide opens MainActivity; other guide types just finish back to their
        // caller.
        if (guideType == Constants.GUIDE_TYPE_INIT) {
            openActivity(MainActivity.class);
        }
        EventBus.getDefault().post(new UserStateEvent());
        finish();
    }


    private void uploadPregnantInfo() {
        // The locale affects week rules, not the time zone, so midnight is in the device's default
        // zone. The millisecond field is not reset, but dividing by 1000 drops it, which leaves
        // whole epoch seconds.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(lastMensesYear, lastMensesMonth, lastMensesDay, 0, 0, 0);
        long calTime = calendar.getTimeInMillis() / 1000;

        // All three values are sent as strings: the period length, the cycle length and the epoch
        // seconds.
        ApiStateInfo apiStateInfo = new ApiStateInfo(String.valueOf(periodLength), String.valueOf(cycleLength), String.valueOf(calTime));
        String json = GsonConvertUtil.toJson(apiStateInfo);
        // onBefore shows the loading dialog and onAfter dismisses it.
        ApiHttpUtils.post("http://api.example/index.php/V3/Userauth/setPregnantInfo", this, json, new JsonCallback<ApiResponse<Void>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response response1) {
                handleResponse(response, call, response1);
            }

            @Override
            public void onAfter(ApiResponse<Void> response, Exception e) {
                handleAfter(response, e);
            }

            // On a request failure the user only sees a toast and stays on this screen. The values
            // are already saved locally and can be submitted again.
            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }

            public void handleAfter(ApiResponse<Void> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            public void handleResponse(ApiResponse<Void> response, Call call, Response response1) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        enterMainScreen();
                    } else {
                        // Not-logged-in and expired-login codes still proceed to the main screen,
                        // because the settings were stored locally before the upload.
                        if (response.code == ApiConstants.RESPONSE_NOT_LOGIN || response.code == ApiConstants.RESPONSE_LOGIN_EXPIRED) {
                            enterMainScreen();
                        } else {
                            showToast(response.msg);
                        }
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }
        });
    }

    private void showLastMensesPicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today, with today as the latest date, so no future date can be
        // picked. It does not preselect the stored date.
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setMaxDate(calendar);
        dpd.show(getFragmentManager(), "LastMenses");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker month is zero-based. It gets +1 for the text and is stored raw, to match
        // Calendar.
        lastMensesView.setText(getString(R.string.date_format1, year, monthOfYear + 1, dayOfMonth));
        this.lastMensesYear = year;
        this.lastMensesMonth = monthOfYear;
        this.lastMensesDay = dayOfMonth;
    }


    private void showCycleDayDialog() {
        // Clamping keeps the preselected index within 0..79 even when a stored length maps outside
        // that range.
        if (cycleDayIndex < 0) cycleDayIndex = 0;
        if (cycleDayIndex > 79) cycleDayIndex = 79;
        new MaterialDialog.Builder(this)
                .title(R.string.period_day_title)
                .items(R.array.period_days)
                .itemsCallbackSingleChoice(cycleDayIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        cycleDayIndex = which;
                        cycleDayView.setText(text);
                        // The number is parsed from the item text up to the first "天"; for
                        // example, "30天" gives 30. Returning true accepts the selection.
                        cycleLength = Integer.valueOf(text.toString().split("天")[0]);
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    private void showPeriodDayDialog() {
        if (periodDayIndex < 0) periodDayIndex = 0;
        // The period list index is kept within 0..12.
        if (periodDayIndex > 12) periodDayIndex = 12;
        new MaterialDialog.Builder(this)
                .title(R.string.period_day_title)
                .items(R.array.period_days1)
                .itemsCallbackSingleChoice(periodDayIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        periodDayIndex = which;
                        periodDayView.setText(text);
                        // The length is parsed from the item text in the same way as the cycle
                        // length, so periodLength always follows the chosen item.
                        periodLength = Integer.valueOf(text.toString().split("天")[0]);
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }


}
