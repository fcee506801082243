/*
 * Shows the eating web page in a shared web-view screen and swaps it for a tappable no-network
 * panel when the device is offline. start puts the page address in the "url" extra. initViews
 * binds the container and the panel, and tapping the panel reruns initData. initData checks the
 * network, then either hides the web view or reloads it.
 */
package com.welrefen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.util.NetworkUtil;

/**
 * 吃
 *
 */

public class ToolEatActivity extends BaseWebActivity {

    private RelativeLayout noNetworkLayout;

    /**
     * 开启ToolEatActivity的静态方法
     *
     * @param context Context
     */
    public static void start(Context context) {
        Intent superIntent = new Intent(context, ToolEatActivity.class);
        superIntent.putExtra("url", "http://app.example/h5/v3/eat.html");
        context.startActivity(superIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_eat;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The container is assigned before initWebView is called, so the base setup already sees
        // this screen's layout.
        mContainer = (RelativeLayout) findViewById(R.id.content_eat);
        initWebView();
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        ((TextView) findViewById(R.id.tip_title)).setText(getResources().getString(R.string.network_error_detail_click));
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying simply repeats the network check and, if the device is online, reloads
                // the page.
                initData();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // When offline, the panel replaces the web view. When online, the current page is reloaded
        // and the two views swap back.
        if (!NetworkUtil.isNetworkAvailable(this)){
            mWebView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }else {
            mWebView.reload();
            mWebView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
        }
    }

}
