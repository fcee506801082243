/*
 * Drives the first step of an SMS check. The user enters a phone number, and the code button is
 * enabled only when the number passes validation. The button first requests a key from the key
 * URL, then asks the code URL to send the SMS with that key. Both URLs and the event code come
 * from the arguments. When the send succeeds, the number and key go out as a RegisterEvent on
 * EventBus with a null SMS code, and the next step is left to its subscribers. Subclasses supply
 * only the layout, which must hold the mobile and code_btn views.
 */
package com.welrefen.app.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiRegister;
import com.welrefen.app.model.event.RegisterEvent;
import com.welrefen.app.model.user.SmsKeyModel;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.InputMethodUtil;
import com.welrefen.core.widget.CleanableEditText;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class UserMobileFragment extends BaseFragment implements View.OnClickListener, CleanableEditText.TextWatcherImpl {

    //注册获取短信key的url
    public static final String KEY_URL = "key_url";
    //注册获取短信验证码的url
    public static final String CODE_URL = "code_url";
    //event_bus的内容标识
    public static final String EVENT_CODE = "event_code";
    //输入框的内容提示
    public static final String HINT_TEXT = "hint_text";

    //注册获取短信key的url
    private String mKeyUrl;
    //注册获取短信验证码的url
    private String mCodeUrl;
    //event_bus的内容标识
    private int mEventCode;

    //手机号
    protected CleanableEditText mMobile;
    //验证码按钮
    protected Button mCodeBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both URLs stay null and mEventCode is 0, the same value getInt gives
        // for a missing key.
        if (getArguments() != null) {
            mKeyUrl = getArguments().getString(KEY_URL);
            mCodeUrl = getArguments().getString(CODE_URL);
            mEventCode = getArguments().getInt(EVENT_CODE);
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    @Override
    protected void initData(View view) {
        // Both views are protected so subclasses can use them once initData has run.
        mMobile = (CleanableEditText) view.findViewById(R.id.mobile);
        mMobile.setTextChangedListener(this);

        mCodeBtn = (Button) view.findViewById(R.id.code_btn);
        mCodeBtn.setOnClickListener(this);

        mMobile.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:
                InputMethodUtil.hiddenInputMethod(getActivity(), mMobile);
                // The number is read at tap time; afterTextChanged has already gated the button on
                // its format.
                fetchSmsKey(mMobile.getText().toString());
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = mMobile.getText().toString();
        // Each of three checks keeps the button off: empty text, fewer than 11 characters, or a
        // failed RegularUtil.isMobileNO. A 10-digit entry fails on length before the pattern is
        // tried.
        Boolean isDisabled = TextUtils.isEmpty(mobile) || mobile.length() < 11 || !RegularUtil.isMobileNO(mobile);

        if (isDisabled) {
            mCodeBtn.setEnabled(false);
        } else {
            mCodeBtn.setEnabled(true);
        }
    }

    /**
     * 获取短信key
     *
     * @param mobile mobile
     */
    private void fetchSmsKey(final String mobile) {
        ApiRegister apiRegister = new ApiRegister(mobile);
        String json = GsonConvertUtil.toJson(apiRegister);
        // The fragment is the request tag, which onDestroy cancels.
        ApiHttpUtils.post(mKeyUrl, this, json, new JsonCallback<ApiResponse<SmsKeyModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<SmsKeyModel> o, Call call, Response response) {
                if (o != null) {
                    // A success code with null data still shows o.msg instead of chaining to the
                    // send.
                    if (o.code == ApiConstants.SUCCESS && o.data != null) {
                        // The key is passed straight on and not kept in a field; it reaches the
                        // next step only through the event.
                        sendSmsCode(mobile, o.data.key);
                    } else {
                        showToast(o.msg);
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
            public void onAfter(ApiResponse<SmsKeyModel> o, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * 请求服务器发送短信验证码
     *
     * @param mobileNumber mobileNumber
     * @param key          key
     */
    private void sendSmsCode(final String mobileNumber, final String key) {
        ApiRegister apiRegister = new ApiRegister(mobileNumber, key, null, null);
        String json = GsonConvertUtil.toJson(apiRegister);
        // Like the key request, this one shows its own loading dialog in onBefore and closes it in
        // onAfter.
        ApiHttpUtils.post(mCodeUrl, this, json, new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> o, Call call, Response response) {
                if (o != null) {
                    // Only the response code is checked; the UserInfoModel body is ignored.
                    if (o.code == ApiConstants.SUCCESS) {
                        //获取验证码成功后通过EventBus发送手机号和key
                        EventBus.getDefault().post(new RegisterEvent(mEventCode, mobileNumber, null, key));
                    } else {
                        showToast(o.msg);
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
            public void onAfter(ApiResponse<UserInfoModel> o, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels through ApiHttpUtils using the same tag given to both posts above.
        ApiHttpUtils.cancelTag(this);
    }

}
