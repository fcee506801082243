/*
 * Runs a three-step password reset by swapping fragments in one container in response to
 * RegisterEvent messages delivered on the main thread. The mobile step is placed without a back
 * stack entry, and each later step replaces the container and is pushed on the back stack, so Back
 * returns to the earlier step. A success event closes the screen. The event subscription is
 * registered in initData and removed in onDestroy, and the back stack count drives the toolbar
 * title.
 */
package com.welrefen.app.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.user.FindPasswordCodeFragment;
import com.welrefen.app.fragment.user.FindPasswordInfoFragment;
import com.welrefen.app.fragment.user.FindPasswordMobileFragment;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RegisterEvent;
import com.welrefen.core.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码，三步：输入手机号（1012），输入验证码（1013），设置新密码（1014 成功后关闭）
 */
public class FindPasswordActivity extends BaseToolbarActivity {

    /**
     * Both pushed entries share this tag; only the entry count tells them apart.
     */
    private static final String backStackTag = "FindPasswordActivity";

    private FindPasswordMobileFragment mobileFragment; // 输入手机号
    private FindPasswordCodeFragment codeFragment;     // 输入验证码
    private FindPasswordInfoFragment infoFragment;     // 设置新密码
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.screens_find_password_title);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        Bundle bundle = new Bundle();
        // Arguments for the mobile step: the endpoints for the SMS key and code requests, plus the
        // event code handed to that fragment.
        bundle.putString("key_url", ApiConstants.SMS_KEY_FIND_PASSWORD);
        bundle.putString("code_url", ApiConstants.SMS_CODE_FIND_PASSWORD);
        bundle.putInt("event_code", EventCode.FIND_PASSWORD_MOBILE);
        mobileFragment = new FindPasswordMobileFragment();
        mobileFragment.setArguments(bundle);

        // No addToBackStack here, so the count is 0 on this step and Back leaves the activity.
        fragmentManager.beginTransaction().replace(R.id.content_find_password, mobileFragment).commit();
    }

    @Override
    protected void initListeners() {
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // 两步都入栈时正在设置新密码
                if (fragmentManager.getBackStackEntryCount() == 2) {
                    setTitle(R.string.register_set_password);
                } else {
                    setTitle(R.string.screens_find_password_title);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterEvent registerEvent) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (registerEvent.getCode()) {
            case EventCode.FIND_PASSWORD_MOBILE:
                // Stores the time the code step starts in shared preferences under
                // code_time_millis.
                SpUtil.getInstance().putLong("code_time_millis", System.currentTimeMillis()); // 开始计时
                if (mobileFragment != null) {
                    transaction.hide(mobileFragment);
                }
                // Created once and then reused; each event gives it fresh arguments carrying the
                // mobile and key from that event.
                if (codeFragment == null) {
                    codeFragment = new FindPasswordCodeFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putString("key_url", ApiConstants.SMS_KEY_FIND_PASSWORD);
                bundle.putString("code_url", ApiConstants.SMS_CODE_FIND_PASSWORD);
                bundle.putString("code_check_url", ApiConstants.SMS_CODE_CHECK);
                bundle.putInt("event_code", EventCode.FIND_PASSWORD_CODE);
                bundle.putString("mobile", registerEvent.getMobile());
                bundle.putString("key", registerEvent.getKey());
                codeFragment.setArguments(bundle);
                // replace takes the mobile fragment out of the container, and addToBackStack lets
                // Back bring it back.
                transaction.replace(R.id.content_find_password, codeFragment);
                transaction.addToBackStack(backStackTag);
                break;
            case EventCode.FIND_PASSWORD_CODE:
                if (codeFragment != null) {
                    transaction.hide(codeFragment);
                }
                if (infoFragment == null) {
                    infoFragment = new FindPasswordInfoFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("mobile", registerEvent.getMobile());
                bundle2.putString("key", registerEvent.getKey());
                // The new-password step receives the mobile, the key and the verified SMS code
                // from the event.
                bundle2.putString("smsCode", registerEvent.getSmsCode());
                infoFragment.setArguments(bundle2);
                transaction.replace(R.id.content_find_password, infoFragment);
                transaction.addToBackStack(backStackTag);
                break;
            case EventCode.FIND_PASSWORD_SUCCESS:
                showToast(R.string.change_password_success_hint);
                // Closes the activity; the commit below still runs, with no operations in the
                // transaction.
                finish();
                break;
            default:
                break;
        }
        // Committed for every event code; unknown codes leave the transaction empty.
        transaction.commit();
    }
}
