package com.welrefen.app.activity.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.BaseAllCommentActivity;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.discovery.DiscoveryPreferenceDetailBean;
import com.welrefen.app.util.ShareManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发现优选详情（extra PREFERENCE_ID，分享用 SHARE_TITLE / SHARE_CONTENT / SHARE_THUMB）：
 * 网页内容 html_detail，底部进入评论列表
 */
public class DiscoveryPreferenceActivity extends BaseToolbarActivity {

    public static final String PREFERENCE_ID = "PREFERENCE_ID";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_CONTENT = "SHARE_CONTENT";
    public static final String SHARE_THUMB = "SHARE_THUMB";

    private WebView webView;
    private TextView commentText;
    private String preferenceId;
    private String shareTitle;
    private String shareContent;
    private String shareThumb;
    private String shareUrl;

    public static void start(Context context, String id, String title, String desc, String thumb) {
        Intent intent = new Intent(context, DiscoveryPreferenceActivity.class);
        intent.putExtra(PREFERENCE_ID, id);
        intent.putExtra(SHARE_TITLE, title);
        intent.putExtra(SHARE_CONTENT, desc);
        intent.putExtra(SHARE_THUMB, thumb);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_preference;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preferenceId = getIntentString(PREFERENCE_ID);
        shareTitle = getIntentString(SHARE_TITLE);
        shareContent = getIntentString(SHARE_CONTENT);
        shareThumb = getIntentString(SHARE_THUMB);
        setTitle(R.string.title_activity_discovery_detail);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        commentText = (TextView) findViewById(R.id.comment_btn);
    }

    @Override
    protected void initData() {
        ApiManager.getInstance().loadDiscoveryPreferenceDetail(this, preferenceId, 1, 5,
                new JsonCallback<ApiResponse<DiscoveryPreferenceDetailBean>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<DiscoveryPreferenceDetailBean> result, Call call, Response response) {
                        if (result == null) {
                            showToast(R.string.response_error);
                        } else if (result.code != ApiConstants.SUCCESS) {
                            showToast(result.msg);
                        } else if (result.data != null) {
                            showDetail(result.data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onAfter(ApiResponse<DiscoveryPreferenceDetailBean> result, Exception e) {
                        dismissLoadingProgressDialog();
                    }
                });
    }

    void showDetail(DiscoveryPreferenceDetailBean bean) {
        shareUrl = bean.html_share;
        if (!TextUtils.isEmpty(bean.html_detail)) {
            // html_detail 为页面地址时直接打开，否则作为 html 内容显示
            if (bean.html_detail.startsWith("http")) {
                webView.loadUrl(bean.html_detail);
            } else {
                webView.loadDataWithBaseURL(null, bean.html_detail, "text/html", "utf-8", null);
            }
        }
        int count = bean.comment_list == null ? 0 : bean.comment_list.totalNumber;
        commentText.setText(getString(R.string.screens_preference_comments_format, String.valueOf(count)));
    }

    @Override
    protected void initListeners() {
        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(BaseAllCommentActivity.ARGS_ID, preferenceId);
                openActivity(DiscoveryPreferenceCommentsActivity.class, bundle);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discovery_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            if (TextUtils.isEmpty(shareUrl)) {
                showToast(R.string.tip_data_error);
            } else {
                ShareManager.getInstance().shareAction(this, shareUrl, shareTitle, shareThumb,
                        TextUtils.isEmpty(shareContent) ? getString(R.string.discovery_preference_default_desc) : shareContent,
                        new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                showToast(R.string.share_success);
                                ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                showToast(R.string.share_fail);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                showToast(R.string.share_cancel);
                            }
                        });
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        ApiHttpUtils.cancelTag(this);
        if (webView != null) {
            ((android.view.ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
