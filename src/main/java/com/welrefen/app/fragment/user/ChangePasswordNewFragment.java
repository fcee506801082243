/*
 * Sets a new password for the signed-in user: the trimmed password input is wrapped in an
 * ApiChangePassword, turned into JSON and posted to the reset endpoint. A loading dialog covers
 * the request, and a server error shows its own msg while a null reply or a failed call shows a
 * generic message. Success is reported only through a payload-free RegisterEvent on EventBus, so
 * what screen comes next is up to its subscribers.
 */
package com.welrefen.app.fragment.user;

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

public class ChangePasswordNewFragment extends UserPasswordFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_info;
    }

    /**
     * Overrides the parent's action hook; leading and trailing spaces are trimmed, so "  abc " is
     * sent as "abc".
     */
    @Override
    protected void doAction() {
        //重置密码
        resetPassword(mPassword.getText().toString().trim());
    }

    private void resetPassword(String newPassword) {
        ApiChangePassword changePassword = new ApiChangePassword(newPassword);
        String content = GsonConvertUtil.toJson(changePassword);
        ApiHttpUtils.post(ApiConstants.RESET_PASSWORD, this, content,
                new JsonCallback() {
                    @Override
                    public void onAfter(Object o, Exception e) {
                        // Closes the dialog that onBefore opened; the response and exception are
                        // not inspected here.
                        handleFinish((ApiResponse) o, e);
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleResponse((ApiResponse) o, call, response);
                    }

                    // A null model means the body did not yield an ApiResponse; a non-success code
                    // shows the server's msg text instead of the generic error.
                    public void handleResponse(ApiResponse<UserInfoModel> model, Call call, Response response) {
                        if (model != null) {
                            if (model.code == ApiConstants.SUCCESS) {
                                // The event carries no data and this fragment does not navigate by
                                // itself.
                                EventBus.getDefault().post(new RegisterEvent(EventCode.CHANGE_PASSWORD_SUCCESS, null));
                            } else {
                                showToast(model.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    public void handleFinish(ApiResponse<UserInfoModel> model, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Call or parse failures get the same generic message as a null model.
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
