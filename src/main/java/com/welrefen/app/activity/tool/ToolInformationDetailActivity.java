/*
 * Shows an article in a WebView, with commenting and sharing. The URL, item id, title and
 * thumbnail come from start()'s extras, or from a JSON push message when the intent carries
 * fromPush. The page's "type" and "id" query parameters are read again on every page start, so a
 * comment goes to whichever page is currently shown. Comment text is read from the
 * "key_comment_info" preference: it is kept as a type-8 draft in the local comment table when the
 * dialog closes, and posted by postComment once the login flag is set and the length check passes.
 * A no-network panel replaces the WebView and comment bar when connectivity is missing at load or
 * navigation time, and browse, share and time-on-page events are reported.
 */
package com.welrefen.app.activity.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiComment;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.EmpiricalEvent;
import com.welrefen.app.db.model.T_CommentTemporary;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.model.user.UserBabyModel;
import com.welrefen.app.module.common.db.CommentDbHelper;
import com.welrefen.app.module.tool.knowledge.contract.ToolKnowledgeDetailContract;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeDetailPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.OpenUrlUtil;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.view.CommentDialogFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @describe 资讯详情
 */
public class ToolInformationDetailActivity extends BaseMvpActivity<ToolKnowledgeDetailPresenter> implements View.OnClickListener, ToolKnowledgeDetailContract.View, CommentDialogFragment.OnPopupClickListener {
    private WebView webView;
    private String url;
    private RelativeLayout noNetworkLayout;
    private TextView commentEditBtn;
    /**
     * Set first from the extras or the push message, then overwritten by the page's "id" parameter
     * on each page start; it becomes "" if the URL has no id. It keys both the drafts and the
     * posted comment.
     */
    private String itemId;
    private String title;
    private String thumbUrl;
    private CommentDialogFragment commentDialog;
    /**
     * Value of the page's "type" query parameter, sent with the comment.
     */
    private String contentType;
    private RelativeLayout commentLayout;

    /**
     * Intent extra keys read back in initViews; start() writes the URL, id, title and thumbnail
     * under these.
     */
    public static final String INFORMATION_DETAIL_URL = "information_detail_url";
    public static final String DETAIL_COM_URL = "com_url";
    public static final String DETAIL_ID = "id";
    public static final String DETAIL_TITLE = "content";
    public static final String DETAIL_CATE_ID = "cate_id";
    public static final String DETAIL_THUMB_URL = "thumb_url";

    public static void start(Context context, String url, String itemId, String title, String thumbUrl) {
        Intent intent = new Intent(context, ToolInformationDetailActivity.class);
        intent.putExtra(INFORMATION_DETAIL_URL, url);
        intent.putExtra(DETAIL_ID, itemId);
        intent.putExtra(DETAIL_TITLE, title);
        intent.putExtra(DETAIL_THUMB_URL, thumbUrl);
        context.startActivity(intent);

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_information_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        commentEditBtn = (TextView) findViewById(R.id.comment_edit_btn);
        commentLayout = (RelativeLayout) findViewById(R.id.comment_layout);
        //来自推送时从推送消息中读取参数
        if (getIntent().hasExtra("fromPush")) {
            String stringExtra = getIntent().getStringExtra("pushMessage");
            PushMessageModel pushMessageModel = GsonConvertUtil.fromJson(stringExtra, PushMessageModel.class);
            url = pushMessageModel.url;
            itemId = pushMessageModel.id;
            title = pushMessageModel.title;
            thumbUrl = pushMessageModel.thumb;
        } else {
            url = getIntentString(INFORMATION_DETAIL_URL);
            itemId = getIntentString(DETAIL_ID);
            title = getIntentString(DETAIL_TITLE);
            thumbUrl = getIntentString(DETAIL_THUMB_URL);
        }
        // Example: for "a?type=3&id=42" this yields "3"; onPageStarted later overwrites it for
        // each page.
        contentType = getValueByName(url, "type");



        // setupWebView ends with loadUrl, so the first page load starts here.
        setupWebView();

        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        TextView textUpdateHint = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        textUpdateHint.setText(getResources().getString(R.string.network_error_detail_click));
        // Retrying runs initData again, which reloads the current page once the network is back.
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        //积分
        ApiManager.getInstance().integralEvent(IntegralEventCode.BROWSE_ARTICLES);

    }

    @Override
    protected void initData() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            webView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.GONE);
        } else {
            webView.reload();
            webView.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListeners() {
        commentEditBtn.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages run JavaScript and keep a DOM database and app cache, but cannot read local files
        // and form data is not saved.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setLoadWithOverviewMode(false);
        // Wide viewport honors the page's viewport meta tag, and overview mode off means the page
        // is not zoomed out to fit.
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, http resources are also loaded inside https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                boolean isOverride = false;
                // On each link: when offline, the panel is shown and true is returned so the
                // WebView makes no load attempt. When online, OpenUrlUtil gets the link first; if
                // it or the default client takes it, the WebView does not load it.
                if (!NetworkUtil.isNetworkAvailable(ToolInformationDetailActivity.this)) {
                    webView.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.GONE);
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    isOverride = true;

                } else {
                    webView.setVisibility(View.VISIBLE);
                    commentLayout.setVisibility(View.VISIBLE);
                    noNetworkLayout.setVisibility(View.GONE);
                    if (OpenUrlUtil.shouldOverrideUrlLoading(mContext, view, url, false) || super.shouldOverrideUrlLoading(view, url)) {
                        isOverride = true;
                    }

                }

                return isOverride;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                super.onPageStarted(view, url, facIcon);
                // Every page start re-parses type and id, so the comment target follows navigation
                // inside the WebView.
                contentType = getValueByName(url, "type");
                itemId = getValueByName(url,"id");
            }


        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading dialog is shown on each progress update below 100 and dismissed at
                // 100.
                if (newProgress == 100) {
                    dismissLoadingProgressDialog();
                } else {
                    showLoadingProgressDialog();
                }

                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != webView) {
            // The WebView is destroyed and the field cleared. The pending comment preference is
            // removed so it does not carry over to another article, and the share manager releases
            // this activity.
            webView.destroy();
            webView = null;
        }
        SpUtil.getInstance().remove("key_comment_info");
        ShareManager.getInstance().release(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        // Back steps through the WebView history first; only with no history left does the
        // activity handle it normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            isHandle = true;
        }

        return isHandle ? true : super.onKeyDown(keyCode, event);
    }

    private void showCommentDialog() {
        // The window is dimmed to half opacity while the dialog is open, and onDismiss restores
        // full opacity.
        backgroundAlpha(0.5F);
        commentDialog = new CommentDialogFragment();
        commentDialog.setOnPopupClickListener(this);
        //获取弹出之前输入的评论
        Bundle bundle = new Bundle();
        // Prefills the dialog with the latest saved draft for type 8 and this item id, or null
        // when there is none.
        T_CommentTemporary commentTemporary = CommentDbHelper.getInstance().getLastedCommentByTypeAndId(8, itemId);
        bundle.putString("content", commentTemporary == null ? null : commentTemporary.getComment());
        commentDialog.setArguments(bundle);
        commentDialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void onCancel() {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        //恢复整体背景
        backgroundAlpha(1f);
        // An empty preference deletes all drafts for this item. Otherwise the text is saved as a
        // draft and the preference is cleared. After a successful post, handleSuccess clears the
        // preference before closing the dialog, so dismissal then deletes the drafts.
        String commentInfo = SpUtil.getInstance().getString("key_comment_info", "");
        //删除所有暂存的同类型、同id的评论
        if (TextUtils.isEmpty(commentInfo)) {
            CommentDbHelper.getInstance().deleteAllCommentByTypeAndId(8, itemId);
        } else {
            //保存评论至临时评论表
            CommentDbHelper.getInstance().saveCommentToDb(commentInfo, itemId, 8);
            //清空评论数据
            SpUtil.getInstance().remove("key_comment_info");
        }
    }

    @Override
    public void onSend(String type, String hint) {
        // When the login_state flag is false, the login screen opens and nothing is posted; the
        // dialog stays open.
        if (!SpUtil.getInstance().getBoolean("login_state", false)) {
            //跳转登录页面
            openActivity(LoginActivity.class, new Bundle());
        } else {
            //校验评论是否空
            String commentInfo = SpUtil.getInstance().getString("key_comment_info", "");
            if (commentInfo == null || commentInfo.equals("")) {
                showToast(R.string.comment_content_is_empty);
            } else {
                //校验评论长度
                if (AppUtils.calculateLength(commentInfo) > Constants.COMMENT_MAX_TEXT_LENGTH) {
                    showToast(R.string.comment_content_length);
                } else {
                    //发表评论
                    postComment(commentInfo);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_edit_btn:
                showCommentDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 发表评论
     */
    private void postComment(String comment) {
        // Sends ApiComment(comment, contentType, itemId) as JSON. onBefore shows the loading
        // dialog and onAfter dismisses it.
        ApiHttpUtils.post("http://api.example/index.php/V3/Comment/commentByType", this, GsonConvertUtil.toJson(new ApiComment(comment, contentType, itemId)), new JsonCallback<ApiResponse<UserBabyModel>>() {
            @Override
            public void onAfter(ApiResponse<UserBabyModel> model, Exception e) {
                finishLoading(model, e);
            }

            @Override
            public void onSuccess(ApiResponse<UserBabyModel> model, Call call, Response response) {
                handleSuccess(model, call, response);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                //请求失败
                if (NetworkUtil.isNetworkAvailable(ToolInformationDetailActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            public void finishLoading(ApiResponse<UserBabyModel> model, Exception e) {

                dismissLoadingProgressDialog();
            }


            public void handleSuccess(ApiResponse<UserBabyModel> model, Call call, Response response) {
                // A null response shows nothing. On success the page reloads to show the new
                // comment, the pending text is cleared and the dialog closes. On failure the
                // server message is shown and the dialog stays open with its text.
                if (model != null) {
                    if (model.code == ApiConstants.SUCCESS) {
                        //发表成功
                        showToast(model.msg);

                        webView.reload();
                        // 删除暂存
                        SpUtil.getInstance().remove("key_comment_info");
                        //关闭评论框

                        onCancel();
                    } else {
                        //发表失败
                        showToast(model.msg);
                    }
                }

            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the share action.
        getMenuInflater().inflate(R.menu.menu_discovery_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandle = false;
        int id = item.getItemId();
        // Share starts the share flow and reports a share event; other items go to the superclass.
        if (id == R.id.action_share) {
            shareArticle();
            //burying point
            ApiManager.getInstance().dmpEvent(mContext,"share_article_details");
            isHandle = true;
        }
        return isHandle ? isHandle : super.onOptionsItemSelected(item);
    }

    private void shareArticle() {
        // Shares the current URL, title and thumbnail with a fixed intro. Every outcome dismisses
        // the loading dialog, and the share points event is sent only on a successful result.
        ShareManager.getInstance().shareAction(this, url, title, thumbUrl, getString(R.string.share_info_intro), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                showLoadingProgressDialog();
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                dismissLoadingProgressDialog();
                showToast(R.string.share_success);
                //分享积分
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
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog still showing when the activity returns to the foreground,
        // such as one opened by a share's onStart.
        dismissLoadingProgressDialog();
        // Restarted on every resume, so each foreground span is reported separately by onPause.
        pageStartTime = System.currentTimeMillis();
    }

    /**
     * 各平台相关回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so its listener callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Example: for "a?type=3&id=42" and name "id", the part after "?" splits into "type=3" and
     * "id=42", and the second matches, giving "42". The first match wins and the value is not
     * URL-decoded. With no "?", indexOf returns -1 and the whole URL is split. An empty URL or a
     * missing name gives "".
     */
    public static String getValueByName(String url, String name) {
        String result = "";
        if (!TextUtils.isEmpty(url)) {
            int i = url.indexOf("?");
            String str_data = url.substring(i + 1);
            // 针对？后面多个参数的url，用&截取
            String[] param = str_data.split("&");
            for (String subParam : param) {
                boolean isBoo = subParam.startsWith(name + "=");
                if (isBoo) {
                    result = subParam.substring(name.length() + 1);
                    break;
                }

            }

        }
        return result;
    }

    private long pageStartTime;

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the browse span as start and end millisecond timestamps in string form.
        ApiManager.getInstance().empiricalEvent(EmpiricalEvent.BROWSE_ARTICLES, String.valueOf(pageStartTime), String.valueOf(System.currentTimeMillis()));
    }
}
