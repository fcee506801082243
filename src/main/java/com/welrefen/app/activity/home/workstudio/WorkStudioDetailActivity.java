/*
 * Displays a workshop detail page in the inherited web view and lets the user share it. initViews
 * takes the title, description and thumbnail either from a JSON push message or from plain intent
 * extras. It then installs clients that open every tapped link in a new instance of this activity
 * and record the page title. The share menu action passes the URL, the title, the thumbnail and
 * the description (or a default) to ShareManager. A successful share also reports an integral
 * event.
 */
package com.welrefen.app.activity.home.workstudio;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.BaseWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.ShareManager;
import com.welrefen.core.util.GsonConvertUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 妈妈工作坊详情页
 */

public class WorkStudioDetailActivity extends BaseWebActivity {
    /**
     * Intent extra keys read in initViews when the activity is not opened from a push.
     */
    public static final String INTENT_TITLE = "content";
    public static final String INTENT_CONTENT = "desc";
    public static final String INTENT_THUMB = "thumb";
    private SmartTabLayout tabLayout;
    private String title;
    private String content;
    private String thumb;
    private RelativeLayout noNetworkLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_studio_detail_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContainer = (RelativeLayout) findViewById(R.id.content_pregnancy_recipes);
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        // For a push launch the whole payload comes as one JSON string under "pushMessage", and it
        // also supplies the URL. These fields are set before initWebView is called.
        if (getIntent().hasExtra("fromPush")) {
            PushMessageModel pushMessage = GsonConvertUtil.fromJson(getIntent().getStringExtra("pushMessage"), PushMessageModel.class);
            mUrl = pushMessage.url;
            title = pushMessage.title;
            content = pushMessage.desc;
            thumb = pushMessage.thumb;
            getUrlFromIntent = false;
        } else {
            title = getIntent().getStringExtra(INTENT_TITLE);
            content = getIntent().getStringExtra(INTENT_CONTENT);
            thumb = getIntent().getStringExtra(INTENT_THUMB);
        }
        initWebView();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (NetworkUtil.isNetworkAvailable(WorkStudioDetailActivity.this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", s);
                    openActivity(WorkStudioDetailActivity.class, bundle);
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String titleStr) {
                // Overwrites the title from the intent, so a share after the page loads uses the
                // page's own title.
                title = titleStr;
            }
        });
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        TextView tipTitle = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        tipTitle.setText(getResources().getString(R.string.network_error_detail_click));
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mWebView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Retrying reloads the page already held by the web view instead of building a new
        // request.
        mWebView.reload();
        tabLayout.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discovery_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        int id = item.getItemId();

        if (id == R.id.action_share) {
            share();
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    // Shares the current page
    private void share() {
        // The fallback is stored in the field, so later shares reuse it.
        if (content == null) {
            content = getString(R.string.share_info_intro);
        }

        ShareManager.getInstance().shareAction(this, mUrl, title, thumb, content,
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        dismissLoadingProgressDialog();
                        showToast(R.string.share_success);
                        // Only a successful share reports the SHARE integral event; errors and
                        // cancels just dismiss the dialog and toast.
                        ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        dismissLoadingProgressDialog();
                        showToast(R.string.share_fail);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        dismissLoadingProgressDialog();
                        showToast(R.string.share_cancel);
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading dialog still open from the share onStart when the user returns to
        // this screen.
        dismissLoadingProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share API so it can deliver the outcome to the share
        // listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
