/*
 * Verifies the user's current password before a new one may be set. The trimmed input is posted as
 * JSON to the check endpoint with a loading dialog shown around the call. On success a
 * RegisterEvent carrying the verified password is posted on EventBus; otherwise the server's msg
 * or a generic error is toasted. The screen reuses the register info layout and relabels its hint
 * and button in initData.
 */
package com.welrefen.app.fragment.user;

import android.view.View;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiChangePassword;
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

public class ChangePasswordOldFragment extends UserPasswordFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_info;
    }

    @Override
    protected void doAction() {
        //校验用户密码
        checkPassword(mPassword.getText().toString().trim());
    }

    /**
     * Calls super.initData first, then replaces the shared layout's hint and button text so the
     * same layout reads as the old-password step.
     */
    @Override
    protected void initData(View view) {
        super.initData(view);
        mPassword.setHint(R.string.change_password_old_hint);
        mEnsureBtn.setText(R.string.change_password_next_step);
    }

    /**
     * oldPassword is final so the anonymous callback can capture it and hand it on in the success
     * event.
     */
    private void checkPassword(final String oldPassword) {
        ApiChangePassword changePassword = new ApiChangePassword(oldPassword);
        String content = GsonConvertUtil.toJson(changePassword);
        ApiHttpUtils.post(ApiConstants.CHECK_PASSWORD, this, content,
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
                                // The verified old password travels as the event payload, so
                                // subscribers get it without reading the input again.
                                EventBus.getDefault().post(new RegisterEvent(EventCode.CHANGE_PASSWORD_OLD, oldPassword));
                            } else {
                                showToast(model.msg);
                            }
                        } else {
                            // Null model: the body did not yield an ApiResponse, so only the
                            // generic error is shown.
                            showToast(R.string.response_error);
                        }
                    }

                    public void handleFinish(ApiResponse<UserInfoModel> model, Exception e) {
                        // Closes the loading dialog from onBefore whatever the outcome object
                        // holds.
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
