/*
 * Runs registration as fragments in one container: mobile number, then SMS code, then personal
 * info, then RegisterSuccessActivity. Each fragment posts a RegisterEvent, and onEvent hides the
 * current fragment, builds the next one's arguments from the event and back-stacks it. With
 * ONLY_SET_PASSWORD set, initData posts a REGISTER_CODE event itself, using the mobile, SMS code
 * and key passed to start. This jumps straight to the info step, which is then left off the back
 * stack. A back-stack listener switches the title to the set-password title when two entries are
 * stacked.
 */
package com.welrefen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.user.RegisterCodeFragment;
import com.welrefen.app.fragment.user.RegisterInfoFragment;
import com.welrefen.app.fragment.user.RegisterMobileFragment;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RegisterEvent;
import com.welrefen.core.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseToolbarActivity {

    public static final String ONLY_SET_PASSWORD = "only_set_password"; // 仅设置密码，跳过前面的步骤

    private static final String mobileExtraKey = "mobile";
    private static final String smsCodeExtraKey = "smsCode";
    private static final String keyExtra = "key";

    private static final String backStackTag = "RegisterActivity";

    // fragments
    private RegisterMobileFragment mobileFragment; // 输入手机号
    private RegisterCodeFragment codeFragment;     // 输入验证码
    private RegisterInfoFragment infoFragment;     // 输入个人信息
    // ---------------------------------------
    private boolean onlySetPassword;
    private FragmentManager fragmentManager;

    /**
     * The mobile, smsCode and key extras are read only when onlySetPassword is true.
     */
    public static void start(Context context, boolean onlySetPassword, String mobile, String smsCode, String key) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(ONLY_SET_PASSWORD, onlySetPassword);
        intent.putExtra(mobileExtraKey, mobile);
        intent.putExtra(smsCodeExtraKey, smsCode);
        intent.putExtra(keyExtra, key);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initData() {

        // Registration must come before the post below, or onEvent would miss the skip-ahead
        // event.
        EventBus.getDefault().register(this);

        onlySetPassword = getIntent().getBooleanExtra(ONLY_SET_PASSWORD, false);

        if (onlySetPassword) {
            // 跳过输入发送手机短信过程
            String mobile = getIntent().getStringExtra(mobileExtraKey);
            String smsCode = getIntent().getStringExtra(smsCodeExtraKey);
            String key = getIntent().getStringExtra(keyExtra);

            // Since codeFragment is still null, the REGISTER_CODE branch hides nothing and shows
            // the info fragment directly.
            EventBus.getDefault().post(new RegisterEvent(EventCode.REGISTER_CODE, mobile, smsCode, key));
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Bundle bundle = new Bundle();
            bundle.putString("key_url", ApiConstants.SMS_KEY);
            bundle.putString("code_url", ApiConstants.SMS_CODE);
            bundle.putInt("event_code", EventCode.REGISTER_MOBILE);
            mobileFragment = new RegisterMobileFragment();
            mobileFragment.setArguments(bundle);

            transaction.replace(R.id.content_register, mobileFragment);
            transaction.commit();
        }

    }

    @Override
    protected void initListeners() {
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Two entries mean the code and info screens are both stacked, i.e. the info step
                // was reached normally. In the skip path nothing is stacked, so the title is never
                // switched.
                if (fragmentManager.getBackStackEntryCount() == 2) {
                    setTitle(R.string.register_set_password);
                } else {
                    setTitle(R.string.title_activity_register);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 注册事件回调处理函数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterEvent registerEvent) {

        // One transaction per event; the success branch adds nothing to it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (registerEvent.getCode()) {
            case EventCode.REGISTER_MOBILE:
                // 输入手机号码成功返回到这里
                SpUtil.getInstance().putLong("code_time_millis", System.currentTimeMillis()); // 开始计时

                if (mobileFragment != null) {
                    transaction.hide(mobileFragment);
                }

                if (codeFragment == null) {
                    codeFragment = new RegisterCodeFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putString("key_url", ApiConstants.SMS_KEY);
                bundle.putString("code_url", ApiConstants.SMS_CODE);
                bundle.putString("code_check_url", ApiConstants.SMS_CODE_CHECK);
                bundle.putInt("event_code", EventCode.REGISTER_CODE);
                bundle.putString("mobile", registerEvent.getMobile());
                bundle.putString("key", registerEvent.getKey());
                codeFragment.setArguments(bundle);

                transaction.replace(R.id.content_register, codeFragment);
                // Back-stacked so Back from the code screen returns to the mobile screen.
                transaction.addToBackStack(backStackTag);
                break;

            case EventCode.REGISTER_CODE:
                // 输入手机验证码成功返回这里
                if (codeFragment != null) {
                    transaction.hide(codeFragment);
                }

                if (infoFragment == null) {
                    infoFragment = new RegisterInfoFragment();
                }

                Bundle bundle2 = new Bundle();
                bundle2.putString("mobile", registerEvent.getMobile());
                bundle2.putString("key", registerEvent.getKey());
                bundle2.putString("smsCode", registerEvent.getSmsCode());
                // Passes the skip flag on so the info fragment knows it is only setting a
                // password.
                bundle2.putBoolean("only_set_password", onlySetPassword);

                infoFragment.setArguments(bundle2);

                transaction.replace(R.id.content_register, infoFragment);

                // In the skip path no earlier screen exists, so Back leaves the activity instead
                // of revealing an empty container.
                if (!onlySetPassword) {
                    transaction.addToBackStack(backStackTag);
                }
                break;

            case EventCode.REGISTER_SUCCESS:
                // 输入个人信息成功返回这里
                openActivity(RegisterSuccessActivity.class);
                finish();
                break;
        }

        transaction.commit();
    }

}
