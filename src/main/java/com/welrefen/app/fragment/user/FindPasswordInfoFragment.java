/*
 * Finishes password recovery. The phone number, SMS code and key held in inherited fields, plus
 * the trimmed new password, are packed into an ApiRegister, serialized and posted to the
 * find-password endpoint. A loading dialog spans the request. Success posts a payload-free
 * RegisterEvent on EventBus, while a server error shows its msg and any other failure shows a
 * generic message.
 */
package com.welrefen.app.fragment.user;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiRegister;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RegisterEvent;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FindPasswordInfoFragment extends UserPasswordFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_info;
    }

    /**
     * mMobileNumber, mSmsCode and mKey are inherited fields; only the password is read from the
     * screen here, trimmed of outer spaces.
     */
    @Override
    protected void doAction() {
        //找回密码
        findPassword(mMobileNumber, mSmsCode, mPassword.getText().toString().trim(), mKey);
    }

    private void findPassword(String mobile, String smsCode, String pwd, String key) {
        // The constructor takes the key before the SMS code, unlike this method's parameter order,
        // so the arguments are reordered here.
        ApiRegister register = new ApiRegister(mobile, key, smsCode, pwd);
        String content = GsonConvertUtil.toJson(register);
        ApiHttpUtils.post(ApiConstants.FIND_PASSWORD, this, content,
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
                                // No navigation happens here; subscribers to this event decide
                                // what follows recovery.
                                EventBus.getDefault().post(new RegisterEvent(EventCode.FIND_PASSWORD_SUCCESS, null));
                            } else {
                                showToast(model.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    // Hides the dialog shown in onBefore; the model and exception are ignored.
                    public void handleFinish(ApiResponse<UserInfoModel> model, Exception e) {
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
}
