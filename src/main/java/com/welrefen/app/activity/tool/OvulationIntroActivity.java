/*
 * Shows a fixed introduction screen whose content comes entirely from the activity_ovulation_intro
 * layout, with empty view, data and listener setup hooks.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;

public class OvulationIntroActivity extends BaseToolbarActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ovulation_intro;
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
