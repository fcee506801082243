/*
 * Static help screen for the wish feature. It only supplies its layout to the base toolbar
 * activity and leaves the view, data and listener hooks empty.
 */
package com.welrefen.app.activity.wish;

import android.os.Bundle;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;

public class HelpActivity extends BaseToolbarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_help;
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
