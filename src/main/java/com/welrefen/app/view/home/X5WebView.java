/*
 * WebView built on the Tencent X5 SDK. The XML constructor sends URL loads through OpenUrlUtil,
 * and the code-only constructor only clears the background.
 */
package com.welrefen.app.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.welrefen.app.util.OpenUrlUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 内核 web控件;
 */
public class X5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL counts as handled if OpenUrlUtil takes it; otherwise the SDK default
                // decides. Returning true keeps the view from loading the URL itself.
                return OpenUrlUtil.shouldOverrideUrlLoading(getContext(), view, url, false)
                        || super.shouldOverrideUrlLoading(view, url);
            }
        });
        getView().setClickable(true);
    }

    public X5WebView(Context context) {
        super(context);
        // Color 0 is fully transparent.
        setBackgroundColor(0);
    }
}
