/*
 * A password step that binds a mobile number and then finishes login, building on
 * UserPasswordFragment, which supplies the number, SMS code, key and password input. doAction
 * posts these four values to the bind endpoint. If a "user_info" argument was given, success marks
 * the user as logged in, saves that user info and routes on its baby record; if not, it only posts
 * a RegisterEvent with the number. Routing either completes at once or first uploads locally
 * stored dates for the saved user state. Three such uploads exist, for ovulation data, a due date
 * or baby info, and each one calls notifyRegistrationComplete when the server reports success.
 */
package com.welrefen.app.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiBabyInfo;
import com.welrefen.app.api.model.ApiRegister;
import com.welrefen.app.api.model.ApiStateInfo;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.LoginSuccessEvent;
import com.welrefen.app.model.event.RegisterEvent;
import com.welrefen.app.model.event.UserStateEvent;
import com.welrefen.app.model.user.UserBabyModel;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class VerificationInfoInitFragment extends UserPasswordFragment {

    /**
     * Comes from the "user_info" argument and stays null when it is absent; bindMobile picks its
     * success branch on whether it is null.
     */
    private UserInfoModel userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_info;
    }

    @Override
    protected void doAction() {
        // Only the password is trimmed here; the number, SMS code and key are the inherited values
        // and are sent unchanged.
        String password = mPassword.getText().toString().trim();
        bindMobile(mMobileNumber, mSmsCode, password, mKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userInfo = (UserInfoModel) getArguments().getSerializable("user_info");
        }
    }


    @Override
    protected void initData(View view) {
        super.initData(view);

    }


    /**
     * 绑定手机
     *
     */
    private void bindMobile(String mobile, String code, String pass, String key) {
        ApiRegister registerParams = new ApiRegister(mobile, key, code, pass);
        ApiHttpUtils.post(ApiConstants.MOBILE_BIND_INIT, this, GsonConvertUtil.toJson(registerParams), new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onAfter(ApiResponse<UserInfoModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> response, Call call, Response response2) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        // The saved user info and the routing come from the argument, not from the
                        // response data, which this branch does not read.
                        if (userInfo != null) {
                            //记录登录状态
                            SpUtil.getInstance().putBoolean("login_state", true);
                            //保存用户信息
                            SpStateUtil.saveUserInfo(userInfo);
                            routeByUserState(userInfo.baby);
                        } else {
                            //没有用户信息
                            EventBus.getDefault().post(new RegisterEvent(EventCode.VERIFICATION_INIT_SUCCESS, mobile, null, null));
                        }
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
                // A second toast follows with the exception's own message.
                showToast(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }
        });
    }

    /**
     * 根据本地记录的用户状态提交相应信息
     *
     */
    private void routeByUserState(UserBabyModel baby) {
        // When no state has been stored it reads as USER_STATE_LOOK_AROUND.
        int userState = SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND);
        // Without a baby record the stored state is reset to 0 and the completion events are
        // sent; a baby whose status is not 0 also completes the login directly.
        if (baby == null) {
            SpUtil.getInstance().putInt("key_user_state", Constants.USER_STATE_LOOK_AROUND);
            notifyRegistrationComplete();
        } else if (baby.status != 0) {
            notifyRegistrationComplete();
        } else {
            // In the look-around state only REGISTER_SUCCESS is posted; nothing is uploaded and
            // the completion events are not sent.
            if (userState == Constants.USER_STATE_LOOK_AROUND) {
                EventBus.getDefault().post(new RegisterEvent(EventCode.REGISTER_SUCCESS, null));
            } else {
                // Each date part falls back to today's value when nothing is stored, and a state
                // that matches none of the three cases sends nothing and posts no event.
                Calendar sCalendar = Calendar.getInstance(Locale.CHINA);
                int year;
                int month;
                int day;
                switch (userState) {
                    case Constants.USER_STATE_PREPARE_FOR_PREGNANCY:
                        // Months are read in Calendar's zero-based form and later passed straight
                        // to Calendar.set, so stored months must be zero-based too.
                        year = SpUtil.getInstance().getInt("ovulation_year", sCalendar.get(Calendar.YEAR));
                        month = SpUtil.getInstance().getInt("ovulation_month ", sCalendar.get(Calendar.MONTH));
                        day = SpUtil.getInstance().getInt("ovulation_day", sCalendar.get(Calendar.DATE));
                        savePregnantInfo(year, month, day);
                        break;
                    case Constants.USER_STATE_ALREADY_PREGNANCY:
                        year = SpUtil.getInstance().getInt("check_schedule_year", sCalendar.get(Calendar.YEAR));
                        month = SpUtil.getInstance().getInt("check_schedule_month", sCalendar.get(Calendar.MONTH));
                        day = SpUtil.getInstance().getInt("check_schedule_day", sCalendar.get(Calendar.DATE));
                        setBirthDay(year, month, day);
                        break;
                    case Constants.USER_STATE_BABY_BORN:
                        year = SpUtil.getInstance().getInt("vaccination_year", sCalendar.get(Calendar.YEAR));
                        month = SpUtil.getInstance().getInt("vaccination_month", sCalendar.get(Calendar.MONTH));
                        day = SpUtil.getInstance().getInt("vaccination_day", sCalendar.get(Calendar.DATE));
                        updateBabyInfo(year, month, day);
                        break;
                }
            }
        }
    }

    /**
     * Turns the stored vaccination date into epoch seconds and posts it with the stored baby name
     * and sex, falling back to a default name string and BABY_SEX_BOY.
     */
    private void updateBabyInfo(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // This sets midnight in the default time zone, and the leftover milliseconds from
        // getInstance are dropped by the division by 1000 below, so a time 1234 ms past a second
        // yields the same whole seconds.
        calendar.set(year, month, day, 0, 0, 0);
        long birthDay = calendar.getTimeInMillis() / 1000;
        String name = SpUtil.getInstance().getString("key_baby_name", getString(R.string.baby_name_def));
        int sex = SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY);
        ApiBabyInfo apiBabyInfo = new ApiBabyInfo(name, sex, birthDay, 3);
        ApiUserInfo apiUserInfo = new ApiUserInfo(apiBabyInfo);
        // Posts to the update-user-info endpoint under this fragment's tag, so onDestroy
        // cancellation in the base classes can apply to it as well.
        ApiHttpUtils.post("http://app.example/index.php/V3/Userauth/updateUserInfo", this,
                com.welrefen.core.util.GsonConvertUtil.toJson(apiUserInfo), new JsonCallback<ApiResponse<Void>>() {
                    @Override
                    public void onAfter(ApiResponse<Void> response, Exception e) {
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
                            if (response.code == ApiConstants.SUCCESS) {
                                //记录用户选择的状态
                                SpUtil.getInstance().putBoolean("is_user_choice_state", true);
                                notifyRegistrationComplete();
                            } else {
                                showToast(response.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.response_error);
                    }


                });
    }

    /**
     * Four events go out in this order: LoginSuccessEvent and UserStateEvent on EventBus,
     * LOGIN_SUCCESS on RxBus, and last a RegisterEvent with the inherited mobile number.
     */
    private void notifyRegistrationComplete() {
        EventBus.getDefault().post(new LoginSuccessEvent());
        EventBus.getDefault().post(new UserStateEvent());
        RxBus.getDefault().post(new BaseEvent(EventCode.LOGIN_SUCCESS, null));
        EventBus.getDefault().post(new RegisterEvent(EventCode.VERIFICATION_INIT_SUCCESS, mMobileNumber, null, null));
    }

    /**
     * Derives a birth date from the stored check date and uploads it in epoch seconds.
     */
    private void setBirthDay(int year, int month, int day) {


        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);
        // Adding PREGNANCY_CYCLE days rolls over month and year boundaries as needed, so the
        // result is always a valid calendar date.
        calendar.add(Calendar.DAY_OF_MONTH, Constants.PREGNANCY_CYCLE);
        // The value is sent as a string of whole seconds inside ApiStateInfo.
        long birthDay = calendar.getTimeInMillis() / 1000;
        ApiHttpUtils.post("http://app.example/index.php/V3/Userauth/setBabyBirthDay", this,
                GsonConvertUtil.toJson(new ApiStateInfo(String.valueOf(birthDay))), new JsonCallback<ApiResponse<Void>>() {
                    @Override
                    public void onAfter(ApiResponse<Void> response, Exception e) {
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
                            if (response.code == ApiConstants.SUCCESS) {
                                //记录用户选择的状态
                                SpUtil.getInstance().putBoolean("is_user_choice_state", true);
                                notifyRegistrationComplete();
                            } else {
                                showToast(response.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.response_error);
                    }

                });
    }

    /**
     * Uploads the ovulation date in epoch seconds together with the stored period length and
     * cycle.
     */
    private void savePregnantInfo(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);
        long ovulationLong = calendar.getTimeInMillis() / 1000;
        // When nothing is stored, the length falls back to 6 and the cycle to 28.
        int ovulationLength = SpUtil.getInstance().getInt("ovulation_length", 6);
        int ovulationCycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        ApiHttpUtils.post("http://app.example/index.php/V3/Userauth/setPregnantInfo", this,
                GsonConvertUtil.toJson(new ApiStateInfo(String.valueOf(ovulationLength), String.valueOf(ovulationCycle), String.valueOf(ovulationLong))), new JsonCallback<ApiResponse<Void>>() {
                    @Override
                    public void onAfter(ApiResponse<Void> response, Exception e) {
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
                            if (response.code == ApiConstants.SUCCESS) {
                                //记录用户选择的状态
                                SpUtil.getInstance().putBoolean("ovulation_state", true);
                                SpUtil.getInstance().putBoolean("is_user_choice_state", true);
                                notifyRegistrationComplete();
                            } else {
                                showToast(response.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.response_error);
                    }

                });
    }
}
