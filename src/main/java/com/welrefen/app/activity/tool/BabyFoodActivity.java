/*
 * Shows a web page in a container view, with a tappable retry layout in its place when the device
 * has no network. initData does the network check and runs again on every tap of that layout.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.util.NetworkUtil;

/**
 * 功能: 宝宝辅食网页，无网络时显示重试视图
 */
public class BabyFoodActivity extends BaseWebActivity {

  /**
   * layout
   */
  private RelativeLayout noNetworkLayout;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_baby_food;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // Must be set before initWebView, which creates the web view only when a container exists.
    mContainer = (RelativeLayout) findViewById(R.id.content_baby_food);
    initWebView();
    noNetworkLayout = (RelativeLayout)findViewById(R.id.no_network);
    TextView tipTitle = (TextView) findViewById(R.id.tip_title);
    tipTitle.setText(getResources().getString(R.string.network_error_detail_click));
    noNetworkLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BabyFoodActivity.this.initData();
      }
    });
  }

  @Override
  protected void initData() {
    // With a connection the already loaded URL is reloaded and shown. Without one the page is
    // hidden until a retry succeeds.
    if (!NetworkUtil.isNetworkAvailable(this)) {
      mWebView.setVisibility(View.GONE);
      noNetworkLayout.setVisibility(View.VISIBLE);
    }else {
      mWebView.reload();
      mWebView.setVisibility(View.VISIBLE);
      noNetworkLayout.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initListeners() {}
}
