/*
 * Shows the expected due date and saves it, either locally or to the server and then locally. The
 * shown date comes from the stored schedule calendar. The user can change it in a date picker that
 * allows today up to Constants.PREGNANCY_CYCLE days ahead, or request a calculation; a type-2
 * DueDateCalculateEvent carrying a last-period date then sets the due date to that date plus the
 * cycle. Saving asks for confirmation. Logged-in users first post the date as a Unix timestamp and
 * save locally when the server replies with success, not-logged-in or login-expired. Users who are
 * not logged in save locally straight away. A local save updates preferences, stores the schedule
 * start as the due date minus the cycle, posts state events and finishes the activity.
 */
package com.welrefen.app.fragment.tool;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiStateInfo;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.event.DueDateCalculateEvent;
import com.welrefen.app.model.event.KillMyStateEvent;
import com.welrefen.app.model.event.UserStateEvent;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.util.BirthUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  预产期设置
 */

public class DueDateSetFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener{

    private TextView dueDateView;
    private TextView dueDateCalculateView;
    private Button saveButton;

    private int year;
    private int month;
    private int day;

    private int guideType;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_due_date_set, container, false);
    }

    @Override
    protected void initData(View view) {
        // Registered in initData unless already registered, and unregistered in onDestroy; EventBus
        // rejects registering a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        dueDateView = (TextView) view.findViewById(R.id.due_date);
        dueDateCalculateView = (TextView) view.findViewById(R.id.due_date_calculate);
        saveButton = (Button) view.findViewById(R.id.save_btn);

        // The stored schedule calendar seeds both the displayed date and the year/month/day fields
        // that the picker, saving and upload all read.
        Calendar startDate = SpStateUtil.getScheduleCalendar();
        year = startDate.get(Calendar.YEAR);
        month = startDate.get(Calendar.MONTH);
        day = startDate.get(Calendar.DAY_OF_MONTH);

        dueDateView.setText(TimeUtils.getTime(startDate.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE_CHINA));
        dueDateView.setOnClickListener(this);
        dueDateCalculateView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate, before initData, and checked both when choosing the save path and when
        // deciding whether to open MainActivity after saving.
        guideType = getArguments().getInt("key_guide_type");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.due_date:
                showDueDatePicker();
                break;
            case R.id.due_date_calculate:
                // Posts a type-1 event; this fragment's own subscriber ignores it because it only
                // acts on type 2.
                EventBus.getDefault().post(new DueDateCalculateEvent(1));
                break;
            case R.id.save_btn:
                confirmSave();
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
        dueDateView.setText(getString(R.string.date_format1, year, month + 1, dayOfMonth));

        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
    }

    private void showDueDatePicker() {
        Calendar sDate = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog dialog = DatePickerDialog.newInstance(this,year,month,day);
        // The picker allows dates from today up to Constants.PREGNANCY_CYCLE days ahead and opens
        // on the current fields.
        dialog.setMinDate(sDate);
        Calendar eDate = Calendar.getInstance(Locale.CHINA);
        eDate.add(Calendar.DAY_OF_MONTH, Constants.PREGNANCY_CYCLE);
        dialog.setMaxDate(eDate);
        dialog.show(getActivity().getFragmentManager(), "LastMenses");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RequestCodes.STATE_UPDATE_INFO:
                // When the update-info screen returns RESULT_OK, the same date is uploaded again
                // through submitBabyBirthDay.
                if (resultCode == Activity.RESULT_OK) {
                    submitBabyBirthDay();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in initData. Pending OkGo requests tagged with this fragment
        // are cancelled as well.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    private void confirmSave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.quit_dialog_title));
        builder.setMessage(getResources().getString(R.string.message_content));
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.setPositiveButton(getResources().getString(R.string.message_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The empty check runs only after the user confirms the dialog.
                if (TextUtils.isEmpty(dueDateView.getText().toString().trim())) {
                    showToast(R.string.due_date_set_hint);
                } else {
                    // Both not-logged-in branches end in saveDueDateAndFinish, so only the login
                    // flag decides between the server path and the local save.
                    boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                    if (guideType == Constants.GUIDE_TYPE_INIT && !isLogin) {
                        saveDueDateAndFinish();
                    } else if (isLogin) {
                        submitBabyBirthDay();
                    } else {
                        saveDueDateAndFinish();
                    }
                }
            }
        });
        builder.show();
    }

    private void saveDueDateAndFinish() {
        SpUtil.getInstance().putBoolean("key_show_remind", false);
        SpUtil.getInstance().putBoolean("key_show_remind_layout", false);
        SpUtil.getInstance().putBoolean("is_user_choice_state", true);
        SpUtil.getInstance().putInt("key_user_state", Constants.USER_STATE_ALREADY_PREGNANCY);

        // Existing state info is cleared before the new schedule is written, so nothing left over
        // from a previous state remains.
        SpStateUtil.clearStateInfo();

        // stored schedule is the due date minus 279 days
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Time of day is zeroed before subtracting, and Calendar.add carries across month and year
        // boundaries.
        calendar.set(year, month, day, 0, 0, 0);
        calendar.add(Calendar.DATE, -Constants.PREGNANCY_CYCLE);
        int dueYear = calendar.get(Calendar.YEAR);
        int dueMonth = calendar.get(Calendar.MONTH);
        int dueDay = calendar.get(Calendar.DAY_OF_MONTH);
        SpStateUtil.saveScheduleInfo(dueYear, dueMonth, dueDay);

        // MainActivity is opened only during initial guidance. In every case the state events are
        // posted before the host activity finishes.
        if (guideType == Constants.GUIDE_TYPE_INIT) {
            openActivity(MainActivity.class);
        }
        EventBus.getDefault().post(new UserStateEvent());
        EventBus.getDefault().post(new KillMyStateEvent());
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(DueDateCalculateEvent event) {
        // Type-2 events carry the last-period date. Adding the cycle turns it into the due date,
        // which is stored in the fields so that a later save or upload uses the calculated date.
        if (event.getType() == 2) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(event.getYear(), event.getMonth(), event.getDay());
            calendar.add(Calendar.DAY_OF_MONTH, Constants.PREGNANCY_CYCLE);

            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            // The displayed text comes from BirthUtil, computed from the same last-period date.
            dueDateView.setText(BirthUtil.getDueDate(event.getYear(), event.getMonth(), event.getDay()));
        }
    }

    private void onRemindChanged(int value) {
    }

    private void submitBabyBirthDay() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);
        // calendar.set leaves the current milliseconds in place; dividing by 1000 gives Unix
        // seconds and drops them.
        long timeStamp = calendar.getTimeInMillis() / 1000;

        // The request is tagged with this fragment so the cancel calls in onDestroy and
        // onDestroyView can stop it.
        ApiHttpUtils.post("http://app.example/index.php/V3/Userauth/setBabyBirthDay", this,
                GsonConvertUtil.toJson(new ApiStateInfo(String.valueOf(timeStamp))), new JsonCallback<ApiResponse<Void>>() {
            @Override
            public void onAfter(ApiResponse<Void> response, Exception e) {
                // Runs after the request completes, so the progress dialog opened in onBefore is
                // dismissed.
                dismissLoadingProgressDialog();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);

                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                if (response != null) {
                    // Success, not-logged-in and login-expired replies all fall through to the
                    // local save. Any other code shows the server's message and leaves the screen
                    // open.
                    if (response.code == ApiConstants.SUCCESS) {
                        saveDueDateAndFinish();
                    } else if (response.code == ApiConstants.RESPONSE_NOT_LOGIN || response.code == ApiConstants.RESPONSE_LOGIN_EXPIRED) {
                        saveDueDateAndFinish();
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    // A null parsed body is treated like a network failure.
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also cancels requests tagged with this fragment through ApiManager, in addition to the
        // OkGo cancel in onDestroy.
        ApiManager.getInstance().cancelTag(this);
    }
}
