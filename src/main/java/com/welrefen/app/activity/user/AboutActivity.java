/*
 * Shows a static about screen: it supplies only the activity_about layout to the toolbar base
 * activity and leaves view, data and listener setup empty.
 */
package com.welrefen.app.activity.user;

import android.os.Bundle;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;

public class AboutActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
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
