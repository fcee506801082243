/*
 * The first step of a change of mobile number: it shows the current number taken from its
 * arguments and, when the code button is tapped, requests a code for it. Like the resend path of
 * the code screen, it first asks for an SMS key and then uses that key to request the code. On
 * success it posts a RegisterEvent with the number and key and a null code, and keeps no key or
 * timer of its own. Requests are tagged with the fragment and are cancelled in onDestroy.
 */
package com.welrefen.app.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiRegister;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RegisterEvent;
import com.welrefen.app.model.user.SmsKeyModel;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机之初，会发送验证码
 *
 */

public class VerificationMobileOldFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the displayed number, which onClick reads back as the number to send.
     */
    private TextView mobileText;
    private String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null without arguments, and setText then shows an empty field.
            mobile = getArguments().getString("mobile");
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_mobile_old, container, false);
    }

    @Override
    protected void initData(View view) {
        mobileText = view.findViewById(R.id.mobile);
        mobileText.setText(mobile);
        Button codeButton = view.findViewById(R.id.code_btn);

        codeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:
                // The number is read back from the view and trimmed, rather than taken from the
                // mobile field.
                requestSmsKey(mobileText.getText().toString().trim());
                break;
        }
    }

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
                        // The key is not stored; it is only handed to the second request.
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
                // Unlike the other error paths, this one shows the exception's own message rather
                // than the generic error string.
                showToast(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

        });


    }

    private void requestCodeChange(String mobile, String key) {
        // This sends the number and key only; the code and password slots are null.
        ApiRegister params = new ApiRegister(mobile, key, null, null);
        ApiHttpUtils.post(ApiConstants.MOBILE_GET_CODE_CHANGE, this, GsonConvertUtil.toJson(params), new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onAfter(ApiResponse<UserInfoModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> response, Call call, Response response2) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        // The key goes out with the event so that the next step can check the code
                        // against it; the code slot is null.
                        EventBus.getDefault().post(new RegisterEvent(EventCode.VERIFICATION_CHANGE_OLD_MOBILE, mobile, null, key));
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under this fragment's tag, so that no callback arrives
        // once the fragment is gone.
        ApiHttpUtils.cancelTag(this);
    }
}
