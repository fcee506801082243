/*
 * Shows a fixed store-list page in a progress web view that fills the fragment's container.
 * initData builds the web view in code and adds it to the container, and onDestroyView tears it
 * down. canGoBack lets the host step back through its history.
 */
package com.welrefen.app.fragment.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welrefen.app.R;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.view.ProgressWebView;
import com.welrefen.core.base.BaseFragment;

public class DiscoveryFragment extends BaseFragment {
    public static final String URL = "http://mall.shop.example/mall/storeAllList.htm?supplierId=488";
    protected FrameLayout mContainer;
    protected ProgressWebView mWebView;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    @Override
    protected void initData(View rootView) {
        mContainer = (FrameLayout) rootView.findViewById(R.id.web_container);
        // Without the container no web view is created and mWebView stays null, which the other
        // methods check.
        if (mContainer != null) {
            // Built with the application object as its context; addView gives it
            // FrameLayout.LayoutParams, so the cast below holds.
            mWebView = new ProgressWebView(JBaoBaoApplication.getInstance());
            mContainer.addView(mWebView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mWebView.getLayoutParams();
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            mWebView.setLayoutParams(params);

            mWebView.loadUrl(URL);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears history, detaches it from its parent, loads a blank page, drops the listeners and
        // destroys it; nulling the field makes canGoBack and any repeat call skip it.
        if (mWebView != null) {
            mWebView.clearHistory();
            ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.setWebClientListener(null);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Has a side effect: returns true only after actually going back one page, and false when
     * there is no web view or no history.
     */
    public boolean canGoBack() {
        boolean ret = false;
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            ret = true;
        }
        return ret;
    }
}
