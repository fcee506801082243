/*
 * Shows a knowledge article screen: loadDetail posts the article id and, on a first full load,
 * puts the returned HTML page into a web view at the top of the comment list, with an optional ad
 * banner below it, up to five comments, and a recommendation footer. When the page finishes
 * loading, JavaScript reports its scroll size to JsBridge. JsBridge posts a WebViewMeasureEvent
 * through EventBus, and onWebViewMeasureEvent resizes the web view on the main thread. The comment
 * dialog keeps its draft under the "key_comment_info" preference, and onDismiss moves that draft
 * into the local comment database under type 4 for this id. Sending, deleting or an incoming
 * NoteEvent reloads with from set to 1, which refreshes only the comment list.
 */
package com.welrefen.app.module.tool.knowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.note.CommonCommentDetailActivity;
import com.welrefen.app.adapter.note.NoteDetailCommentAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.EmpiricalEvent;
import com.welrefen.app.db.model.T_CommentTemporary;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeDetailRecommendItemBean;
import com.welrefen.app.model.event.NoteEvent;
import com.welrefen.app.model.event.WebViewMeasureEvent;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.model.note.NoteSupportBean;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.model.tool.KnowledgeDetailBean;
import com.welrefen.app.model.user.UserBabyModel;
import com.welrefen.app.module.common.db.CommentDbHelper;
import com.welrefen.app.module.tool.knowledge.contract.ToolKnowledgeDetailContract;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeDetailPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.view.CommentDialogFragment;
import com.welrefen.app.view.ProgressWebView;
import com.welrefen.app.view.tool.KnowledgeDetailFooterLayout;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.model.SimpleModel;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles taps on the bottom comment bar itself, serves as the presenter's view, and receives the
 * comment dialog's cancel, dismiss and send callbacks.
 */
public class ToolKnowledgeDetailActivity extends BaseMvpActivity<ToolKnowledgeDetailPresenter> implements View.OnClickListener, ToolKnowledgeDetailContract.View, CommentDialogFragment.OnPopupClickListener {

    /**
     * The values of these two keys match the literal extra names that start writes and that
     * initData reads back.
     */
    public static final String ARGS_KNOWLEDGE_ID = "knowledge_id";
    public static final String ARGS_SHARE_TITLE = "share_title";
    private RecyclerView recyclerView;
    /**
     * Built anew in loadDetailHtml and stays null until a detail load returns an HTML page;
     * onDestroy tears it down and sets it back to null.
     */
    private ProgressWebView webView;

    LinearLayout commentLayout;
    View maskView;

    /**
     * Inflated once in initViews but added to the adapter only when the detail response carries
     * ads.
     */
    private ConstraintLayout headerLayout;
    private ConvenientBanner banner;

    private TextView commentEditText;
    private LinearLayout commentViewLayout;
    private TextView commentCountView;
    private String knowledgeId;
    private String shareTitle;
    /**
     * The three share fields and shareHtml are filled only by a from == 0 detail load, so they
     * hold null until the first load succeeds.
     */
    private String shareIntro;
    private String shareThumb;
    private String shareHtml;
    private NoteDetailCommentAdapter commentAdapter;
    private KnowledgeDetailFooterLayout footerLayout;
    private CommentDialogFragment commentDialog;
    /**
     * Set on every resume; onPause reports the span from this time to the pause as browsing time.
     */
    private long resumeTime;

    /**
     * Opens the screen for one article; the title becomes the share title.
     */
    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, ToolKnowledgeDetailActivity.class);
        intent.putExtra("knowledge_id", id);
        intent.putExtra("share_title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_knowledge_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        maskView = findViewById(R.id.view_mask_layer);
        // Inflated against the list's parent so it gets layout params, but not attached, because
        // the adapter adds it as a header when the banner is shown.
        headerLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_tool_konwledge_detail_ad, (ViewGroup) recyclerView.getParent(), false);
        banner = (ConvenientBanner) headerLayout.findViewById(R.id.banner);
        commentEditText = (TextView) commentLayout.findViewById(R.id.note_comment_edit);
        commentViewLayout = (LinearLayout) commentLayout.findViewById(R.id.note_comment_view);
        commentCountView = (TextView) commentLayout.findViewById(R.id.note_comment_count);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.windowBackground)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_dp))
                .build());
        // Starts with no data; showComments or the refresh path in loadDetail fill it later.
        commentAdapter = new NoteDetailCommentAdapter(null);
        // Lets the header and footer views stay visible next to the empty view shown when there
        // are no comments or on error.
        commentAdapter.setHeaderFooterEmpty(true,true);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, commentAdapter);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; both event handlers below depend on this
        // registration.
        EventBus.getDefault().register(this);
        // A push launch carries the whole message as JSON under "pushMessage", and the article id
        // and title come from that message instead of the normal extras.
        if (getIntent().hasExtra("fromPush")) {
            String pushStr = getIntent().getStringExtra("pushMessage");
            PushMessageModel pushMessage = GsonConvertUtil.fromJson(pushStr, PushMessageModel.class);
            knowledgeId = pushMessage.id;
            shareTitle = pushMessage.title;
        } else {
            knowledgeId = getIntent().getStringExtra(ARGS_KNOWLEDGE_ID);
            shareTitle = getIntent().getStringExtra(ARGS_SHARE_TITLE);
        }
        // from 0 asks for the full page build: HTML header, banner, comments and footer.
        loadDetail(knowledgeId, 0);
        ApiManager.getInstance().integralEvent(IntegralEventCode.BROWSE_ARTICLES);
    }

    @Override
    protected void initListeners() {
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the index into the adapter's data list, not the row index, so it
                // can be used with getData directly.
                NoteCommentItemBean commentItemBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (commentItemBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("note_id", knowledgeId);
                    bundle.putInt("note_comment_position", position);
                    bundle.putString("note_comment_id", commentItemBean.id);
                    openActivity(CommonCommentDetailActivity.class, bundle);
                }
            }
        });

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentItemBean commentItemBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (commentItemBean != null) {
                    switch (view.getId()) {
                        case R.id.avatar: {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", commentItemBean.uid);
                            openActivity(UserCenterActivity.class, bundle);
                        }
                        break;
                        case R.id.see_all_comment: {
                            Bundle bundle = new Bundle();
                            bundle.putString("args_id", knowledgeId);
                            openActivity(ToolKnowledgeAllCommentActivity.class, bundle);
                        }
                        break;
                        case R.id.support_btn:
                            // is_support == 1 marks a comment this user has already liked, so only
                            // a toast is shown and no request is made.
                            if (commentItemBean.is_support == 1) {
                                showToast(R.string.has_been_praised);
                            } else {
                                // Login here is read from the "login_state" flag, while onClick
                                // checks for a stored "user_id"; the two checks use different
                                // preference keys.
                                if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                                    //去登录界面
                                    openActivity(LoginActivity.class);
                                } else {
                                    supportComment(commentItemBean.id, CommentType.COMMENT, position);
                                }
                            }
                            break;
                        case R.id.delete_btn:
                            // Only opens a confirmation; the delete request runs when the positive
                            // button is pressed.
                            showDeleteDialog(CommentType.COMMENT, commentItemBean.id);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        commentEditText.setOnClickListener(this);
        commentViewLayout.setOnClickListener(this);
    }

    private void loadDetailHtml(String url) {
        // Uses the application context for the web view. The header-count check in bindDetail
        // keeps this from running twice and stacking a second page header.
        webView = new ProgressWebView(getApplicationContext());
        commentAdapter.addHeaderView(webView);
        // The adapter is set again after adding the header so the list shows the new header row.
        recyclerView.setAdapter(commentAdapter);
        // The name "MeasureWebView" must match the object the injected script calls in
        // onPageFinished.
        webView.addJavascriptInterface(new JsBridge(), "MeasureWebView");
        webView.setWebClientListener(new ProgressWebView.WebClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                dismissLoadingProgressDialog();
                // Once the page is done, reads the html element's scrollWidth and scrollHeight and
                // hands them to JsBridge.getContentWidthAndHeight, which starts the resize chain.
                ToolKnowledgeDetailActivity.this.webView.loadUrl("javascript:window.MeasureWebView.getContentWidthAndHeight(document.getElementsByTagName('html')[0].scrollWidth,document.getElementsByTagName('html')[0].scrollHeight);");
                // The mask covers the list until the first page finishes loading.
                maskView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                showLoadingProgressDialog();
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.note_comment_edit:
                // Any stored user id counts as logged in; with none, the login screen opens
                // instead of the dialog.
                if (SpUtil.getInstance().getString("user_id", null) != null) {
                    showCommentDialog();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.note_comment_view: {
                Bundle bundle = new Bundle();
                bundle.putString("args_id", knowledgeId);
                openActivity(ToolKnowledgeAllCommentActivity.class, bundle);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Also called after a successful send to close the dialog.
     */
    @Override
    public void onCancel() {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    /**
     * Restores the window alpha that showCommentDialog dimmed to 0.5. An empty draft preference
     * deletes every saved draft of type 4 for this article. A non-empty one is saved to the
     * database and then removed from the preference, so the next showCommentDialog can offer it
     * again.
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
        String commentInfo = SpUtil.getInstance().getString("key_comment_info", "");
        if (TextUtils.isEmpty(commentInfo)) {
            CommentDbHelper.getInstance().deleteAllCommentByTypeAndId(4, knowledgeId);
        } else {
            CommentDbHelper.getInstance().saveCommentToDb(commentInfo, knowledgeId, 4);
            SpUtil.getInstance().remove("key_comment_info");
        }
    }

    @Override
    public void onSend(String value, String totalNumber) {
        String commentInfo = SpUtil.getInstance().getString("key_comment_info", "");
        if (commentInfo == null || commentInfo.equals("")) {
            showToast(R.string.comment_content_is_empty);
            return;
        }
        long inputLength = AppUtils.calculateLength(commentInfo);
        if (inputLength > 300) {
            showToast(R.string.comment_content_length);
        } else {
            sendComment(commentInfo);
        }
    }

    /**
     * Acts only on events whose id matches this article, so other instances of this screen ignore
     * the event. The width is set to the screen width and the height keeps the content's aspect
     * ratio. For example, content measured at 360 by 1200 on a screen 1080 pixels wide gives 1080
     * * 1200 / 360 = 3600.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewMeasureEvent(WebViewMeasureEvent event) {
        if (event.getId() != null && event.getId().equals(knowledgeId)) {
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.width = DisplayUtil.getDisplayWidthPixels(this);
            int height = event.getHeight();
            int width = event.getWidth();
            // Multiplying before dividing keeps the integer result exact instead of truncating the
            // ratio first.
            layoutParams.height = (layoutParams.width * height) / width;
            webView.setLayoutParams(layoutParams);
        }
    }

    /**
     * from selects the mode. With 0, the share fields, page header, banner, comments and footer
     * are all bound. Any other value only replaces the comment list, which is how sends, deletes
     * and NoteEvents refresh comments without rebuilding the page.
     */
    private void loadDetail(String id, final int from) {
        String url = "http://api.example/index.php/V3/knowledge/getDetail";
        JSONObject json = new JSONObject();
        try {
            // The request body is the JSON object {"id": id}.
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = json.toString();
        ApiHttpUtils.post(url, this, jsonString, new JsonCallback<ApiResponse<KnowledgeDetailBean>>() {
            @Override
            public void onSuccess(ApiResponse<KnowledgeDetailBean> knowledgeDetailBeanIBaseResponse, Call call, Response response) {
                handleDetailResult(knowledgeDetailBeanIBaseResponse, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showErrorView();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<KnowledgeDetailBean> knowledgeDetailBeanIBaseResponse, Exception e) {
                handleAfterDetail(knowledgeDetailBeanIBaseResponse, e);
            }

            public void handleDetailResult(ApiResponse<KnowledgeDetailBean> result, Call call, Response response) {
                if (result != null) {
                    if (result.code == 0) {
                        // The comment bar can be hidden by showErrorView, so each successful load
                        // shows it again.
                        if (commentLayout != null && commentLayout.getVisibility() == View.GONE) {
                            commentLayout.setVisibility(View.VISIBLE);
                        }
                        // A null data object on a code 0 response changes nothing but the comment
                        // bar.
                        if (from == 0 && result.data != null) {
                            shareHtml = result.data.getHtml_share();
                            shareThumb = result.data.getThumb();
                            shareIntro = result.data.getIntro();
                            bindDetail(result.data);
                            showComments(extractComments(result.data.getCommentList()));
                            showRecommendFooter(result.data.getInterestList());
                        } else if (result.data != null) {
                            List<NoteCommentItemBean> commentItems = extractComments(result.data.getCommentList());
                            // On a refresh, an empty comment list clears the data and shows the
                            // no-comment layout; a non-empty one replaces the data in place.
                            if (commentItems.size() > 0) {
                                commentAdapter.setNewData(commentItems);
                            } else {
                                commentAdapter.getData().clear();
                                commentAdapter.setEmptyView(R.layout.layout_note_comment_no_data, (ViewGroup) recyclerView.getParent());
                                recyclerView.setAdapter(commentAdapter);
                            }
                        }
                    } else {
                        // A non-zero code shows the server message and then goes through onError,
                        // which may switch to the error layout.
                        showToast(result.msg);
                        onError(call, response, null);
                    }
                } else {
                    // A null response is treated like a failed request.
                    onError(call, response, null);
                }
            }

            // Runs after both success and failure, so the loading dialog started in onBefore is
            // always dismissed.
            public void handleAfterDetail(ApiResponse<KnowledgeDetailBean> knowledgeDetailBeanIBaseResponse, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * Replaces the list with the error layout only when nothing has been shown yet: no comment
     * data and no header. A failed refresh therefore leaves the page already on screen.
     */
    private void showErrorView() {
        if (commentAdapter.getData().size() == 0 && commentAdapter.getHeaderLayoutCount() == 0) {
            if (maskView != null && maskView.getVisibility() == View.VISIBLE) {
                maskView.setVisibility(View.GONE);
            }
            if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
                commentLayout.setVisibility(View.GONE);
            }
            commentAdapter.getData().clear();
            commentAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(commentAdapter);
        }
    }

    /**
     * Returns without action on null detail or when the response has no HTML page.
     */
    private void bindDetail(KnowledgeDetailBean detail) {
        if (detail == null) {
            return;
        }
        //1.加载html
        if (detail.getHtml_detail() != null) {
            // A header count of zero means no page has been added yet, so later full loads cannot
            // add a second web view. The banner is added only together with that first page, which
            // places it below the web view.
            if (commentAdapter.getHeaderLayoutCount() == 0) {
                loadDetailHtml(detail.getHtml_detail());
                //2.加载广告
                if (detail.ad_list != null && detail.ad_list.size() > 0) {
                    showBanner(detail.ad_list);
                }

            }
        }
    }

    /**
     * Adds the banner header, binds the ad pages and a click handler, then turns auto-scrolling on
     * or off based on the number of pages.
     */
    private void showBanner(final List<BannerItemBean> list) {
        commentAdapter.addHeaderView(headerLayout);
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, list)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //跳转链接设置
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same list the banner was built from.
                BannerItemBean bannerItemBean = list.get(position);
                // Ads without a dataType are ignored, so neither a points event, a jump nor a
                // tracking event fires.
                if (bannerItemBean != null && bannerItemBean.dataType != null) {
                    //积分接口
                    mPresenter.addBannerIntegralEvent();
                    AdSkipperUtils.openActivity(mContext, bannerItemBean);
                    ApiManager.getInstance().dmpEvent(mContext, "knowledge_detail_banner");
                }
            }
        });

        // Stops any running auto-scroll before changing loop settings.
        if (banner.isTurning()) {
            banner.stopTurning();
        }
        // With one page, the indicator dots, looping and auto-turning are all off. With two or
        // more, all three are on, and the pages turn every Constants.AUTO_TURNING_TIME.
        boolean enable = list.size() > 1;
        banner.setPointViewVisible(enable);
        banner.setCanLoop(enable);
        if (enable) {
            banner.startTurning(Constants.AUTO_TURNING_TIME);
        }
    }

    /**
     * Unlike the refresh path in loadDetail, this always sets the adapter again, whether the list
     * is empty or not.
     */
    private void showComments(List<NoteCommentItemBean> commentItems) {
        if (commentItems != null && commentItems.size() > 0) {
            commentAdapter.setNewData(commentItems);
        } else {
            commentAdapter.getData().clear();
            commentAdapter.setEmptyView(R.layout.layout_note_comment_no_data, (ViewGroup) recyclerView.getParent());
        }
        recyclerView.setAdapter(commentAdapter);
    }

    /**
     * Old footers are removed first, so repeated full loads never stack recommendation blocks. The
     * footer view is created once and reused with new data, and no footer is added for an empty or
     * null list.
     */
    private void showRecommendFooter(List<ToolKnowledgeDetailRecommendItemBean> interestList) {
        commentAdapter.removeAllFooterView();
        if (interestList != null && interestList.size() > 0) {
            if (footerLayout == null) {
                footerLayout = new KnowledgeDetailFooterLayout(this);
            }
            footerLayout.setData(interestList);
            commentAdapter.addFooterView(footerLayout);
        }
    }

    @NonNull
    private List<NoteCommentItemBean> extractComments(CommonListItem<NoteCommentItemBean> list) {
        if (list != null) {
            int totalNumber = list.totalNumber;
            commentCountView.setVisibility(totalNumber > 0 ? View.VISIBLE : View.GONE);
            if (totalNumber > 0) {
                commentCountView.setText(String.valueOf(totalNumber));
            }
        }
        List<NoteCommentItemBean> commentItemBeanList = new ArrayList<>();
        NoteCommentItemBean commentItemBean;
        if (list != null) {
            if (list.list != null && list.list.size() > 0) {
                int size = list.list.size() <= 5 ? list.list.size() : 5;
                for (int i = 0; i < size; i++) {
                    commentItemBean = list.list.get(i);
                    commentItemBean.index = i;
                    if (i == 0) {
                        commentItemBean.isStart = true;
                    }
                    if (i == size - 1) {
                        commentItemBean.isEnd = true;
                    }
                    commentItemBeanList.add(commentItemBean);
                }
            }
        }
        return commentItemBeanList;
    }

    /**
     * Posts the comment as type KNOWLEDGE for this article.
     */
    private void sendComment(String value) {
        ApiManager.getInstance().addComment(ToolKnowledgeDetailActivity.this, knowledgeId, CommentType.KNOWLEDGE, value, new JsonCallback<ApiResponse<UserBabyModel>>() {
            @Override
            public void onSuccess(ApiResponse<UserBabyModel> babyModelIBaseResponse, Call call, Response response) {
                handleCommentResult(babyModelIBaseResponse, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failure toasts tell a server error apart from no network.
                if (NetworkUtil.isNetworkAvailable(ToolKnowledgeDetailActivity.this)) {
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

            @Override
            public void onAfter(ApiResponse<UserBabyModel> babyModelIBaseResponse, Exception e) {
                handleAfterComment(babyModelIBaseResponse, e);
            }

            public void handleCommentResult(ApiResponse<UserBabyModel> result, Call call, Response response) {
                if (result != null) {
                    if (result.code == 0) {
                        showToast(result.msg);
                        // On success, the comments are reloaded, and the draft preference is
                        // cleared before onCancel dismisses the dialog. That way, if onDismiss
                        // runs, it finds no draft and deletes the stored ones instead of saving
                        // the sent text.
                        loadDetail(knowledgeId, 1);
                        SpUtil.getInstance().remove("key_comment_info");
                        onCancel();
                    } else {
                        showToast(result.msg);
                    }
                }
            }

            public void handleAfterComment(ApiResponse<UserBabyModel> result, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * commentPosition is a data index from the child-click handler.
     */
    private void supportComment(String commentId, String type, final int commentPosition) {
        ApiManager.getInstance().addSupport(ToolKnowledgeDetailActivity.this, commentId, type, new JsonCallback<ApiResponse<NoteSupportBean>>() {
            @Override
            public void onSuccess(ApiResponse<NoteSupportBean> simpleModelIBaseResponse, Call call, Response response) {
                handleSupportResult(simpleModelIBaseResponse, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.note_support_error);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<NoteSupportBean> simpleModelIBaseResponse, Exception e) {
                handleAfterSupport(simpleModelIBaseResponse, e);
            }

            public void handleSupportResult(ApiResponse<NoteSupportBean> result, Call call, Response response) {

                if (result != null) {
                    if (result.code == 0) {
                        //更新界面,评论的点赞数加1
                        if (commentPosition > -1) {
                            // The list item is changed in place, so no reload is needed.
                            // notifyItemChanged gets the data index plus one to turn it into a row
                            // position, counting the article header that sits before the comments.
                            NoteCommentItemBean commentItemBean = commentAdapter.getData().get(commentPosition);
                            if (commentItemBean != null) {
                                commentItemBean.is_support = 1;
                                commentItemBean.support++;
                                commentAdapter.notifyItemChanged(commentPosition + 1);
                            }
                        }
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast(R.string.note_support_error);
                }
            }

            public void handleAfterSupport(ApiResponse<NoteSupportBean> result, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent event) {
        if (event.getType() == 2) {
            int from = event.getFrom();
            int position = event.getPosition();
            if (commentAdapter != null) {
                NoteCommentItemBean commentItemBean = commentAdapter.getData().get(position);
                if (commentItemBean != null) {
                    if (from > 0) {
                        commentItemBean.is_support = event.getIs_support();
                        commentItemBean.support = event.getCount();
                    } else {
                        commentItemBean.reply = event.getCount();
                        commentItemBean.reply_list.clear();
                        if (event.getNoteCommentItemBean() != null)
                            commentItemBean.reply_list.add(event.getNoteCommentItemBean());
                    }
                    // Adds one to the data position for the header row, as in the like handler.
                    commentAdapter.notifyItemChanged(position + 1);
                }
            }
        } else if (event.getType() == 1 || event.getType() == 4) {
            loadDetail(knowledgeId, 1);
        }
    }

    /**
     * Only the positive button sends the delete request; the negative button just closes the
     * dialog.
     */
    private void showDeleteDialog(final String type, final String commentId) {
        new MaterialDialog.Builder(this)
                .title(R.string.note_delete_title)
                .content(R.string.note_delete_comment_content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteComment(type, commentId);
                    }
                })
                .build()
                .show();
    }

    /**
     * A successful delete reloads the comment list with from 1 rather than removing the row
     * locally.
     */
    private void deleteComment(String type, String commentId) {
        ApiManager.getInstance().deleteComment(ToolKnowledgeDetailActivity.this, commentId, type, new JsonCallback<ApiResponse<SimpleModel>>() {
            @Override
            public void onSuccess(ApiResponse<SimpleModel> simpleModelIBaseResponse, Call call, Response response) {
                handleDeleteResult(simpleModelIBaseResponse, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (NetworkUtil.isNetworkAvailable(ToolKnowledgeDetailActivity.this)) {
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

            @Override
            public void onAfter(ApiResponse<SimpleModel> simpleModelIBaseResponse, Exception e) {
                handleAfterDelete(simpleModelIBaseResponse, e);
            }

            public void handleDeleteResult(ApiResponse<SimpleModel> result, Call call, Response response) {
                if (result != null) {
                    if (result.code == 0) {
                        showToast(result.msg);
                        loadDetail(knowledgeId, 1);

                    } else {
                        showToast(result.msg);
                    }
                }
            }

            public void handleAfterDelete(ApiResponse<SimpleModel> result, Exception e) {
                dismissLoadingProgressDialog();
            }
        });

    }

    /**
     * Dims the window to 0.5, which onDismiss restores. The newest saved draft of type 4 for this
     * article goes to the dialog as "content", or null when there is none.
     */
    private void showCommentDialog() {
        ApiManager.getInstance().dmpEvent(this, "click_notes_comment");
        backgroundAlpha(0.5f);//0.0-1.0
        commentDialog = new CommentDialogFragment();
        commentDialog.setOnPopupClickListener(this);
        // Pass the last saved draft comment as an argument.
        Bundle bundle = new Bundle();
        T_CommentTemporary comment = CommentDbHelper.getInstance().getLastedCommentByTypeAndId(4, knowledgeId);
        bundle.putString("content", comment == null ? null : comment.getComment());
        commentDialog.setArguments(bundle);
        commentDialog.show(getSupportFragmentManager(), "tag");
    }

    /**
     * Stops the banner while the screen is hidden and reports browsing time as the resume and
     * pause timestamps, in milliseconds, sent as strings.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null && banner.isTurning()) {
            banner.stopTurning();
        }
        ApiManager.getInstance().empiricalEvent(EmpiricalEvent.BROWSE_ARTICLES, String.valueOf(resumeTime), String.valueOf(System.currentTimeMillis()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner field is set in initViews, so this check passes even before any ads are
        // shown.
        if (banner != null && !banner.isTurning()) {
            banner.startTurning(Constants.AUTO_TURNING_TIME);
        }
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discovery_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.action_share) {
            ApiManager.getInstance().dmpEvent(mContext, "share_article_details");
            // Shares as type 6 with the HTML link, title, thumbnail and intro taken from the last
            // full detail load.
            ShareManager.getInstance().shareCustom(6, this, shareHtml, shareTitle, shareThumb, shareIntro, shareListener);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    /**
     * Builds the views for each banner page; createView inflates one page, and UpdateUI binds an
     * ad to it.
     */
    private class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder {
        private ImageView imageView;
        private TextView titleView;

        @Override
        public View createView(Context context) {
            // Inflated without a parent, so the banner supplies the layout params when it adds the
            // page.
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            imageView = (ImageView) item.findViewById(R.id.favor_pager_image);
            titleView = (TextView) item.findViewById(R.id.pager_title);
            return item;
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            BannerItemBean model = (BannerItemBean) data;
            bindItem(context, position, model);
        }

        public void bindItem(Context context, int position, BannerItemBean data) {
            ImageLoader builder = new ImageLoader.Builder()
                    .url(data.imageUrl)
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, builder);
            // The title view is always cleared, so banner pages show only the image.
            titleView.setText(null);
        }
    }

    /**
     * Each outcome dismisses the loading dialog opened in onStart. Only a successful share calls
     * the page's shareSuccess script and reports the SHARE points event.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

            showLoadingProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(R.string.share_success);
            webView.loadUrl("javascript:shareSuccess()");
            dismissLoadingProgressDialog();
            ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);//积分事件统计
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

    private class JsBridge {
        @JavascriptInterface
        public void getContentWidthAndHeight(String width, String height) {
            if (width != null && height != null) {
                int contentWidth = Integer.parseInt(width);
                int contentHeight = Integer.parseInt(height);
                // Heights below 10 are dropped, so no resize happens for them. The article id in
                // the event lets the subscriber tell its own page apart.
                if (contentHeight >= 10) {
                    EventBus.getDefault().post(new WebViewMeasureEvent(contentWidth, contentHeight, knowledgeId));
                }

            }
        }
    }

    /**
     * Left empty; request progress is shown by showLoadingProgressDialog in each callback's
     * onBefore.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * The share SDK needs this forwarded result to deliver its callbacks to shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is taken out of its parent and its page cleared before destroy, so it is
        // not torn down while still attached to the list.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Drops any draft left in the preference so it cannot be carried over to the next article.
        // The saved copy in the database is kept.
        SpUtil.getInstance().remove("key_comment_info");
        ShareManager.getInstance().release(this);
        // Unregistering pairs with the registration in initData. cancelTag then stops requests
        // that were started with this activity as their tag.
        EventBus.getDefault().unregister(this);
        ApiManager.getInstance().cancelTag(this);
    }

    /**
     * Left empty; load failures are shown through showErrorView and toasts instead.
     */
    @Override
    public void showError(int errorType, String msg) {

    }
}
