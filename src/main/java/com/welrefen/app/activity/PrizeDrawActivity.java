/*
 * Hosts a prize page in the inherited WebView at the intent's "url" extra with the stored
 * "user_token" appended, and treats JavaScript alerts from the page as commands. The alert text
 * "login" opens LoginActivity. Any other non-empty text is parsed as a ShareBean and shared
 * through ShareManager, and a successful share calls back into the page's shareBack() and records
 * reward and analytics events. The share menu item only invokes the page's getShareJson(). When a
 * LoginEvent arrives, the URL is rebuilt with the new token and reloaded.
 */
package com.welrefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonIOException;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.BaseWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.share.ShareBean;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.ShareManager;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抽奖页
 */

public class PrizeDrawActivity extends BaseWebActivity {

    /**
     * Base URL without the token, kept so that onRequestEvent can append a fresh token after
     * login.
     */
    private String url;
    private RelativeLayout noNetworkLayout;


    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        super.initToolbar(savedInstanceState);
        showDarkStatus = false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_prize_draw;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This screen builds mUrl itself from the "url" extra plus the token, rather than taking
        // it straight from the intent.
        getUrlFromIntent = false;
        url = getIntent().getStringExtra("url");
        // The token is concatenated directly onto the extra, so the extra must already end where
        // the token value belongs.
        mUrl = url + SpUtil.getInstance().getString("user_token", "");
        mContainer = (RelativeLayout) findViewById(R.id.container);
        initWebView();
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        TextView titleTView= (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        titleTView.setText(getResources().getString(R.string.network_error_detail_click));
        // Tapping the no-network layout reruns initData, which rechecks connectivity and reloads
        // the page if the network is now available.
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        // The LoginEvent subscription starts here and ends in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {
        // Offline, the WebView is hidden and the retry layout is shown. Online, the current page
        // is reloaded and shown. The analytics event is sent on every call, including each retry
        // tap.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mWebView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            mWebView.reload();
            mWebView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
        }
        ApiManager.getInstance().dmpEvent(this, "notes_to_welfare");
    }


    @Override
    protected void initListeners() {
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                mWebView.showProgress(newProgress);
                super.onProgressChanged(webView, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The page's document title becomes the activity title.
                setTitle(s);

            }


            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                // Every branch cancels the JsResult and returns true, so the alert is consumed and
                // no native alert dialog is shown. Null or empty messages are ignored.
                if (message != null && !message.equals("")) {
                    if (message.equals("login")) {
                        Bundle bundle = new Bundle();
                        // The login screen is opened with RequestCodes.PRIZE_DRAW_USER under
                        // "request_code". The page is reloaded with the new token in
                        // onRequestEvent when a LoginEvent arrives.
                        bundle.putInt("request_code", RequestCodes.PRIZE_DRAW_USER);
                        openActivity(LoginActivity.class, bundle);
                        jsResult.cancel();
                    } else {
                        try {
                            ShareBean shareBean = GsonConvertUtil.fromJson(message, ShareBean.class);
                            // A share needs a non-empty title and url. Otherwise a toast reports
                            // that the share content has not finished loading. img and content may
                            // be empty.
                            if (shareBean.title != null && !shareBean.title.equals("") && shareBean.url != null &&
                                    !shareBean.url.equals("")) {
                                shareContent(shareBean);
                            } else {
                                showToast(R.string.share_no_load_complete);
                            }

                        } catch (JsonIOException e) {
                            e.printStackTrace();
                        }
                        jsResult.cancel();
                    }

                } else {
                    jsResult.cancel();
                }
                return true;
            }

        });
    }


    private void shareContent(ShareBean shareBean) {
        ShareManager.getInstance().shareCustom(0, this, shareBean.url, shareBean.title, shareBean.img,
                shareBean.content, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The loading dialog opened here is dismissed in each of the three outcome
                        // callbacks and again in onResume.
                        showLoadingProgressDialog();
                    }


                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        dismissLoadingProgressDialog();
                        // The page is told the share succeeded, and then the share reward event
                        // and the analytics event are recorded. Neither happens on error or
                        // cancel.
                        mWebView.loadUrl("javascript:shareBack()");
                        ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
                        ApiManager.getInstance().dmpEvent(mContext, "to_lucky_share");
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
        // Results are forwarded to UMShareAPI so the share SDK can complete flows that returned
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen always clears a loading dialog that a share may have left
        // showing.
        dismissLoadingProgressDialog();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_prize_draw, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected;
        if (item.getItemId() == R.id.action_share) {
            // This only invokes the page's getShareJson(). The share itself starts only when
            // onJsAlert later receives JSON text.
            mWebView.loadUrl("javascript:getShareJson()");
            isSelected = true;
        } else {
            isSelected = super.onOptionsItemSelected(item);
        }
        return isSelected;

    }


    @Override
    protected void onDestroy() {
        // Share SDK resources, the event subscription and pending API requests tagged with this
        // activity are released before super.onDestroy().
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        ApiManager.getInstance().cancelTag(this);
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isSelected;
        // Back always finishes the activity and does not step back through the WebView's page
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            isSelected = true;
        } else {
            isSelected = super.onKeyDown(keyCode, event);
        }
        return isSelected;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(LoginEvent event) {
        // The token is read again here, so the page reloads as the user who just logged in.
        mUrl = url + SpUtil.getInstance().getString("user_token", "");
        mWebView.loadUrl(mUrl);
    }

}
