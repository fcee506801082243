/*
 * Drives the second step of an SMS check: it shows the phone number passed in the arguments, lets
 * the user type a code, and sends that code with the current key to the check URL. That URL and
 * the other two also come from the arguments. Tapping the code button first requests a new key,
 * then asks the server to send the SMS with it. On success the send time is saved, so the
 * countdown on the button can be restored when the view is rebuilt. A passed check goes out as a
 * RegisterEvent on EventBus instead of the fragment navigating. Subclasses supply only the layout.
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

public abstract class UserMobileCodeFragment extends BaseFragment implements View.OnClickListener, CleanableEditText.TextWatcherImpl {

    //注册获取短信key的url
    public static final String KEY_URL = "key_url";
    //注册获取短信验证码的url
    public static final String CODE_URL = "code_url";
    //注册验证短信code获取的url
    public static final String CODE_CHECK_URL = "code_check_url";
    //event_bus的内容标识
    public static final String EVENT_CODE = "event_code";

    //验证码的输入框
    private CleanableEditText mCodeEdit;
    //验证码按钮
    private Button mCodeBtn;
    //下一步按钮
    private Button mNextBtn;
    //验证码获取计时器
    private CountTimerUtil mCountTimer;

    //注册获取短信key的url
    private String mKeyUrl;
    //注册获取短信验证码的url
    private String mCodeUrl;
    //注册验证短信code获取的url
    private String mCodeCheckUrl;
    //event_bus的内容标识
    private int mEventCode;

    //手机号
    private String mMobile;
    //验证码key
    private String mKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every URL stays null and mEventCode stays 0, which is also what getInt
        // gives when EVENT_CODE is absent. The mobile and key values are read under literal names
        // rather than the constants above, so the caller must use exactly "mobile" and "key".
        if (getArguments() != null) {
            mKeyUrl = getArguments().getString(KEY_URL);
            mCodeUrl = getArguments().getString(CODE_URL);
            mCodeCheckUrl = getArguments().getString(CODE_CHECK_URL);
            mEventCode = getArguments().getInt(EVENT_CODE);

            mMobile = getArguments().getString("mobile");
            mKey = getArguments().getString("key");
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    @Override
    protected void initData(View view) {
        // Each of these ids must exist in the subclass layout; a missing one leaves a null view
        // and the calls below fail.
        mCodeEdit = (CleanableEditText) view.findViewById(R.id.code_edit);
        mNextBtn = (Button) view.findViewById(R.id.next_btn);
        mCodeBtn = (Button) view.findViewById(R.id.code_btn);
        TextView mobileHintText = (TextView) view.findViewById(R.id.mobile_hint);

        mobileHintText.setText(getString(R.string.register_get_code_hint, mMobile));
        mCodeEdit.setTextChangedListener(this);
        mNextBtn.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);
        mCodeEdit.requestFocus();

        // Runs only after mCodeBtn is bound, because the restored timer is given that button.
        restoreCountdown();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = mCodeEdit.getText().toString();
        // The next button turns on only at six or more characters: "12345" keeps it off, "123456"
        // turns it on.
        Boolean isDisabled = TextUtils.isEmpty(code) || code.length() < 6;

        if (isDisabled) {
            mNextBtn.setEnabled(false);
        } else {
            mNextBtn.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:
                // Re-sending starts with a fresh key, and fetchSmsKey replaces mKey with it, so a
                // later check uses the newest key.
                fetchSmsKey(mMobile);
                break;
            case R.id.next_btn:
                InputMethodUtil.hiddenInputMethod(getActivity(), mCodeEdit);
                // Sends whatever mKey holds at tap time: the key from the arguments, or the one
                // from the last successful re-send.
                checkSmsCode(mMobile, mCodeEdit.getText().toString(), mKey);
                break;
        }
    }

    /**
     * 恢复读秒状态
     */
    private void restoreCountdown() {
        SpUtil spUtil = SpUtil.getInstance();
        // A missing timestamp reads as 0, which makes diff the whole current epoch time, so no
        // countdown starts.
        long oldTime = spUtil.getLong("code_time_millis", 0);
        long diff = System.currentTimeMillis() - oldTime;
        // Example: with an interval of 60000 ms and a code sent 20000 ms ago, diff is 20000 and
        // the timer resumes with 40000 ms left. Once diff reaches the interval, the button is left
        // as laid out.
        if (diff < Constants.CODE_INTERVAL) {
            mCountTimer = new CountTimerUtil(Constants.CODE_INTERVAL - diff, mCodeBtn);
            mCountTimer.start();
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
        // The fragment itself is the request tag, the same object onDestroy passes to cancelTag.
        ApiHttpUtils.post(mKeyUrl, this, json, new JsonCallback<ApiResponse<SmsKeyModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<SmsKeyModel> o, Call call, Response response) {
                if (o != null) {
                    // A send needs both a success code and a body; a success code with null data
                    // falls through to the toast of o.msg.
                    if (o.code == ApiConstants.SUCCESS && o.data != null) {
                        // Stored before the SMS is requested, so a later check submits the key
                        // this SMS was issued under.
                        mKey = o.data.key;
                        // The send request starts only after the key arrives. Each request opens
                        // its own loading dialog in onBefore and closes it in onAfter.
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
     * 向服务器发送短信验证码进行校验
     *
     * @param key    key
     * @param smsCode smsCode
     */
    private void checkSmsCode(final String mobile, final String smsCode, final String key) {
        ApiRegister apiRegister = new ApiRegister(mobile, key, smsCode, null);
        String json = GsonConvertUtil.toJson(apiRegister);
        ApiHttpUtils.post(mCodeCheckUrl, this, json, new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> o, Call call, Response response) {
                if (o != null) {
                    // Only the response code is checked; the UserInfoModel body is not read.
                    if (o.code == ApiConstants.SUCCESS) {
                        //验证码校验成功后通过EventBus发送验证码消息
                        EventBus.getDefault().post(new RegisterEvent(mEventCode, mobile, smsCode, key));
                    } else {
                        showToast(o.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(e.getMessage());
            }

            @Override
            public void onAfter(ApiResponse<UserInfoModel> o, Exception e) {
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
        ApiHttpUtils.post(mCodeUrl, this, json, new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> o, Call call, Response response) {
                if (o != null) {
                    if (o.code == ApiConstants.SUCCESS) {
                        showToast(R.string.register_get_code_success);

                        SpUtil spUtil = SpUtil.getInstance();
                        // This timestamp is what restoreCountdown reads to work out the remaining
                        // wait when the view is created again.
                        spUtil.putLong("code_time_millis", System.currentTimeMillis());

                        // Starts a new countdown over the full interval, ticking every 1000 ms,
                        // and replaces any earlier timer reference.
                        mCountTimer = new CountTimerUtil(Constants.CODE_INTERVAL, 1000L, mCodeBtn, R.string.register_get_code);
                        mCountTimer.start();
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
    public void onDestroyView() {
        super.onDestroyView();
        // The timer was given mCodeBtn, which belongs to the view being torn down. The timer is
        // null if no code was sent or restored.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels through ApiHttpUtils using the same tag given to each post above.
        ApiHttpUtils.cancelTag(this);
    }

}
