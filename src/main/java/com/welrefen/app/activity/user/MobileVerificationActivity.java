/*
 * Runs a multi-step phone-number flow in one fragment container, either binding a number to the
 * account or showing the current number with an option to change it. The intent extras pick the
 * first fragment in showFirstStep. After that, each step's fragment posts a RegisterEvent on the
 * EventBus, and onEvent swaps in the next fragment. It passes along the event's mobile, key and
 * SMS code, plus the URLs and the event code the next step should report back with. Binding runs
 * mobile, code, info, then success. Changing runs old mobile, old code, new mobile, then new code.
 * Both end by storing the number, posting MobileBindEvent and finishing.
 */
package com.welrefen.app.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.EmpiricalEvent;
import com.welrefen.app.fragment.user.VerificationCodeInitFragment;
import com.welrefen.app.fragment.user.VerificationCodeOldFragment;
import com.welrefen.app.fragment.user.VerificationInfoInitFragment;
import com.welrefen.app.fragment.user.VerificationMobileInitFragment;
import com.welrefen.app.fragment.user.VerificationMobileOldFragment;
import com.welrefen.app.fragment.user.VerificationMobileShowFragment;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.MobileBindEvent;
import com.welrefen.app.model.event.RegisterEvent;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.core.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileVerificationActivity extends BaseToolbarActivity {

    /**
     * Tag given to every back-stack entry added in onEvent, so Back steps from a later screen to
     * the previous one.
     */
    private static final String backStackTag = "MobileVerificationActivity";

    // fragments ---------------
    private VerificationMobileInitFragment mobileInitFragment;  // 输入手机号
    /**
     * The step fragments are kept in fields so a later event can hide the one being left and reuse
     * an instance already built; each stays null until its step is first reached.
     */
    private VerificationCodeInitFragment codeInitFragment;      // 输入验证码
    private VerificationInfoInitFragment infoInitFragment;      // 完善信息
    private VerificationMobileOldFragment mobileOldFragment;    // 验证旧手机
    private VerificationCodeOldFragment codeOldFragment;        // 验证旧手机验证码

    // menu
    private Menu menu;

    // ------------------------
    private UserInfoModel userInfo;
    /**
     * Current number from the "mobile" extra; it seeds the show fragment and the old-mobile
     * fragment opened from the modify menu item.
     */
    private String mobile;

    /**
     * 是否显示状态引导
     */
    private boolean showStateGuide = false;

    /**
     * Defaults to Constants.MOBILE_VERIFICATION_INIT when the extra is absent; it decides both the
     * first fragment and whether the menu items are visible.
     */
    public int mVerificationType; // 1. 绑定手机 2. 显示当前手机
    /**
     * Assigned in initViews before any transaction is built; onEvent and the menu handler both
     * depend on it being set.
     */
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_verification;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        showStateGuide = getIntent().getBooleanExtra("show_state_guide", false);
        // Kept only to hand on to the info fragment in the VERIFICATION_INIT_CODE step.
        userInfo = (UserInfoModel) getIntent().getSerializableExtra("user_info");

        // Registration stays active until onDestroy, so fragment events are handled for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);

        fragmentManager = getSupportFragmentManager();

        // Must be read before showFirstStep below, which branches on it.
        mVerificationType = getIntent().getIntExtra("mobile_verification_type", Constants.MOBILE_VERIFICATION_INIT);

        showFirstStep();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Builds the opening screen. Only the two known type values add a fragment; any other value
     * commits an empty transaction and leaves the container blank.
     */
    private void showFirstStep() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (mVerificationType) {
            case Constants.MOBILE_VERIFICATION_INIT:
                Bundle bundle = new Bundle();
                bundle.putString("key_url", ApiConstants.SMS_KEY_VERIFICATION);
                bundle.putString("code_url", ApiConstants.MOBILE_GET_CODE_INIT);
                // Code onEvent expects back once this step succeeds, which routes it into the
                // VERIFICATION_INIT_MOBILE branch.
                bundle.putInt("event_code", EventCode.VERIFICATION_INIT_MOBILE);

                mobileInitFragment = new VerificationMobileInitFragment();
                mobileInitFragment.setArguments(bundle);

                // The first screen is not put on the back stack, so Back from it leaves the
                // activity.
                transaction.replace(R.id.content_mobile_verification, mobileInitFragment);
                break;

            case Constants.MOBILE_VERIFICATION_CHANGE:
                // 显示当前手机号码
                mobile = getIntent().getStringExtra("mobile");

                Bundle mBundle = new Bundle();
                mBundle.putString("mobile", mobile);

                VerificationMobileShowFragment showFragment = new VerificationMobileShowFragment();
                showFragment.setArguments(mBundle);

                // The show fragment gets only the number; the change path starts from the menu's
                // modify item, not from here.
                transaction.replace(R.id.content_mobile_verification, showFragment);
                break;
        }

        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. One transaction is opened per event, and branches that finish
     * the activity add nothing to it. An event code outside these cases commits an empty
     * transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterEvent event) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (event.getCode()) {
            case EventCode.REGISTER_SUCCESS:
                // 绑定无手机的信息。完善信息验证成功，进入注册成功页面
                RegisterSuccessActivity.start(mContext, "绑定成功");
                finish();
                break;

            case EventCode.VERIFICATION_INIT_MOBILE:
                // Stores when the SMS code was sent, under the key also written by the other send
                // steps in this class and in RegisterActivity.
                SpUtil.getInstance().putLong("code_time_millis", System.currentTimeMillis()); // 开始计时

                // 绑定无手机号的手机号码输入，手机验证码发送成功，开始验证
                if (mobileInitFragment != null) {
                    // Hiding is skipped when the fragment was never created, as on a path that did
                    // not pass through it.
                    transaction.hide(mobileInitFragment);
                }

                if (codeInitFragment == null) {
                    codeInitFragment = new VerificationCodeInitFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putString("key_url", ApiConstants.SMS_KEY_VERIFICATION);
                bundle.putString("code_url", ApiConstants.MOBILE_GET_CODE_INIT);
                // The bind path checks the code against MOBILE_CHECK_CODE_INIT; the change path
                // reuses the same fragment class with a different check URL and event code.
                bundle.putString("code_check_url", ApiConstants.MOBILE_CHECK_CODE_INIT);
                bundle.putInt("event_code", EventCode.VERIFICATION_INIT_CODE);
                bundle.putString("mobile", event.getMobile());
                bundle.putString("key", event.getKey());
                codeInitFragment.setArguments(bundle);

                transaction.replace(R.id.content_mobile_verification, codeInitFragment);
                // Back-stacked so Back returns to the mobile-entry screen.
                transaction.addToBackStack(backStackTag);
                break;

            case EventCode.VERIFICATION_INIT_CODE:
                // 绑定无手机号的手机号验证码
                if (codeInitFragment != null) {
                    transaction.hide(codeInitFragment);
                }

                if (infoInitFragment == null) {
                    infoInitFragment = new VerificationInfoInitFragment();
                }

                Bundle mBundle2 = new Bundle();
                mBundle2.putString("mobile", event.getMobile());
                mBundle2.putString("smsCode", event.getSmsCode());
                mBundle2.putString("key", event.getKey());
                // User info from the launching intent travels only to this final bind step.
                mBundle2.putSerializable("user_info", userInfo);

                infoInitFragment.setArguments(mBundle2);

                transaction.replace(R.id.content_mobile_verification, infoInitFragment);
                transaction.addToBackStack(backStackTag);
                break;

            case EventCode.VERIFICATION_INIT_SUCCESS:
                // 完成手机验证
                SpUtil.getInstance().putString("user_mobile", event.getMobile());

                // Tells other subscribers that the bound number changed.
                EventBus.getDefault().post(new MobileBindEvent());

                // Experience and points events are reported only for a first binding; the change
                // path does not send them.
                ApiManager.getInstance().empiricalEvent(EmpiricalEvent.BIND_CELL_PHONE_NUMBER, null, null);
                ApiManager.getInstance().integralEvent(IntegralEventCode.BIND_MOBILE);

                showToast(R.string.verification_mobile_bind_success_hint);
                finish();
                break;

            case EventCode.VERIFICATION_CHANGE_OLD_MOBILE:
                SpUtil.getInstance().putLong("code_time_millis", System.currentTimeMillis()); // 开始计时

                // 输入老手机验证码
                if (mobileOldFragment != null) {
                    transaction.hide(mobileOldFragment);
                }

                if (codeOldFragment == null) {
                    codeOldFragment = new VerificationCodeOldFragment();
                }

                Bundle mBundle1 = new Bundle();
                mBundle1.putString("mobile", event.getMobile());
                mBundle1.putString("key", event.getKey());
                // The old-code fragment receives only the number and key, no URLs or event code.
                codeOldFragment.setArguments(mBundle1);

                transaction.replace(R.id.content_mobile_verification, codeOldFragment);
                transaction.addToBackStack(backStackTag);
                break;

            case EventCode.VERIFICATION_CHANGE_OLD_CODE:
                // 旧手机验证完成，进入更换手机页面
                Bundle bundle3 = new Bundle();
                bundle3.putString("key_url", ApiConstants.SMS_KEY_VERIFICATION);
                bundle3.putString("code_url", ApiConstants.MOBILE_GET_CODE_INIT);
                // Reuses the mobile-entry fragment for the new number. This event code makes its
                // success continue the change path rather than the bind path.
                bundle3.putInt("event_code", EventCode.VERIFICATION_CHANGE_NEW_MOBILE); // 验证旧手机，更换手机

                bundle3.putString("hint_text", getString(R.string.mobile_verification_change_hint));

                if (codeOldFragment != null) {
                    transaction.hide(codeOldFragment);
                }

                if (mobileInitFragment == null) {
                    // Created here when the change path runs without the bind path having built
                    // one.
                    mobileInitFragment = new VerificationMobileInitFragment();
                }
                mobileInitFragment.setArguments(bundle3);

                transaction.replace(R.id.content_mobile_verification, mobileInitFragment);
                transaction.addToBackStack(backStackTag);
                break;

            case EventCode.VERIFICATION_CHANGE_NEW_MOBILE:
                SpUtil.getInstance().putLong("code_time_millis", System.currentTimeMillis()); // 开始计时

                // 重新绑定新手机号码
                if (mobileInitFragment != null) {
                    transaction.hide(mobileInitFragment);
                }

                if (codeInitFragment == null) {
                    codeInitFragment = new VerificationCodeInitFragment();
                }

                Bundle bundle4 = new Bundle();
                bundle4.putString("key_url", ApiConstants.SMS_KEY_VERIFICATION);
                bundle4.putString("code_url", ApiConstants.MOBILE_GET_CODE_INIT);
                // The new number's code is checked against the change endpoint instead of the init
                // one.
                bundle4.putString("code_check_url", ApiConstants.MOBILE_CHECK_CODE_CHANGE); // 验证新手机
                bundle4.putInt("event_code", EventCode.VERIFICATION_CHANGE_NEW_CODE);
                bundle4.putString("mobile", event.getMobile());
                bundle4.putString("key", event.getKey());
                codeInitFragment.setArguments(bundle4);

                transaction.replace(R.id.content_mobile_verification, codeInitFragment);
                transaction.addToBackStack(backStackTag);
                break;

            case EventCode.VERIFICATION_CHANGE_NEW_CODE:
                // 绑定新手机号码成功
                // 完成手机验证
                SpUtil.getInstance().putString("user_mobile", event.getMobile());

                EventBus.getDefault().post(new MobileBindEvent());

                showToast(R.string.verification_mobile_change_success_hint);
                finish();
                break;
        }

        // Unlike commit, this does not throw if the activity's state was already saved; the
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The menu reference is kept so hideMenuItems and showMenuItems can act after creation. Items
     * start hidden for the bind type and shown for any other type.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mobile_verfication, menu);

        if (mVerificationType == Constants.MOBILE_VERIFICATION_INIT) {
            hideMenuItems();
        } else {
            showMenuItems();
        }
        return true;
    }

    /**
     * Hides and disables every item. It does nothing if the menu has not been created yet.
     */
    private void hideMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
                menu.getItem(i).setEnabled(false);
            }
        }
    }

    private void showMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }
    }

    /**
     * The modify item replaces the container with a new old-mobile fragment without a back-stack
     * entry, so Back exits rather than returning to the show screen. It then hides the menu so the
     * change cannot be started again. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rst;
        int id = item.getItemId();

        if (id == R.id.action_modify) { // 更换手机号
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Bundle bundle = new Bundle();
            bundle.putString("mobile", mobile);

            mobileOldFragment = new VerificationMobileOldFragment();
            mobileOldFragment.setArguments(bundle);

            transaction.replace(R.id.content_mobile_verification, mobileOldFragment);
            transaction.commit();

            hideMenuItems();

            rst = true;
        } else {
            rst = super.onOptionsItemSelected(item);
        }

        return rst;
    }

}
