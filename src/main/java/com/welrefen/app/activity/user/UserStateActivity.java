/*
 * Lets the user pick one of three life stages (preparing for pregnancy, pregnant, or baby born)
 * from three mutually exclusive check boxes. Each tap opens the matching settings page. The
 * checked box is loaded from the stored "key_user_state" value on every onResume, defaulting to
 * preparing for pregnancy. A tap only changes the boxes on screen, so if the settings page does
 * not store a new state, returning here shows the stored one again. The screen subscribes to the
 * event bus from initData until onDestroy and closes itself when a KillMyStateEvent arrives.
 */
package com.welrefen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.OvulationSettingsActivity;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.KillMyStateEvent;
import com.welrefen.core.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的状态页面
 */
public class UserStateActivity extends BaseToolbarActivity implements View.OnClickListener {
    private CheckedTextView prepareCheck, pregnancyCheck, momCheck;
    // guide type passed to the settings page: 4099 when the state is already selected, 4098 otherwise
    private int guideType = Constants.GUIDE_TYPE_PREVIEW;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserStateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_state;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        prepareCheck = (CheckedTextView) findViewById(R.id.state_prepare_for_pregnancy);
        pregnancyCheck = (CheckedTextView) findViewById(R.id.state_pregnancy);
        momCheck = (CheckedTextView) findViewById(R.id.state_mom);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        prepareCheck.setOnClickListener(this);
        pregnancyCheck.setOnClickListener(this);
        momCheck.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return from a settings page, so the boxes always show the stored state
        // rather than the last tap.
        selectState(SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_PREPARE_FOR_PREGNANCY));
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            //备孕
            case R.id.state_prepare_for_pregnancy:
                // The checked state is read before selectState, because selectState would
                // otherwise make this box checked and the tap would always count as a preview.
                if (prepareCheck.isChecked()) {
                    guideType = Constants.GUIDE_TYPE_PREVIEW;
                } else {
                    selectState(Constants.USER_STATE_PREPARE_FOR_PREGNANCY);
                    guideType = Constants.GUIDE_TYPE_CHANGE;
                }
                bundle.putInt("key_guide_type", guideType);
                // Tapping the current state still opens its settings page, only with the preview
                // guide type.
                openActivity(OvulationSettingsActivity.class, bundle);
                break;
            //孕期
            case R.id.state_pregnancy:
                if (pregnancyCheck.isChecked()) {
                    guideType = Constants.GUIDE_TYPE_PREVIEW;
                } else {
                    guideType = Constants.GUIDE_TYPE_CHANGE;
                    selectState(Constants.USER_STATE_ALREADY_PREGNANCY);
                }
                bundle.putInt("key_guide_type", guideType);
                openActivity(DueDateActivity.class, bundle);
                break;
            //宝宝
            case R.id.state_mom:
                if (momCheck.isChecked()) {
                    guideType = Constants.GUIDE_TYPE_PREVIEW;
                } else {
                    guideType = Constants.GUIDE_TYPE_CHANGE;
                    selectState(Constants.USER_STATE_BABY_BORN);
                }
                bundle.putInt("key_guide_type", guideType);
                openActivity(BabyInfoSetActivity.class, bundle);
                break;
        }
    }

    // 1: prepare for pregnancy, 2: pregnancy, 3: mom
    private void selectState(int state) {
        // An unknown state value leaves every box unchanged; a known value checks exactly one box.
        switch (state) {
            case Constants.USER_STATE_PREPARE_FOR_PREGNANCY:
                prepareCheck.setChecked(true);
                pregnancyCheck.setChecked(false);
                momCheck.setChecked(false);
                break;

            case Constants.USER_STATE_ALREADY_PREGNANCY:
                pregnancyCheck.setChecked(true);
                prepareCheck.setChecked(false);
                momCheck.setChecked(false);
                break;

            case Constants.USER_STATE_BABY_BORN:
                momCheck.setChecked(true);
                pregnancyCheck.setChecked(false);
                prepareCheck.setChecked(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KillMyStateEvent killMyStateEvent) {
        // Closes this page whenever the event is posted; the subscription is active from initData
        // to onDestroy.
        finish();
    }
}
