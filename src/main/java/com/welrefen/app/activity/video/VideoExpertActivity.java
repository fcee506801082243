/*
 * Shows a web page in the inherited web view with its own link handling, plus a no-network layout
 * that can be tapped to retry. Links to a video page open in VideoWebActivity; other links go
 * first to OpenUrlUtil and then to the default WebViewClient. initData either shows the no-network
 * layout or reloads the page and hides it, and the retry tap calls initData again.
 */
package com.welrefen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.BaseWebActivity;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.OpenUrlUtil;
import com.welrefen.core.util.StatusBarUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class VideoExpertActivity extends BaseWebActivity {

    private RelativeLayout noNetworkLayout;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, VideoExpertActivity.class);
        intent.putExtra("content", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_expert;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.statusBarDarkMode(this, StatusBarUtil.statusBarLightMode(this));

        mContainer = (RelativeLayout) findViewById(R.id.container);
        // mWebView is used right after initWebView, so that call has to come first; the client set
        // next makes the override below apply.
        initWebView();
        mWebView.setWebViewClient(new VideoWebViewClient());

        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        TextView textView = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        textView.setText(getResources().getString(R.string.network_error_detail_click));
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Checked on each call, so a retry tap with the network still down simply leaves the
        // layout showing.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            mWebView.reload();
            noNetworkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
    }

    private class VideoWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            // Only URLs containing both "video.html" and "vid" count as a video page; returning
            // true stops the web view loading them itself.
            if (!TextUtils.isEmpty(url) && url.contains("video.html") && url.contains("vid")) {
                VideoWebActivity.start(VideoExpertActivity.this, "视频详情页", url);
                result = true;
            } else {
                // Otherwise OpenUrlUtil may handle the URL; if neither it nor the default client
                // claims it, false lets the web view load it in place.
                if (OpenUrlUtil.shouldOverrideUrlLoading(mContext, view, url, false)) {
                    result = true;
                } else if (super.shouldOverrideUrlLoading(view, url)) {
                    result = true;
                }
            }
            return result;
        }

    }
}
