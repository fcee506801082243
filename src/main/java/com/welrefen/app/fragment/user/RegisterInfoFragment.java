/*
 * Completes registration and then brings the server's baby record in line with what the device
 * stored locally. The credentials are posted to one of two endpoints. A successful reply with user
 * data marks the user logged in, saves the profile, reports analytics plus experience and points
 * events, and broadcasts login and state events on EventBus and RxBus. handleBabyState then either
 * copies the server's baby status into local SpUtil storage or, when the server has none, uploads
 * the locally chosen state through one of three follow-up requests, each of which finishes the
 * activity on success. Every request shares the same loading dialog and toast handling.
 */
package com.welrefen.app.fragment.user;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiBabyInfo;
import com.welrefen.app.api.model.ApiRegister;
import com.welrefen.app.api.model.ApiStateInfo;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.EmpiricalEvent;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.event.BabyAvatarEvent;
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
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RegisterInfoFragment extends UserPasswordFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_info;
    }

    /**
     * Credentials other than the password come from inherited fields; the password is trimmed of
     * outer spaces before sending.
     */
    @Override
    protected void doAction() {
        //注册
        register(mMobileNumber, mSmsCode, mPassword.getText().toString().trim(), mKey);
    }

    private void register(String mobile, String smsCode, String pwd, String key) {
        ApiRegister register = new ApiRegister(mobile, key, smsCode, pwd);
        String content = GsonConvertUtil.toJson(register);
        // onlySetPassword, an inherited flag, picks CODE_REGISTER when true and REGISTER
        // otherwise; the body and callback are the same for both.
        ApiHttpUtils.post(onlySetPassword ? ApiConstants.CODE_REGISTER : ApiConstants.REGISTER, this, content,
                new JsonCallback() {
                    @Override
                    public void onAfter(Object o, Exception e) {
                        handleFinish((ApiResponse) o, e);
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleResponse((ApiResponse) o, call, response);
                    }

                    public void handleResponse(ApiResponse<UserInfoModel> model, Call call, Response response) {
                        if (model != null) {
                            if (model.code == ApiConstants.SUCCESS) {
                                UserInfoModel info = model.data;
                                // A success code with null data does nothing further: no login
                                // state is saved, no event is posted and no message is shown, and
                                // only the dialog closes.
                                if (info != null) {
                                    //注册成功事件
                                    MobclickAgent.onEvent(getActivity(), "register_event");
                                    //已登录
                                    SpUtil.getInstance().putBoolean("login_state", true);
                                    //保存用户信息
                                    SpStateUtil.saveUserInfo(info);
                                    //宝宝的信息
                                    UserBabyModel baby = info.baby;
                                    //处理宝宝信息
                                    handleBabyState(baby);
                                    //注册经验与积分事件
                                    ApiManager.getInstance().empiricalEvent(EmpiricalEvent.MOBILE_REGISTRATION, null, null);
                                    // Both reward events are sent before the login broadcasts
                                    // below, and no result is read from either call.
                                    ApiManager.getInstance().integralEvent(IntegralEventCode.MOBILE_REGISTER);
                                    //完成注册 登录成功
                                    EventBus.getDefault().post(new LoginSuccessEvent());
                                    //状态改变
                                    EventBus.getDefault().post(new UserStateEvent());
                                    //完成注册
                                    RxBus.getDefault().post(new BaseEvent(EventCode.LOGIN_SUCCESS, null));
                                }
                            } else {
                                // A non-success code shows the server's msg, and nothing is saved
                                // or posted.
                                showToast(model.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    public void handleFinish(ApiResponse<UserInfoModel> model, Exception e) {
                        // Closes the loading dialog; the response and exception are not inspected.
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onBefore(BaseRequest baseRequest) {
                        super.onBefore(baseRequest);
                        showLoadingProgressDialog();
                    }
                });
    }

    //处理宝宝信息
    private void handleBabyState(UserBabyModel baby) {
        // Reads the state saved on the device, defaulting to USER_STATE_LOOK_AROUND when none was
        // stored; it decides what to upload when the server has no state yet.
        int localState = SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND);
        // With no baby record the local state is reset to look-around and no RegisterEvent is
        // posted, so only the caller's login events follow.
        if (baby == null) {
            //没有宝宝的情况
            SpUtil.getInstance().putInt("key_user_state", Constants.USER_STATE_LOOK_AROUND);
        } else {
            // Status 0 takes the upload path below; any other status is copied into local storage,
            // and the user-choice flag is set, before dates are derived from baby.birthday.
            if (baby.status == 0) {
                //服务端尚无状态 按本地保存的状态提交
                if (localState == Constants.USER_STATE_LOOK_AROUND) {
                    // Look-around has nothing to upload, so the register step ends at once with
                    // REGISTER_SUCCESS.
                    EventBus.getDefault().post(new RegisterEvent(EventCode.REGISTER_SUCCESS, null));
                } else {
                    // The calendar only supplies today's year, month and day as defaults for dates
                    // never stored; its months run 0 to 11, and the values are passed on to
                    // Calendar.set in that same form.
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    // Each known state reads a stored date and starts one upload; an unknown state
                    // posts nothing, so neither a RegisterEvent nor finish() happens on that path.
                    switch (localState) {
                        case Constants.USER_STATE_PREPARE_FOR_PREGNANCY:
                            int ovulationYear = SpUtil.getInstance().getInt("ovulation_year", calendar.get(Calendar.YEAR));
                            int ovulationMonth = SpUtil.getInstance().getInt("ovulation_month ", calendar.get(Calendar.MONTH));
                            int ovulationDay = SpUtil.getInstance().getInt("ovulation_day", calendar.get(Calendar.DAY_OF_MONTH));
                            submitPregnantInfo(ovulationYear, ovulationMonth, ovulationDay);
                            break;
                        case Constants.USER_STATE_ALREADY_PREGNANCY:
                            // The stored date is the checkup-schedule start; submitBirthDay adds
                            // the pregnancy cycle to it to get the date it sends.
                            int checkScheduleYear = SpUtil.getInstance().getInt("check_schedule_year", calendar.get(Calendar.YEAR));
                            int checkScheduleMonth = SpUtil.getInstance().getInt("check_schedule_month", calendar.get(Calendar.MONTH));
                            int checkScheduleDay = SpUtil.getInstance().getInt("check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH));
                            submitBirthDay(checkScheduleYear, checkScheduleMonth, checkScheduleDay);
                            break;
                        case Constants.USER_STATE_BABY_BORN:
                            // These three stored values become the birth date sent by
                            // updateBabyInfo.
                            int birthYear = SpUtil.getInstance().getInt("vaccination_year", calendar.get(Calendar.YEAR));
                            int birthMonth = SpUtil.getInstance().getInt("vaccination_month", calendar.get(Calendar.MONTH));
                            int birthDay = SpUtil.getInstance().getInt("vaccination_day", calendar.get(Calendar.DAY_OF_MONTH));
                            updateBabyInfo(birthYear, birthMonth, birthDay);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                //宝宝存在 判断用户主动选择的情况
                SpUtil.getInstance().putBoolean("is_user_choice_state", true);
                //设置本地保存的一份
                SpUtil.getInstance().putInt("key_user_state", baby.status);
                Calendar calendar;
                // Only statuses 2 and 3 save dates; any other nonzero status just updates the
                // stored state and posts the two events below.
                switch (baby.status) {
                    case 2:
                        calendar = Calendar.getInstance(Locale.CHINA);
                        //将宝宝状态设置到相应的时间状态中
                        calendar.setTimeInMillis(baby.birthday * 1000);
                        // baby.birthday is in seconds, hence the factor of 1000 above, so 86,400
                        // seconds becomes 86,400,000 ms. Subtracting PREGNANCY_CYCLE days undoes
                        // the addition in submitBirthDay, so the saved schedule date matches the
                        // one that produced this birthday.
                        calendar.add(Calendar.DAY_OF_MONTH, -Constants.PREGNANCY_CYCLE);
                        SpStateUtil.saveScheduleInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        break;
                    case 3:
                        calendar = Calendar.getInstance(Locale.CHINA);
                        calendar.setTimeInMillis(baby.birthday * 1000);
                        // The formatted text adds 1 to the month because Calendar months start at
                        // 0, so a month field of 0 is shown as 1; the raw fields are saved
                        // unchanged.
                        SpStateUtil.saveBabyInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), baby.sex,
                                getString(R.string.date_format2, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)), baby.babyname);
                        // The avatar is stored and announced only when both the photo and its
                        // medium address are non-null.
                        if (baby.photo != null && baby.photo.medium != null) {
                            SpUtil.getInstance().putString("key_baby_avatar", baby.photo.medium);
                            //状态改变
                            EventBus.getDefault().post(new BabyAvatarEvent());
                        }
                        break;
                    default:
                        break;
                }
                // These two events go out for every nonzero status, after local storage has
                // already been updated.
                EventBus.getDefault().post(new UserStateEvent());
                EventBus.getDefault().post(new RegisterEvent(EventCode.REGISTER_SUCCESS, null));
            }
        }
    }

    //更新宝宝信息
    private void updateBabyInfo(int year, int month, int dayOfMonth) {
        // Builds local midnight of the given day. set() leaves the milliseconds from getInstance
        // untouched, but the integer division by 1000 drops them, so the value sent is whole
        // seconds.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        //秒时间戳
        long seconds = calendar.getTimeInMillis() / 1000;
        // Name and sex fall back to the resource default name and BABY_SEX_BOY when nothing was
        // stored.
        String babyName = SpUtil.getInstance().getString("key_baby_name", getString(R.string.baby_name_def));
        int sex = SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY);
        ApiBabyInfo babyInfo = new ApiBabyInfo(babyName, sex, seconds, 3);
        // The baby info is wrapped in ApiUserInfo before serialization, unlike the other two
        // uploads, which send an ApiStateInfo directly.
        ApiHttpUtils.post("https://app.babycare.example/index.php/V3/Userauth/updateUserInfo", this, GsonConvertUtil.toJson(new ApiUserInfo(babyInfo)),
                new JsonCallback() {
                    @Override
                    public void onAfter(Object o, Exception e) {
                        handleFinish((ApiResponse) o, e);
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleResponse((ApiResponse) o, call, response);
                    }

                    public void handleResponse(ApiResponse<Void> model, Call call, Response response) {
                        if (model != null) {
                            if (model.code == ApiConstants.SUCCESS) {
                                // Marks the state as chosen by the user, announces it and closes
                                // the hosting activity.
                                SpUtil.getInstance().putBoolean("is_user_choice_state", true);
                                EventBus.getDefault().post(new UserStateEvent());
                                getActivity().finish();
                            } else {
                                showToast(model.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failure leaves the activity open; the user stays logged in because
                        // login_state was already saved before this request started.
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onBefore(BaseRequest baseRequest) {
                        super.onBefore(baseRequest);
                        showLoadingProgressDialog();
                    }

                    // Declared after onBefore but still reached from onAfter, which closes the
                    // dialog.
                    public void handleFinish(ApiResponse<Void> model, Exception e) {
                        dismissLoadingProgressDialog();
                    }
                });
    }

    //设置获取宝宝产检计划预测出生日期 设置出生日期
    private void submitBirthDay(int year, int month, int dayOfMonth) {
        // The stored schedule date at local midnight plus PREGNANCY_CYCLE days gives the date sent
        // as a seconds string; the status-2 branch of handleBabyState subtracts the same cycle to
        // go back.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        calendar.add(Calendar.DAY_OF_MONTH, Constants.PREGNANCY_CYCLE);
        long seconds = calendar.getTimeInMillis() / 1000;
        ApiHttpUtils.post("https://app.babycare.example/index.php/V3/Userauth/setBabyBirthDay", this, GsonConvertUtil.toJson(new ApiStateInfo(String.valueOf(seconds))),
                new JsonCallback() {
                    @Override
                    public void onAfter(Object o, Exception e) {
                        handleFinish((ApiResponse) o, e);
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleResponse((ApiResponse) o, call, response);
                    }

                    public void handleResponse(ApiResponse<Void> model, Call call, Response response) {
                        if (model != null) {
                            // Same success handling as updateBabyInfo: set the flag, post the
                            // state event, then finish the activity.
                            if (model.code == ApiConstants.SUCCESS) {
                                SpUtil.getInstance().putBoolean("is_user_choice_state", true);
                                EventBus.getDefault().post(new UserStateEvent());
                                getActivity().finish();
                            } else {
                                showToast(model.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onBefore(BaseRequest baseRequest) {
                        super.onBefore(baseRequest);
                        showLoadingProgressDialog();
                    }

                    public void handleFinish(ApiResponse<Void> model, Exception e) {
                        dismissLoadingProgressDialog();
                    }
                });
    }

    //提交备孕信息
    private void submitPregnantInfo(int year, int month, int dayOfMonth) {
        // The stored ovulation day at local midnight is sent in seconds, together with the
        // ovulation length and cycle.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        long seconds = calendar.getTimeInMillis() / 1000;
        //默认值
        int ovulationLength = SpUtil.getInstance().getInt("ovulation_length", 6);
        int ovulationCycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        ApiStateInfo stateInfo = new ApiStateInfo(String.valueOf(ovulationLength), String.valueOf(ovulationCycle), String.valueOf(seconds));
        ApiHttpUtils.post("https://app.babycare.example/index.php/V3/Userauth/setPregnantInfo", this, GsonConvertUtil.toJson(stateInfo),
                new JsonCallback() {
                    @Override
                    public void onAfter(Object o, Exception e) {
                        handleFinish((ApiResponse) o, e);
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleResponse((ApiResponse) o, call, response);
                    }

                    public void handleResponse(ApiResponse<Void> model, Call call, Response response) {
                        if (model != null) {
                            if (model.code == ApiConstants.SUCCESS) {
                                // Unlike the other two uploads, success here also sets
                                // ovulation_state before the shared flag and event.
                                SpUtil.getInstance().putBoolean("ovulation_state", true);
                                SpUtil.getInstance().putBoolean("is_user_choice_state", true);
                                EventBus.getDefault().post(new UserStateEvent());
                                getActivity().finish();
                            } else {
                                showToast(model.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onBefore(BaseRequest baseRequest) {
                        super.onBefore(baseRequest);
                        showLoadingProgressDialog();
                    }

                    public void handleFinish(ApiResponse<Void> model, Exception e) {
                        dismissLoadingProgressDialog();
                    }
                });
    }
}
