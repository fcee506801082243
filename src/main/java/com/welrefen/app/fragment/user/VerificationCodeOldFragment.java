/*
 * A fragment for checking an SMS code sent to a given mobile number, with a resend button that
 * counts down. It reads the number and a key from its arguments, shows the number in a hint, and
 * enables the next button once six characters are typed. Next posts the number, code and current
 * key, and on success only posts a RegisterEvent. Resend is two chained requests: the first
 * fetches a fresh key, which replaces the stored one, and the second asks for a new code, saves
 * the send time and starts the countdown. restoreCountdown reads that saved time, so a rebuilt
 * view carries on the countdown instead of starting fresh.
 */
package com.welrefen.app.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiRegister;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RegisterEvent;
import com.welrefen.app.model.user.SmsKeyModel;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.util.CountTimerUtil;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.InputMethodUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.widget.CleanableEditText;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码页面
 *
 */

public class VerificationCodeOldFragment extends BaseFragment implements View.OnClickListener, CleanableEditText.TextWatcherImpl {
    /**
     * Its text drives the enabled state of nextButton through afterTextChanged.
     */
    private CleanableEditText codeEditText;
    private Button nextButton;
    private Button codeButton;
    private String mobile;
    /**
     * Runs on codeButton; it is created either by restoreCountdown or after a successful send, and
     * it is cancelled and cleared in onDestroyView.
     */
    private CountTimerUtil countTimer;
    /**
     * Starts as the "key" argument and is replaced by each successful requestSmsKey, so
     * checkVerificationCode always sends the newest key.
     */
    private String key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, since getArguments() is used here
        // without a null check.
        mobile = getArguments().getString("mobile");
        key = getArguments().getString("key");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_code, container, false);
    }

    @Override
    protected void initData(View view) {
        codeEditText = view.findViewById(R.id.code_edit);
        nextButton = view.findViewById(R.id.next_btn);
        codeButton = view.findViewById(R.id.code_btn);
        TextView mobileHint = view.findViewById(R.id.mobile_hint);
        mobileHint.setText(getString(R.string.register_get_code_hint, mobile));
        codeEditText.setTextChangedListener(this);
        nextButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        codeEditText.requestFocus();
        restoreCountdown();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = codeEditText.getText().toString();
        // An empty or shorter input disables the button, so "12345" leaves it off and "123456"
        // turns it on; longer input is also accepted.
        boolean isDisable = TextUtils.isEmpty(code) || (code.length() < 6);
        if (isDisable) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                InputMethodUtil.hiddenInputMethod(getActivity(), codeEditText);
                String verificationCode = codeEditText.getText().toString();
                // The key field is passed, not the argument, so after a resend the check uses the
                // key tied to the latest code.
                checkVerificationCode(mobile, verificationCode, key);
                break;
            case R.id.code_btn:
                requestSmsKey(mobile);
                break;
        }
    }

    private void restoreCountdown() {
        // The default of 0 stands for "never sent"; the difference is then the whole current epoch
        // time, which is far above the interval, so no timer starts.
        long timeCodeMillis = SpUtil.getInstance().getLong("code_time_millis", 0);
        long timeDiff = System.currentTimeMillis() - timeCodeMillis;
        // The difference is in milliseconds, so if the last code went out 20000 ms ago the timer
        // runs for CODE_INTERVAL minus 20000 ms.
        if (timeDiff < Constants.CODE_INTERVAL) {
            countTimer = new CountTimerUtil(Constants.CODE_INTERVAL - timeDiff, codeButton);
            countTimer.start();
        }
    }

    /**
     * First step of a resend: it only obtains a key, and the code itself is requested by
     * requestCodeChange once the key arrives.
     */
    private void requestSmsKey(String mobile) {
        ApiRegister registerParams = new ApiRegister(mobile);
        ApiHttpUtils.post(ApiConstants.SMS_KEY_VERIFICATION, this, GsonConvertUtil.toJson(registerParams), new JsonCallback<ApiResponse<SmsKeyModel>>() {
            @Override
            public void onAfter(ApiResponse<SmsKeyModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<SmsKeyModel> response, Call call, Response response2) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS && response.data != null) {
                        // The new key is kept before the code is requested, so a later check uses
                        // the key that matches this send.
                        key = response.data.key;
                        requestCodeChange(mobile, response.data.key);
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

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

        });


    }

    /**
     * The check sends the number, key and typed code, with null for the password slot of
     * ApiRegister.
     */
    private void checkVerificationCode(String mobile, String code, String key) {
        ApiRegister registerParams = new ApiRegister(mobile, key, code, null);
        ApiHttpUtils.post(ApiConstants.MOBILE_CHECK_CODE_INIT, this, GsonConvertUtil.toJson(registerParams), new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onAfter(ApiResponse<UserInfoModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> response, Call call, Response response2) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        // On success nothing changes in this fragment's views; the event carries
                        // the mobile, code and key to whoever handles the next step.
                        EventBus.getDefault().post(new RegisterEvent(EventCode.VERIFICATION_CHANGE_OLD_CODE, mobile, code, key));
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

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

        });

    }

    private void requestCodeChange(String mobile, String key) {
        ApiRegister params = new ApiRegister(mobile, key, null, null);
        ApiHttpUtils.post(ApiConstants.MOBILE_GET_CODE_CHANGE, this, GsonConvertUtil.toJson(params), new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onAfter(ApiResponse<UserInfoModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> response, Call call, Response response2) {
                // Success depends on response.code; a failure code or a null response shows a
                // message and starts no timer.
                if (response == null) {
                    showToast(R.string.response_error);
                } else if (response.code != ApiConstants.SUCCESS) {
                    showToast(response.msg);
                } else {
                    //发送成功后保存当前发送时间
                    showToast(R.string.register_get_code_success);
                    // The send time is saved before the timer starts, so restoreCountdown can
                    // resume from it if the view is rebuilt.
                    SpUtil.getInstance().putLong("code_time_millis", System.currentTimeMillis());
                    // After a fresh send the countdown runs the full CODE_INTERVAL and ticks every
                    // 1000 ms.
                    countTimer = new CountTimerUtil(Constants.CODE_INTERVAL, 1000, codeButton, R.string.register_get_code);
                    countTimer.start();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

        });
    }

    @Override
    public void onDestroyView() {
        // The timer holds the button from this view, so it is stopped and cleared when the view is
        // destroyed.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are posted with this fragment as their tag, and this cancels any that are still
        // pending.
        ApiHttpUtils.cancelTag(this);
    }
}
