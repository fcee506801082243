/*
 * Runs a two-step password change in one container. It first shows ChangePasswordOldFragment, then
 * swaps in ChangePasswordNewFragment when a RegisterEvent with CHANGE_PASSWORD_OLD arrives,
 * passing the event value as old_password. A CHANGE_PASSWORD_SUCCESS event shows a toast and
 * closes the activity. The EventBus subscription lasts from initData to onDestroy.
 */
package com.welrefen.app.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.user.ChangePasswordNewFragment;
import com.welrefen.app.fragment.user.ChangePasswordOldFragment;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RegisterEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePasswordActivity extends BaseToolbarActivity {

    private FragmentManager fragmentManager;
    private ChangePasswordOldFragment oldPasswordFragment;
    private ChangePasswordNewFragment newPasswordFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        oldPasswordFragment = new ChangePasswordOldFragment();
        transaction.replace(R.id.content_change_password, oldPasswordFragment);
        transaction.commit();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds one transaction and commits it after the switch, so codes other than
     * CHANGE_PASSWORD_OLD commit it with no operations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterEvent event) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (event.getCode()) {
            case EventCode.CHANGE_PASSWORD_OLD:
                if (oldPasswordFragment != null) {
                    transaction.hide(oldPasswordFragment);
                }
                if (newPasswordFragment == null) {
                    newPasswordFragment = new ChangePasswordNewFragment();
                }
                // The value carried by the event becomes the old_password argument of the
                // new-password fragment.
                Bundle bundle = new Bundle();
                bundle.putString("old_password", event.getValue());
                newPasswordFragment.setArguments(bundle);
                transaction.replace(R.id.content_change_password, newPasswordFragment);
                // The back-stack entry lets Back return to the old-password step.
                transaction.addToBackStack(null);
                break;
            case EventCode.CHANGE_PASSWORD_SUCCESS:
                showToast(R.string.change_password_success_hint);
                finish();
                break;
            default:
                break;
        }
        transaction.commit();
    }
}
