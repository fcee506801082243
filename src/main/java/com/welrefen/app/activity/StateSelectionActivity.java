/*
 * Screen for choosing one of three states. Each public View handler opens its own setup screen
 * with GUIDE_TYPE_INIT under "key_guide_type". The window is laid out without screen-edge limits,
 * and the fullscreen flag is cleared on start. Any KillMyStateEvent finishes the screen. When the
 * "state_close" extra is true, the back key is consumed and does nothing.
 */
package com.welrefen.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.OvulationSettingsActivity;
import com.welrefen.app.activity.user.BabyInfoSetActivity;
import com.welrefen.app.activity.user.DueDateActivity;
import com.welrefen.app.application.BaseAppCompatActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.KillMyStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 状态修改
 *
 * @description 选择状态界面
 */

public class StateSelectionActivity extends BaseAppCompatActivity {

    public static final String KEY_STATE_CLOSE = "state_close";
    /**
     * Read once from the intent in initViews. A missing extra leaves back-key handling at the
     * default.
     */
    private boolean stateClose = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_state_selection;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        stateClose = getIntent().getBooleanExtra(KEY_STATE_CLOSE, false);
        // The window may be laid out past the screen decorations, while exitFullscreen below still
        // clears the fullscreen flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        exitFullscreen();
    }


    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }


    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initListeners() {
    }


    /**
     * The three handlers build the same bundle and differ only in the activity they open.
     */
    public void pregnant(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_INIT);
        openActivity(OvulationSettingsActivity.class, bundle);
    }


    public void pregnancy(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_INIT);
        openActivity(DueDateActivity.class, bundle);
    }


    public void mom(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_INIT);
        openActivity(BabyInfoSetActivity.class, bundle);
    }


    private void enterFullscreen() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);

    }


    /**
     * Clears only the fullscreen bit with a mask and leaves the other window flags as they are.
     */
    private void exitFullscreen() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Registered in initData and unregistered in onDestroy, so the event finishes this screen only
     * while it exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KillMyStateEvent event) {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When back is pressed and stateClose is true, the expression is true before super is
        // called, so the key is consumed and nothing happens. Every other key, or back with
        // stateClose false, gets the default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK && stateClose) || super.onKeyDown(keyCode, event);
    }


}
