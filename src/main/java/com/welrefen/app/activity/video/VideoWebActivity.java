/*
 * Plays a video page in a WebView that is built in code and added to a container. The title and
 * URL come from the launching extras or, when opened from a push, from the PushMessageModel JSON
 * in the intent. The URL gets user id formatting on the push path and channel formatting on every
 * path before loading. When the final URL carries positive uid and vid values, the presenter
 * records one view. Lifecycle callbacks pause, resume and finally tear down the WebView, and back
 * navigation walks the web history before leaving.
 */
package com.welrefen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.module.video.contract.VideoDetailContract;
import com.welrefen.app.module.video.presenter.VideoDetailPresenter;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.app.view.ProgressWebView;
import com.welrefen.core.util.GsonConvertUtil;

/**
 * 视频详情：网页播放（extra "video_url"，标题 "video_title"），登录用户记一次观看
 */
public class VideoWebActivity extends BaseMvpActivity<VideoDetailPresenter> implements VideoDetailContract.View {

    public static final String VIDEO_TITLE = "video_title";
    public static final String VIDEO_URL = "video_url";

    private RelativeLayout mContainer;
    private ProgressWebView mWebView;
    private String mUrl;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, VideoWebActivity.class);
        intent.putExtra(VIDEO_TITLE, title);
        intent.putExtra(VIDEO_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_web;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extras are read first; a push message that parses replaces both values, and one that
        // yields no model leaves the extras in place.
        String title = getIntent().getStringExtra(VIDEO_TITLE);
        String url = getIntent().getStringExtra(VIDEO_URL);
        // 推送打开时从推送消息中取地址和标题
        if (getIntent().hasExtra(Constants.FROM_PUSH)) {
            PushMessageModel message = GsonConvertUtil.fromJson(getIntent().getStringExtra(Constants.PUSH_MESSAGE), PushMessageModel.class);
            if (message != null) {
                title = message.title;
                url = WebViewUtil.getFormatUserIdString(message.url);
            }
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // Channel formatting applies to both sources, so mUrl is both what is loaded and what uid
        // and vid are read from.
        mUrl = WebViewUtil.getFormatChannelString(mContext, url);
        mContainer = (RelativeLayout) findViewById(R.id.container);
        // The WebView is created with the application context rather than the activity.
        mWebView = new ProgressWebView(getApplicationContext());
        mContainer.addView(mWebView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        // With no URL, only a toast is shown: the page stays blank and no view is recorded.
        if (TextUtils.isEmpty(mUrl)) {
            showToast(R.string.video_url_empty_tips);
            return;
        }
        mWebView.loadUrl(mUrl);
        // 地址中带有 uid 与 vid 时记一次观看（uid 为 0 表示未登录）
        long uid = parseId(WebViewUtil.getValueByName(mUrl, "uid"));
        long vid = parseId(WebViewUtil.getValueByName(mUrl, "vid"));
        // Both ids must be positive; for example, uid=0 or a non-numeric vid parses to 0 and skips
        // the call.
        if (uid > 0 && vid > 0) {
            mPresenter.addReadEmpirical(uid, vid);
        }
    }

    /**
     * Turns a query value into an id, with 0 for empty or non-numeric input: "42" gives 42, while
     * "" and "4x" give 0. Values beyond the long range also fail to parse and give 0.
     */
    static long parseId(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is none does the
        // activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button follows the same rule as the back key.
        if (item.getItemId() == android.R.id.home && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 离开页面时暂停播放
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached, pointed at a blank page and stopped before destroy, and the field
        // is nulled so the null checks above skip a destroyed WebView.
        if (mWebView != null) {
            mContainer.removeView(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebClientListener(null);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
