/*
 * Final screen after registration or binding: the toolbar back button is hidden and Back does
 * nothing. The optional title extra overrides the default title. The stored "key_user_state",
 * defaulting to look-around, decides both the button text and where the button leads.
 */
package com.welrefen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.activity.StateSelectionActivity;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.core.util.SpUtil;

public class RegisterSuccessActivity extends BaseToolbarActivity {

    @BindView(R.id.start_btn)
    Button mStartBtn;

    /**
     * The title is applied only if non-empty; otherwise the layout's default title stays.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, RegisterSuccessActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showBack(false);
    }

    @Override
    protected void initData() {

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // Users who have already chosen a state see the start text instead of the default label.
        if (SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND) != Constants.USER_STATE_LOOK_AROUND) {
            mStartBtn.setText(R.string.register_success_btn_start);
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Left empty so Back cannot leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Look-around users go to StateSelectionActivity with state_close set, and this screen
     * finishes. Other users open MainActivity with -1 while this screen stays.
     */
    public void chooseState(View view) {
        int state = SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND);

        if (state == Constants.USER_STATE_LOOK_AROUND) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("state_close", true);
            openActivity(StateSelectionActivity.class, bundle);
            finish();
        } else {
            MainActivity.start(mContext, -1);
        }

    }

}
