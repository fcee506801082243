/*
 * A WebView that reports page scroll positions. Its content scrolls in the inner view from
 * getView(), so a scroll listener on that view's tree observer passes getWebScrollX/Y to the one
 * stored callback. Scroll changes before any callback is set are dropped.
 */
package com.welrefen.app.view.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.tencent.smtt.sdk.WebView;

/**
 * 能回调页面滚动位置的 WebView
 */
public class ScrollWebView extends WebView {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public interface OnScrollChangedCallback {
        /**
         * @param dx 页面横向滚动位置
         * @param dy 页面纵向滚动位置
         */
        void onScroll(int dx, int dy);
    }

    public ScrollWebView(Context context) {
        this(context, null);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 内核的 View 才真正滚动，监听它
        getView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (mOnScrollChangedCallback != null) {
                    // Both values are absolute scroll positions, not deltas.
                    mOnScrollChangedCallback.onScroll(getWebScrollX(), getWebScrollY());
                }
            }
        });
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }
}
