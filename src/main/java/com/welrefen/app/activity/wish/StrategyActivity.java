/*
 * Shows a static screen whose only behaviour is a link that opens HelpActivity; initData has
 * nothing to load.
 */
package com.welrefen.app.activity.wish;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;

public class StrategyActivity extends BaseToolbarActivity {

    private TextView moreText; // 帮助中心

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_strategy;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        moreText = (TextView) findView(R.id.txt_more);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // moreText is looked up in initViews, which must have run before this listener is
        // attached.
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HelpActivity.class);
            }
        });
    }
}
