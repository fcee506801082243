/*
 * Shows the account security screen: whether a mobile number is stored locally decides if the
 * password row appears and what the mobile label shows. Tapping the mobile row opens
 * MobileVerificationActivity, either to change the bound number or to bind one for the first time.
 * Launch extras read in initData decide whether the screen jumps straight to verification and
 * closes itself, and supply a state guide flag and a user model that are passed on. The screen
 * registers on EventBus in initData and unregisters in onDestroy; a MobileBindEvent refreshes the
 * shown number and, in close-after mode, finishes the screen.
 */
package com.welrefen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.MobileBindEvent;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.core.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安全中心
 */
public class SecurityCenterActivity extends BaseToolbarActivity {
    private RelativeLayout passwordLayout;
    private View passwordLine;
    private TextView mobileText;
    /**
     * When true the screen only forwards to mobile verification and closes; it is set from the
     * need_finish extra.
     */
    private boolean needFinish = false;
    private boolean showStateGuide = false;
    private UserInfoModel userInfo;

    public static void start(Context from, boolean finish) {
        start(from, finish, false, null);
    }

    /**
     * Packs both flags and the serializable user model as extras; the keys must match the ones
     * read back in initData.
     */
    public static void start(Context from, boolean finish, boolean showStateGuide, UserInfoModel userInfoModel) {
        Intent intent = new Intent(from, SecurityCenterActivity.class);
        intent.putExtra("need_finish", finish);
        intent.putExtra("show_state_guide", showStateGuide);
        intent.putExtra("user_info", userInfoModel);
        from.startActivity(intent);
    }

    /**
     * 打开Layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_center;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);
        passwordLine = findViewById(R.id.password_line);
        mobileText = (TextView) findViewById(R.id.mobile);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        needFinish = getIntent().getBooleanExtra("need_finish", false);
        showStateGuide = getIntent().getBooleanExtra("show_state_guide", false);
        userInfo = (UserInfoModel) getIntent().getSerializableExtra("user_info");
        EventBus.getDefault().register(this);
        // Writes to the views found in initViews, so initViews must have run before initData.
        showBoundMobile();
        // In close-after mode, verification is opened before finish so that it is launched from
        // this screen; the label filled just above decides between change mode and init mode.
        if (needFinish) {
            openMobileVerification();
            finish();
        }
    }

    /**
     * Reads the number cached under user_mobile; a missing or empty value hides the password row
     * and its divider and leaves the label text as it was.
     */
    private void showBoundMobile() {
        String mobile = SpUtil.getInstance().getString("user_mobile", "");
        if (mobile != null && !mobile.equals("")) {
            passwordLayout.setVisibility(View.VISIBLE);
            passwordLine.setVisibility(View.VISIBLE);
            mobileText.setText(mobile);
        } else {
            passwordLayout.setVisibility(View.GONE);
            passwordLine.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListeners() {
    }

    /**
     * 修改密码
     *
     * @param v
     */
    public void changePassword(View v) {
        openActivity(ChangePasswordActivity.class);
    }

    /**
     * 手机认证
     *
     * @param v
     */
    public void mobileVerification(View v) {
        openMobileVerification();
    }

    private void openMobileVerification() {
        Bundle bundle = new Bundle();
        // The label is only filled by showBoundMobile when a number is stored, so non-empty text
        // selects change mode with that number, and empty text selects first-time binding.
        if (!TextUtils.isEmpty(mobileText.getText().toString().trim())) {
            bundle.putString("mobile", mobileText.getText().toString().trim());
            bundle.putInt("mobile_verification_type", Constants.MOBILE_VERIFICATION_CHANGE);
        } else {
            bundle.putInt("mobile_verification_type", Constants.MOBILE_VERIFICATION_INIT);
        }
        bundle.putBoolean("show_state_guide", showStateGuide);
        bundle.putSerializable("user_info", userInfo);
        openActivity(MobileVerificationActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MobileBindEvent event) {
        showBoundMobile();
        if (needFinish) {
            finish();
        }
    }
}
