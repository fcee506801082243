/*
 * Shows a web page in a WebView set up by the base web activity, and swaps it for a tap-to-retry
 * view when there is no network. initData both checks the network and reloads the page, so a tap
 * on the retry view repeats that same check.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.util.NetworkUtil;

/**
 * 功能: 月子餐网页（extra "url" 为页面地址），无网络时显示重试视图
 */
public class MotherRecipesActivity extends BaseWebActivity {

  private RelativeLayout noNetworkLayout;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mother_recipes;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    setTitle(R.string.screens_mother_recipes_title);
    mContainer = (RelativeLayout) findViewById(R.id.content_mother_recipes);
    initWebView();
    noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
    ((TextView) findViewById(R.id.tip_title)).setText(getResources().getString(R.string.network_error_detail_click));
    noNetworkLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A retry runs the same network check and reload as the first load.
        initData();
      }
    });
  }

  @Override
  protected void initData() {
    if (!NetworkUtil.isNetworkAvailable(this)) {
      mWebView.setVisibility(View.GONE);
      noNetworkLayout.setVisibility(View.VISIBLE);
    } else {
      // The page is reloaded before the WebView is made visible again.
      mWebView.reload();
      mWebView.setVisibility(View.VISIBLE);
      noNetworkLayout.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initListeners() {}
}
