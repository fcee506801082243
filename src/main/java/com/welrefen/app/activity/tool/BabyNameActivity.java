/*
 * Shows a web page, with a retry layout in its place when there is no network. Tapping the layout
 * reruns initData, which checks the connection again and reloads the page or keeps it hidden.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.util.NetworkUtil;

/**
 * 功能: 起名测字页
 */
public class BabyNameActivity extends BaseWebActivity {

  private RelativeLayout noNetworkLayout;

  @Override protected int getLayoutId() {
    return R.layout.activity_baby_name;
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    mContainer = (RelativeLayout) findViewById(R.id.container);
    initWebView();
    noNetworkLayout = (RelativeLayout)findViewById(R.id.no_network);
    // The tip text is looked up inside the retry layout, so only that layout's title is changed.
    TextView tipTitle = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
    tipTitle.setText(getResources().getString(R.string.network_error_detail_click));
    noNetworkLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        BabyNameActivity.this.initData();
      }});
  }

  @Override protected void initData() {
    if (!NetworkUtil.isNetworkAvailable(this)) {
      mWebView.setVisibility(View.GONE);
      noNetworkLayout.setVisibility(View.VISIBLE);
    }else {
      // The page was already loaded with its URL in initWebView, so retrying reloads it before
      // showing it again.
      mWebView.reload();
      mWebView.setVisibility(View.VISIBLE);
      noNetworkLayout.setVisibility(View.GONE);
    }
  }

  @Override protected void initListeners() {}
}
