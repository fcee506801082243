/*
 * Shows a discovery article in a WebView and lets the user share it. The URL, title and share
 * texts come from a JSON push message when the intent has "fromPush", and otherwise from the
 * extras that start() writes. initViews loads the URL, and initData also serves as the retry that
 * reloads the page or shows the no-network placeholder. The WebViewClient hands links on four
 * specific hosts to OpenUrlUtil, and the chrome client ties the loading dialog to page progress.
 * Back walks the WebView history first, and the share menu item sends the stored texts through
 * ShareManager.
 */
package com.welrefen.app.activity.discovery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.OpenUrlUtil;
import com.welrefen.app.util.ShareManager;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.LogUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 发现文章详情
 */

public class DiscoveryDetailActivity extends BaseToolbarActivity {
    /**
     * These extra keys are read in initViews. They are written both by start() and by callers that
     * build their own Bundle, such as the special list screen.
     */
    public static final String DISCOVERY_DETAIL_TITLE = "discovery_detail_title";
    public static final String DISCOVERY_DETAIL_URL = "discovery_detail_url";
    public static final String DISCOVERY_SHARE_TITLE = "share_title";
    public static final String DISCOVERY_SHARE_SUB_TITLE = "share_sub_title";
    public static final String DISCOVERY_SHARE_THUMB = "share_thumb";
    private WebView webView;
    private RelativeLayout noNetworkLayout;
    private String url;
    private String shareTitle;
    private String shareSubTitle;
    private String shareThumb;

    /**
     * Packs the five strings under the keys above and launches this screen from the given context.
     */
    public static void start(Context context, String title, String shareTitle, String url, String shareSubTitle, String shareThumb) {
        Intent starter = new Intent(context, DiscoveryDetailActivity.class);
        starter.putExtra(DISCOVERY_DETAIL_TITLE, title);
        starter.putExtra(DISCOVERY_SHARE_TITLE, shareTitle);
        starter.putExtra(DISCOVERY_DETAIL_URL, url);
        starter.putExtra(DISCOVERY_SHARE_SUB_TITLE, shareSubTitle);
        starter.putExtra(DISCOVERY_SHARE_THUMB, shareThumb);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        String title;
        // Only the presence of the "fromPush" key matters, not its value. On this path the whole
        // message is parsed from the "pushMessage" JSON string, and its title serves as both the
        // page title and the share title.
        if (getIntent().hasExtra("fromPush")) {
            PushMessageModel message = GsonConvertUtil.fromJson(getIntent().getStringExtra("pushMessage"), PushMessageModel.class);
            url = message.url;
            title = message.title;
            shareTitle = message.title;
            shareSubTitle = message.desc;
            shareThumb = message.thumb;
        } else {
            url = getIntent().getStringExtra(DISCOVERY_DETAIL_URL);
            title = getIntent().getStringExtra(DISCOVERY_DETAIL_TITLE);
            shareTitle = getIntent().getStringExtra(DISCOVERY_SHARE_TITLE);
            shareSubTitle = getIntent().getStringExtra(DISCOVERY_SHARE_SUB_TITLE);
            shareThumb = getIntent().getStringExtra(DISCOVERY_SHARE_THUMB);
        }
        setTitle(title);
        setupWebView();
        // The page starts loading before the no-network placeholder is looked up. Connectivity is
        // checked in initData, not here.
        webView.loadUrl(url);

        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        TextView noNetworkTextView = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        noNetworkTextView.setText(getResources().getString(R.string.network_error_detail_click));

        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder tap reruns initData, which reloads the page once the network is
                // back.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // When offline, the WebView is hidden and the placeholder shown. When online, the current
        // page is reloaded and the WebView shown again.
        if (!NetworkUtil.isNetworkAvailable(DiscoveryDetailActivity.this)) {
            webView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            webView.reload();
            webView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListeners() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // JavaScript is enabled and caching is turned off (LOAD_NO_CACHE), so each load fetches
        // fresh content. Rendering uses a software layer.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default of false lets the WebView load the URL itself. That happens for
                // every host outside the four checked below.
                boolean result = false;
                Uri uri = Uri.parse(url);
                if ("s.itemOnclick.taobao.com".equals(uri.getHost()) ||
                        "s.itemOnclick.tmall.com".equals(uri.getHost()) ||
                        "detail.tmall.com".equals(uri.getHost()) ||
                        "m.shop.example".equals(uri.getHost())) {
                    // When offline, a tap on a matching link is consumed without navigating, and
                    // the no-network placeholder is shown.
                    if (!NetworkUtil.isNetworkAvailable(DiscoveryDetailActivity.this)) {
                        webView.setVisibility(View.GONE);
                        noNetworkLayout.setVisibility(View.VISIBLE);
                        result = true;
                    } else {
                        webView.setVisibility(View.VISIBLE);
                        noNetworkLayout.setVisibility(View.GONE);
                        // OpenUrlUtil gets the first chance to handle the link. Only if it returns
                        // false does the default WebViewClient decision apply.
                        result = OpenUrlUtil.shouldOverrideUrlLoading(mContext, view, url, false) ||
                                super.shouldOverrideUrlLoading(view, url);
                    }
                }

                return result;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtil.d("cscdssfsf");
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 shows the dialog and 100 dismisses it. For example,
                // updates of 30 then 100 show and then close it.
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
        // The WebView is destroyed after the activity's own teardown and the field is cleared.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown;
        // With page history, back goes to the previous page and the key is consumed. Otherwise the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            isKeyDown = true;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_discovery_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        // The share item is handled here. Every other item falls through to the superclass.
        if (id == R.id.action_share) {
            share();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    // 分享
    private void share() {
        // A null or empty subtitle is replaced by a default string. It is stored in the field, so
        // later shares reuse it.
        if (TextUtils.isEmpty(shareSubTitle)) {
            shareSubTitle = getString(R.string.discovery_preference_default_desc);
        }
        ShareManager.getInstance()
                .shareAction(DiscoveryDetailActivity.this, url, shareTitle, shareThumb,
                        shareSubTitle, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                showLoadingProgressDialog();
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                dismissLoadingProgressDialog();
                                showToast(R.string.share_success);
                                //分享事件（分享成功）
                                ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                dismissLoadingProgressDialog();
                                showToast(R.string.share_fail);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                dismissLoadingProgressDialog();
                                showToast(R.string.share_cancel);
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI as well as the superclass, so share flows
        // started from this screen receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog still open on return, for example one shown by the share
        // listener's onStart.
        dismissLoadingProgressDialog();
    }
}
