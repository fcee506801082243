/*
 * Base for screens that show one web page. A subclass sets mContainer and then calls initWebView,
 * which reads the URL and title from the intent and adds a full-size ProgressWebView to the
 * container. The back key and the toolbar home button step back through the page history before
 * leaving the screen, and onDestroy tears the view down.
 */
package com.welrefen.app.activity.tool;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.app.view.ProgressWebView;

/**
 * 功能: 加载网页的基类
 */
public abstract class BaseWebActivity extends BaseToolbarActivity {

  public static final String TITLE = "content";
  public static final String URL = "url";

  protected RelativeLayout mContainer;
  protected ProgressWebView mWebView;

  protected String mUrl;
  /**
   * When a subclass sets this to false, it must set mUrl itself before calling initWebView,
   * because the load uses mUrl as it stands.
   */
  protected boolean getUrlFromIntent = true;

  protected void initWebView() {
    if (getUrlFromIntent) {
      mUrl = getIntent().getStringExtra(URL);
      mUrl = WebViewUtil.getFormatChannelString(mContext, mUrl);
      String title = getIntent().getStringExtra(TITLE);
      if (!TextUtils.isEmpty(title)) {
        setTitle(title);
      }
    }
    if (mContainer != null) {
      mWebView = new ProgressWebView(getApplicationContext());
      mContainer.addView(mWebView);
      // The view was added to a RelativeLayout without params, so it received that layout's
      // default params and the cast holds.
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      mWebView.setLayoutParams(params);
      mWebView.loadUrl(mUrl);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The view is taken out of its parent before it is cleared and destroyed. getParent must still
    // return the container here, or the cast call fails.
    if (mWebView != null) {
      // clear the history
      mWebView.clearHistory();
      ((ViewGroup) mWebView.getParent()).removeView(mWebView);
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

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key goes back in web history while there is history, and only then falls through to
    // the normal back handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (mWebView != null) && mWebView.canGoBack()) {
      mWebView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      if (mWebView != null && mWebView.canGoBack()) {
        mWebView.goBack();
      } else {
        onBackPressed();
      }
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }
}
