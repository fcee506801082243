/*
 * A WebView that turns on JavaScript and DOM storage, lays a thin horizontal progress bar over its
 * top edge and passes a few page events on to optional listeners. The built-in WebChromeClient
 * feeds load progress into showProgress and offers js alerts to the WebChrome listener before the
 * default handling. The WebViewClient passes page start and finish on to the WebClient listener.
 * Listeners can be set or replaced at any time, because the callbacks read the fields as each
 * event arrives.
 */
package com.welrefen.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 顶部带加载进度条的 WebView
 */
public class ProgressWebView extends WebView {

    private ProgressBar mProgressBar;
    private WebClient mWebClient;
    private WebChrome mWebChrome;

    /**
     * 页面开始/结束加载的回调
     */
    public static abstract class WebClient {
        /**
         * Empty defaults, so callers override only the events they need.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebView view, String url) {
        }
    }

    /**
     * js alert 的回调，返回 true 表示已处理
     */
    public static abstract class WebChrome {
        /**
         * Returning false leaves the alert to the default handling.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return false;
        }
    }

    public ProgressWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Added as a child of the WebView itself, full width and 3 dp tall, so it sits over the
        // page content.
        addView(mProgressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density)));

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mWebClient != null) {
                    mWebClient.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebClient != null) {
                    mWebClient.onPageFinished(view, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Once the listener reports the alert as handled, the default handling is skipped,
                // so the listener then has to confirm or cancel the JsResult itself.
                if (mWebChrome != null && mWebChrome.onJsAlert(view, url, message, result)) {
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    /**
     * 显示进度，100 时隐藏进度条
     */
    public void showProgress(int progress) {
        if (mProgressBar == null) {
            return;
        }
        // Any value of 100 or more hides the bar, and a later value below 100, as when another
        // page starts loading, shows it again.
        mProgressBar.setVisibility(progress >= 100 ? GONE : VISIBLE);
        mProgressBar.setProgress(progress);
    }

    public void setWebClientListener(WebClient webClient) {
        mWebClient = webClient;
    }

    public void setWebChromeListener(WebChrome webChrome) {
        mWebChrome = webChrome;
    }
}
