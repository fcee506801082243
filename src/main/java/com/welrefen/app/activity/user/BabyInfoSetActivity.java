/*
 * Edits the baby's name, birthday and sex, either as a first-run step (GUIDE_TYPE_INIT) or to
 * change saved values (GUIDE_TYPE_PREVIEW, pre-filled from preferences). The date picker feeds
 * onDateSet, which keeps the year, zero-based month and day plus two formatted strings. On
 * confirm, a logged-in user's info is first sent to the server and saved locally only after a
 * success, not-logged-in or expired reply; a logged-out user's info is saved locally at once.
 * finishSetup writes preferences, posts UserStateEvent, BabyAvatarEvent and KillMyStateEvent, and
 * closes the screen.
 */
package com.welrefen.app.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiBabyInfo;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.BabyAvatarEvent;
import com.welrefen.app.model.event.KillMyStateEvent;
import com.welrefen.app.model.event.UserStateEvent;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.util.BabyBirthDateRangeLimiter;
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

public class BabyInfoSetActivity extends BaseToolbarActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Read from the intent extra key_guide_type, defaulting to GUIDE_TYPE_INIT. It decides the
     * pre-filling and whether finishSetup opens MainActivity.
     */
    private int guideType;

    private TextView birthdayView;
    private TextView nameView;
    private RelativeLayout boyLayout;
    private RelativeLayout girlLayout;
    private CheckBox boyCheckBox;
    private CheckBox girlCheckBox;
    private Button ensureButton;

    /**
     * Replaced in initData by the stored sex, which defaults to boy, and changed by tapping the
     * two sex rows.
     */
    private int sex = Constants.BABY_SEX_GIRL;
    /**
     * Birthday in date_format2, passed to SpStateUtil.saveBabyInfo alongside the numeric parts.
     */
    private String birthdayText;
    private int birthYear;
    /**
     * Zero-based like Calendar.MONTH; add 1 for display.
     */
    private int birthMonth;
    private int birthDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_info_set;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        birthdayView = (TextView) findViewById(R.id.birthday);
        nameView = (TextView) findViewById(R.id.baby_name);
        boyLayout = (RelativeLayout) findViewById(R.id.boy_layout);
        girlLayout = (RelativeLayout) findViewById(R.id.girl_layout);
        boyCheckBox = (CheckBox) findViewById(R.id.cb_boy);
        girlCheckBox = (CheckBox) findViewById(R.id.cb_girl);
        ensureButton = (Button) findViewById(R.id.ensure_btn);
    }

    @Override
    protected void initData() {
        guideType = getIntent().getIntExtra("key_guide_type", Constants.GUIDE_TYPE_INIT);
        sex = SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY);
        // Preview mode starts from the saved baby date and name. Any other mode starts from today,
        // with the name field as the layout leaves it.
        if (guideType == Constants.GUIDE_TYPE_PREVIEW) {
            Calendar calendar = SpStateUtil.getBabyCalendar();
            birthYear = calendar.get(Calendar.YEAR);
            birthMonth = calendar.get(Calendar.MONTH);
            birthDay = calendar.get(Calendar.DATE);
            nameView.setText(SpUtil.getInstance()
                    .getString("key_baby_name", getString(R.string.baby_name_def)));
        } else {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            birthYear = calendar.get(Calendar.YEAR);
            birthMonth = calendar.get(Calendar.MONTH);
            birthDay = calendar.get(Calendar.DATE);
        }
        birthdayView.setText(getString(R.string.date_format1, birthYear, birthMonth + 1, birthDay));
        birthdayText = getString(R.string.date_format2, birthYear, birthMonth + 1, birthDay);
        // A sex code that matches neither constant leaves both boxes as the layout set them, and
        // sex keeps that code until a row is tapped.
        if (sex == Constants.BABY_SEX_BOY) {
            boyCheckBox.setChecked(true);
            girlCheckBox.setChecked(false);
        } else if (sex == Constants.BABY_SEX_GIRL){
            boyCheckBox.setChecked(false);
            girlCheckBox.setChecked(true);
        }
    }

    @Override
    protected void initListeners() {
        birthdayView.setOnClickListener(this);
        boyLayout.setOnClickListener(this);
        girlLayout.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.birthday:
                showBirthdayPicker();
                break;
            // The two check boxes act as a radio pair: each row checks its own box and unchecks
            // the other.
            case R.id.boy_layout:
                boyCheckBox.setChecked(true);
                girlCheckBox.setChecked(false);
                sex = Constants.BABY_SEX_BOY;
                break;
            case R.id.girl_layout:
                boyCheckBox.setChecked(false);
                girlCheckBox.setChecked(true);
                sex = Constants.BABY_SEX_GIRL;
                break;
            case R.id.ensure_btn:
                // A name made only of spaces counts as empty.
                if (TextUtils.isEmpty(nameView.getText().toString().trim())) {
                    showToast(R.string.baby_name_hint);
                } else {
                    // In every guide mode these branches reduce to one rule: a logged-in user
                    // submits to the server, and a logged-out user saves locally.
                    boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                    if (guideType == Constants.GUIDE_TYPE_INIT || isLogin) {
                        if (isLogin) {
                            submitBabyInfo();
                        } else {
                            finishSetup();
                        }
                    } else {
                        finishSetup();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Limits choices to 1 January 2000 through today. The picker opens on the current birthday
     * fields, and the month passed to it is zero-based.
     */
    private void showBirthdayPicker() {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, birthYear,
                birthMonth, birthDay);
        Calendar minCalendar = Calendar.getInstance(Locale.CHINA);
        minCalendar.set(Calendar.YEAR, 2000);
        minCalendar.set(Calendar.MONTH, 0);
        minCalendar.set(Calendar.DATE, 1);
        BabyBirthDateRangeLimiter babyBirthDateRangeLimiter = new BabyBirthDateRangeLimiter();
        babyBirthDateRangeLimiter.setMinDate(minCalendar);
        babyBirthDateRangeLimiter.setMaxDate(Calendar.getInstance(Locale.CHINA));
        datePickerDialog.setDateRangeLimiter(babyBirthDateRangeLimiter);
        datePickerDialog.show(getFragmentManager(), "birthday");
    }

    /**
     * Receives a zero-based month, so a choice of March arrives as 2 and is shown as 3.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        birthdayView.setText(getString(R.string.date_format1, year, monthOfYear + 1, dayOfMonth));
        birthdayText = getString(R.string.date_format2, year, monthOfYear + 1, dayOfMonth);
        birthYear = year;
        birthMonth = monthOfYear;
        birthDay = dayOfMonth;
    }

    /**
     * Marks the user state as baby born and records that the state was chosen. It clears old state
     * info before saving the baby fields, so the save is the last write. Events are posted only
     * after the writes, so subscribers that read preferences see the new values.
     */
    private void finishSetup() {
        SpUtil.getInstance().putInt("key_user_state", Constants.USER_STATE_BABY_BORN);
        SpUtil.getInstance().putBoolean("is_user_choice_state", true);
        SpStateUtil.clearStateInfo();
        SpStateUtil.saveBabyInfo(birthYear, birthMonth, birthDay, sex, birthdayText, nameView.getText().toString().trim());
        // Only the first-run flow continues to MainActivity; preview mode just returns to the
        // caller.
        if (guideType == Constants.GUIDE_TYPE_INIT) {
            openActivity(MainActivity.class);
        }
        EventBus.getDefault().post(new UserStateEvent());
        EventBus.getDefault().post(new BabyAvatarEvent());
        EventBus.getDefault().post(new KillMyStateEvent());
        finish();
    }

    /**
     * Computes midnight of the chosen date in the default time zone, in seconds. Calendar.set
     * leaves the current milliseconds untouched, but the integer division drops them:
     * 1500000000123 ms becomes 1500000000.
     */
    private void submitBabyInfo() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(birthYear, birthMonth, birthDay, 0, 0, 0);
        long birthdayTime = calendar.getTimeInMillis() / 1000;
        ApiBabyInfo babyInfo = new ApiBabyInfo(nameView.getText().toString().trim(), sex, birthdayTime, 3);
        ApiUserInfo userInfo = new ApiUserInfo(babyInfo);
        String jsonBody = GsonConvertUtil.toJson(userInfo);

        ApiHttpUtils.post("http://app.example/index.php/V3/Userauth/updateUserInfo", this, jsonBody,
                new JsonCallback<ApiResponse<Void>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<Void> result, Exception exception) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Void> result, Call call, Response response) {
                if (result != null) {
                    if (result.code == ApiConstants.SUCCESS) {
                        finishSetup();
                    } else {
                        // A not-logged-in or expired session still saves locally and closes after
                        // the toast; other failure codes keep the screen open.
                        if (result.code == ApiConstants.RESPONSE_NOT_LOGIN || result.code == ApiConstants.RESPONSE_LOGIN_EXPIRED) {
                            showToast(R.string.token_expire);
                            finishSetup();
                        } else {
                            showToast(result.msg);
                        }
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures leave the screen open with the entered values.
                showToast(R.string.response_error);
            }
        });
    }
}
