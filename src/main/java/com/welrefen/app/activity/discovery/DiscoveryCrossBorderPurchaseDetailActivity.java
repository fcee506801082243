/*
 * Shows the page whose address arrives in the intent extra "discovery_detail_url" inside a
 * WebView, and swaps in a no-network layout whenever connectivity is missing. initData checks the
 * network and either shows the tip or reloads the page; tapping the tip runs it again as a retry.
 * Link taps go through the same network check, then to OpenUrlUtil, and load in place only if
 * neither it nor the default client claims them. Page progress drives the loading dialog, and the
 * back key walks the WebView history before leaving the screen.
 */
package com.welrefen.app.activity.discovery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.OpenUrlUtil;
import com.welrefen.core.util.LogUtil;

/**
 * 发现页面——跨境购详情页
 */
public class DiscoveryCrossBorderPurchaseDetailActivity extends BaseToolbarActivity {

    public static final String DISCOVERY_DETAIL_URL = "discovery_detail_url";
    private String url;
    private RelativeLayout no_netWork_layout;

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        // The URL is read and loaded before the no-network layout is looked up. A missing extra
        // leaves url null.
        url = getIntent().getStringExtra(DISCOVERY_DETAIL_URL);
        initWebView();
        webView.loadUrl(url);
        no_netWork_layout = (RelativeLayout) findViewById(R.id.no_network);
        TextView tip_title = (TextView) no_netWork_layout.findViewById(R.id.tip_title);
        tip_title.setText(getResources().getString(R.string.network_error_detail_click));
        no_netWork_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();

            }
        });
    }

    @Override
    protected void initData() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            webView.setVisibility(View.GONE);
            no_netWork_layout.setVisibility(View.VISIBLE);
        } else {
            // Reload repeats the last load, so the retry tap brings back the page that failed.
            webView.reload();
            webView.setVisibility(View.VISIBLE);
            no_netWork_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Pages are never served from cache, so without a network a load cannot succeed.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself, and true means it was
                // handled elsewhere. With no network, the method shows the tip and still returns
                // false.
                boolean result = false;
                if (!NetworkUtil.isNetworkAvailable(DiscoveryCrossBorderPurchaseDetailActivity.this)) {
                    webView.setVisibility(View.GONE);
                    no_netWork_layout.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.VISIBLE);
                    no_netWork_layout.setVisibility(View.GONE);
                    // OpenUrlUtil gets the first chance at the link. The default client is
                    // consulted only when OpenUrlUtil declines it.
                    if (OpenUrlUtil.shouldOverrideUrlLoading(mContext, view, url, false)) {
                        result = true;
                    } else {
                        if (super.shouldOverrideUrlLoading(view, url)) {
                            result = true;
                        }
                    }
                }
                return result;

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                LogUtil.d("onReceivedError");
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Any progress below 100 shows the dialog, so it can be requested several times
                // during one load. Progress of 100 dismisses it.
                if (newProgress == 100) {
                    dismissLoadingProgressDialog();
                } else {
                    showLoadingProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base teardown. The null check skips this when the
        // WebView was already released.
        if (webView != null) {
            webView.destroy();
            webView = null;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // While history exists, back goes to the previous page in the WebView and consumes the
        // key. Otherwise the base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any dialog that onProgressChanged left showing when the screen returns to the
        // foreground.
        dismissLoadingProgressDialog();
    }
}
