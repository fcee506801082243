/*
 * Static screen for the invitation rules, opened from the explain text on InvitationActivity. It
 * supplies only its layout to the base toolbar activity and leaves every setup hook empty.
 */
package com.welrefen.app.activity.wish;

import android.os.Bundle;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;

public class InvitationRuleActivity extends BaseToolbarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_invitation_rule;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
