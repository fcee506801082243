/*
 * Shows a web page through BaseWebActivity, and puts a no-network layout in the WebView's place
 * while the device is offline. start passes the page as the "content" and "url" extras; a launch
 * marked "fromPush" instead parses a PushMessageModel from the "pushMessage" JSON extra and uses
 * its url and title. initData chooses which view is visible and reloads the page when a connection
 * is present. Tapping the no-network layout runs that check again.
 */
package com.welrefen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.BaseWebActivity;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.util.GsonConvertUtil;

public class CommonWebActivity extends BaseWebActivity {

    /**
     * 网络不可用时的提示布局
     */
    private RelativeLayout noNetworkView;

    /**
     * Convenience launcher that puts both values in the intent for the base class to read.
     */
    public static void start(Context context, String content, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContainer = (RelativeLayout) findViewById(R.id.container);
        // The push values are applied before initWebView, so the web view is set up with the push
        // URL and title.
        if (getIntent().hasExtra("fromPush")) {
            PushMessageModel pushMessageModel = GsonConvertUtil.fromJson(getIntent().getStringExtra("pushMessage"), PushMessageModel.class);
            mUrl = pushMessageModel.url;
            setTitle(pushMessageModel.title);
            getUrlFromIntent = false;
        }
        initWebView();
        noNetworkView = (RelativeLayout) findViewById(R.id.no_network);
        TextView tipTitle = (TextView) noNetworkView.findViewById(R.id.tip_title);
        // The no-network layout shows a tap-to-retry tip from string resources.
        tipTitle.setText(getResources().getString(R.string.network_error_detail_click));
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reruns the connectivity check, which also reloads the page once the
                // device is back online.
                initData();
            }
        });
    }

    /**
     * 设置背景透明
     */
    @Override
    protected void initWindowFlags() {
        // A translucent pixel format on the window gives this screen a see-through background.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }


    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData() {
        // When offline, the WebView is hidden and the retry layout shown; nothing is loaded.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mWebView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            // When online, the page is reloaded and the WebView shown in place of the retry
            // layout.
            mWebView.reload();
            mWebView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        }
    }


}
