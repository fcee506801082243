/*
 * Shows one answer's web page in a WebView, with a toolbar title that changes on scroll, a share
 * menu item and a retry panel for no network. initViews reads the URL, title and share data from
 * intent extras. initData creates the WebView once, then loads the page and picks the web or
 * no-network view from the connection state. Back key and toolbar home step back through web
 * history before leaving, and onDestroy detaches and destroys the WebView.
 */
package com.welrefen.app.activity.tool;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.OpenUrlUtil;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.view.tool.ScrollWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class Tool100AskDetailsActivity extends BaseToolbarActivity {
    /**
     * Intent extra keys; callers put the page URL, title, share URL, content and thumbnail, and
     * the awaken flag under these names.
     */
    public static final String TITLE = "content";
    public static final String URL = "url";
    public static final String SHAREURL = "shareUrl";
    public static final String SHARECONTENT = "shareContent";
    public static final String SHARETHUMB = "shareThumb";
    public static final String  ISAWAKEN="isAwaken";
    protected String mUrl;
    private String mTitle,mShareUrl,mShareTitle,mShareContent,mShareThumb;
    private String mDefaultTitle = "详情页";
    /**
     * True while the toolbar shows mDefaultTitle; the scroll callback checks it so setTitle runs
     * only when the title really changes.
     */
    private boolean mTitleIsDefault = true;
    private ImageView mBackButton;
    private boolean mAwaken = false;
    protected ScrollWebView mWebView;
    protected RelativeLayout mContainer;
    private RelativeLayout mNoNetworkView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_100_ask_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Extras that are missing come back as null strings; mAwaken defaults to false, which
        // keeps the back button visible.
        mUrl = getIntent().getStringExtra(URL);
        mTitle = getIntent().getStringExtra(TITLE);
        mShareUrl = getIntent().getStringExtra(SHAREURL);
        mShareContent=getIntent().getStringExtra(SHARECONTENT);
        mShareThumb=getIntent().getStringExtra(SHARETHUMB);
        mAwaken = getIntent().getBooleanExtra(ISAWAKEN,false);
        // The share title is the page title passed in, and the toolbar starts with the default
        // title until the user scrolls.
        mShareTitle=mTitle;
        setTitle(mDefaultTitle);
        mBackButton=(ImageView)findViewById(R.id.img_back);
        mContainer=(RelativeLayout)findViewById(R.id.content_recipes_detail);
        mNoNetworkView = (RelativeLayout) findViewById(R.id.no_network);
        TextView noNetworkText = (TextView) mNoNetworkView.findViewById(R.id.tip_title);
        noNetworkText.setText(getResources().getString(R.string.network_error_detail_click));
        if (!mAwaken)
            mBackButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The WebView is built on the first call only, so a retry tap that calls initData again
        // reuses it.
        if (mWebView == null) {
            initWebView();
        }
        mWebView.loadUrl(mUrl);
        // Offline shows the no-network panel in place of the page; tapping it calls initData
        // again.
        if(!NetworkUtil.isNetworkAvailable(this)) {
            mWebView.setVisibility(View.GONE);
            mNoNetworkView.setVisibility(View.VISIBLE);
        }else{
            mWebView.reload();
            mWebView.setVisibility(View.VISIBLE);
            mNoNetworkView.setVisibility(View.GONE);
        }
        ApiManager.getInstance().dmpEvent(this,"questions_detail");
    }

    @Override
    protected void initListeners() {
        mNoNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // Past a dy of 200 the page title replaces the default, and at 200 or less it goes back.
        // For example, 250 shows mTitle, and a later 150 restores the default.
        mWebView.setOnScrollChangedCallback(new ScrollWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                if (dy > 200) {
                    if (mTitleIsDefault) {
                        mTitleIsDefault = false;
                        setTitle(mTitle);
                    }
                } else {
                    if (!mTitleIsDefault) {
                        mTitleIsDefault = true;
                        setTitle(mDefaultTitle);
                    }
                }
            }
        });
        mBackButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        mWebView = new ScrollWebView(getApplicationContext());
        mContainer.addView(mWebView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        mWebView.setLayoutParams(params);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //加载图片
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        //支持缩放
        mWebView.setInitialScale(1);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0: always allow mixed content
            mWebView.getSettings().setMixedContentMode(0);
        }

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                // The app's URL handler gets first chance at every navigation; if it declines, the
                // default behaviour applies.
                return OpenUrlUtil.shouldOverrideUrlLoading(mContext, webView, url, false) || super.shouldOverrideUrlLoading(webView, url);
            }
        });

        // This client replaces the plain one set above. The loading dialog stays up for every
        // progress value below 100 and closes at 100.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                if (newProgress == 100) {
                    dismissLoadingProgressDialog();
                } else {
                    showLoadingProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.loadUrl(mUrl);
    }

    /**
     * Each outcome of a share closes the dialog opened by onStart and shows a toast; only a
     * successful result also reports the share for points.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoadingProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(R.string.share_success);
            dismissLoadingProgressDialog();
            ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(R.string.share_fail);
            dismissLoadingProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(R.string.share_cancel);
            dismissLoadingProgressDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the activity result on to the share SDK lets share results from other apps reach
        // mShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent and its clients cleared before destroy() so it is
        // fully released; the field is then nulled, which the back handlers check.
        if (mWebView != null) {
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

        ShareManager.getInstance().release(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back moves through the page's own history while there is any, and leaves the activity
        // only from the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discovery_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        // The toolbar home button follows the same rule as the Back key: web history first, then
        // leave.
        if (item.getItemId() == android.R.id.home) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
            flag = true;
        }else if (item.getItemId() == R.id.action_share) {
            ApiManager.getInstance().dmpEvent(this,"questions_share");
            ApiManager.getInstance().dmpEvent(mContext,"share_article_details");
            // The share uses the URL, title, thumbnail and content read from the intent in
            // initViews.
            ShareManager.getInstance().shareCustom(6, this, mShareUrl, mShareTitle, mShareThumb, mShareContent, mShareListener);
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }
}
