/*
 * Shows a recipe detail page in the web view prepared by BaseWebActivity, and swaps it for a
 * tap-to-retry layout while there is no network connection.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.util.NetworkUtil;

/**
 * 文件描述：食谱详情
 */

public class RecipesDetailActivity extends BaseWebActivity {

    private RelativeLayout noNetworkLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recipes_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContainer = findViewById(R.id.content_recipes_detail);
        initWebView();
        noNetworkLayout = findViewById(R.id.no_network);
        TextView tipTitle = noNetworkLayout.findViewById(R.id.tip_title);
        tipTitle.setText(getResources().getString(R.string.network_error_detail_click));
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-runs initData, which checks connectivity again.
                initData();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // When offline, hides the web view and shows the retry layout; when online, reloads the
        // web view's current page and shows it again.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mWebView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            mWebView.reload();
            mWebView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
        }
    }
}
