/*
 * Shows one subject's detail as a single RecyclerView: a WebView header with the HTML detail, an
 * optional ad banner header, up to five comments, and a footer of related subjects. initData reads
 * the subject id and asks the presenter for the detail; setSubjectDetail adds the headers on the
 * first result only, then replaces the comments and footer on every result, and reloads come from
 * commentSuccess and from RxNoteEvents that match this id. Comment draft text lives in the SpUtil
 * key "key_comment_info": onSend sends it, onDismiss moves it into the comment database or deletes
 * the saved draft, and commentSuccess and onDestroy remove it. The page's scroll size is reported
 * through a JavaScript bridge that posts a WebViewMeasureEvent on RxBus, and measureSuccess
 * resizes the WebView header from a measured width and height.
 */
package com.welrefen.app.module.home.subject.activity;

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
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.note.NoteDetailCommentAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.db.model.T_CommentTemporary;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.annotation.NoteActionType;
import com.welrefen.app.model.annotation.NoteEventType;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.home.subject.SubjectDetailBean;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.event.WebViewMeasureEvent;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.module.common.activity.CommonCommentListActivity;
import com.welrefen.app.module.common.db.CommentDbHelper;
import com.welrefen.app.module.home.subject.contract.SubjectDetailContract;
import com.welrefen.app.module.home.subject.presenter.SubjectDetailPresenter;
import com.welrefen.app.module.note.activity.NoteCommentDetailActivity;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.view.CommentDialogFragment;
import com.welrefen.app.view.ProgressWebView;
import com.welrefen.app.view.home.subject.SubjectDetailFooterLayout;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 专题详情
 */
public class SubjectDetailActivity extends BaseMvpActivity<SubjectDetailPresenter> implements SubjectDetailContract.View, CommentDialogFragment.OnPopupClickListener {

    /**
     * Intent extra keys that start writes; initData reads the id back under ARGS_ID.
     */
    public static final String ARGS_ID = "id";
    public static final String ARGS_TITLE = "title";
    private RecyclerView recyclerView;
    private LinearLayout commentLayout;
    private View maskLayer;
    private ProgressWebView webView;
    private TextView commentEdit;
    private LinearLayout commentView;
    private TextView commentCount;
    /**
     * Share fields filled by setSubjectDetail and read by shareContent; they stay null until a
     * detail has arrived.
     */
    private String title;
    private String intro;
    private String thumbUrl;
    private String shareUrl;
    /**
     * Subject id taken from the Intent; it is used for every presenter request, for the draft
     * lookups, and to match incoming RxNoteEvents.
     */
    private String id;
    private NoteDetailCommentAdapter commentAdapter;
    /**
     * Created on the first non-empty related list and reused on later reloads, with only its data
     * replaced.
     */
    private SubjectDetailFooterLayout footerLayout;
    private CommentDialogFragment commentDialog;
    /**
     * Inflated once in initViews; whether getParent() is null tells setupBanner and onResume if it
     * has already been added as an adapter header.
     */
    private ConstraintLayout bannerHeader;
    private ConvenientBanner banner;

    public static void start(Context context, String id, String title) {
        Intent starter = new Intent(context, SubjectDetailActivity.class);
        starter.putExtra(ARGS_ID, id);
        starter.putExtra(ARGS_TITLE, title);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recycler_view);
        commentLayout = findViewById(R.id.comment_layout);
        maskLayer = findViewById(R.id.view_mask_layer);
        commentEdit = commentLayout.findViewById(R.id.note_comment_edit);
        commentView = commentLayout.findViewById(R.id.note_comment_view);
        commentCount = commentLayout.findViewById(R.id.note_comment_count);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated against the list's parent for layout params but not attached, because it
        // becomes an adapter header only when the detail carries ads.
        bannerHeader = (ConstraintLayout) inflater.inflate(R.layout.header_tool_konwledge_detail_ad, (ViewGroup) recyclerView.getParent(), false);
        banner = bannerHeader.findViewById(R.id.banner);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.windowBackground)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_dp)).build());
        commentAdapter = new NoteDetailCommentAdapter(null);
        // Lets headers and footer stay visible while an empty view is shown, so the detail page
        // and related footer remain when there are no comments.
        commentAdapter.setHeaderFooterEmpty(true, true);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, commentAdapter);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra(ARGS_ID);
        // The result comes back through setSubjectDetail, or through showError on failure.
        mPresenter.getSubjectDetail(id);
    }

    @Override
    protected void initListeners() {
        // throttleFirst drops repeat taps inside the window, so a fast double tap opens one
        // dialog; a logged-out user is sent to login instead.
        addSubscribe(RxView.clicks(commentEdit)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isLogin()) {
                            showCommentDialog();
                        } else {
                            openActivity(LoginActivity.class);
                        }
                    }
                }));

        // The comment count area opens the full comment list for this subject.
        addSubscribe(RxView.clicks(commentView)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        CommonCommentListActivity.start(mContext, id , CommentType.SUBJECT, NoteEventType.SUBJECT);
                    }
                }));
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is an index into the adapter's data list, not counting headers, and is
                // passed on to the comment detail screen.
                NoteCommentItemBean bean = (NoteCommentItemBean) adapter.getData().get(position);
                if (bean != null) {
                    NoteCommentDetailActivity.start(mContext, bean.id, id, position);
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentItemBean bean = (NoteCommentItemBean) adapter.getData().get(position);
                if (bean != null) {
                    switch (view.getId()) {
                        case R.id.avatar:
                            UserCenterActivity.start(mContext, bean.uid);
                            break;
                        case R.id.see_all_comment:
                            CommonCommentListActivity.start(mContext, id, CommentType.SUBJECT, NoteEventType.SUBJECT);
                            break;
                        case R.id.support_btn:
                            // is_support == 1 marks a comment this user already liked, so only a
                            // toast is shown; otherwise a logged-in request reports back to
                            // supportSuccess with the same position.
                            if (bean.is_support == 1) {
                                showToast(R.string.has_been_praised);
                            } else if (!isLogin()) {
                                openActivity(LoginActivity.class);
                            } else {
                                mPresenter.addSupport(bean.id, position);
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setSubjectDetail(SubjectDetailBean subjectDetailBean) {
        // A null detail is ignored and leaves the screen as it is.
        if (subjectDetailBean != null) {
            title = subjectDetailBean.title;
            intro = subjectDetailBean.intro;
            thumbUrl = OssThumbUtil.getMicroUrl(subjectDetailBean.thumb);
            shareUrl = subjectDetailBean.html_share;
            // Brings back the comment bar that showEmptyState hides after a failed first load.
            if (commentLayout != null && commentLayout.getVisibility() == View.GONE) {
                commentLayout.setVisibility(View.VISIBLE);
            }
            // Headers are added only while none exist, so reloads after commenting or events keep
            // the existing WebView and banner instead of loading the page again.
            if (commentAdapter.getHeaderLayoutCount() == 0) {
                addDetailHeader(subjectDetailBean);
            }
            // parseComments also updates the comment count badge before the list is replaced.
            List<NoteCommentItemBean> commentItems = parseComments(subjectDetailBean.comment_list);
            showComments(commentItems);
            addSubjectFooter(subjectDetailBean.ptId, subjectDetailBean.interest_list);
        }
    }

    private void addSubjectFooter(String id, List<SubjectItemBean> list) {
        // Old footers are removed first so repeated loads do not stack them; a null or empty list
        // leaves the list with no footer.
        commentAdapter.removeAllFooterView();
        if (list != null && list.size() > 0) {
            if (footerLayout == null) {
                footerLayout = new SubjectDetailFooterLayout(this);
            }
            footerLayout.setData(id, list);
            commentAdapter.addFooterView(footerLayout);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // The error page appears only if nothing has loaded yet; see showEmptyState.
        showEmptyState();
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    /**
     * 接口请求失败时显示错误页
     */
    private void showEmptyState() {
        // Runs only when there are no comments and no headers, i.e. the first load failed; a
        // failed refresh keeps the content already shown.
        if (commentAdapter.getData().size() == 0 && commentAdapter.getHeaderLayoutCount() == 0) {
            if (maskLayer != null && maskLayer.getVisibility() == View.VISIBLE) {
                maskLayer.setVisibility(View.GONE);
            }
            if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
                commentLayout.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                // The error layout becomes the adapter's empty view, and the adapter is set again
                // so the list redraws with it.
                commentAdapter.getData().clear();
                commentAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(commentAdapter);
            }
        }
    }


    /**
     * A new dialog is made on each open; the field lets onCancel dismiss it later.
     */
    private void showCommentDialog() {
        commentDialog = new CommentDialogFragment();
        commentDialog.setOnPopupClickListener(this);
        Bundle bundle = new Bundle();
        // Prefills the dialog with the latest saved draft for this subject, using the same type
        // value 9 that onDismiss saves and deletes under.
        T_CommentTemporary comment = CommentDbHelper.getInstance().getLastedCommentByTypeAndId(9, id);
        bundle.putString("content", comment == null ? null : comment.getComment());
        commentDialog.setArguments(bundle);
        commentDialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void commentSuccess(EmptyBean entityResponse) {
        // Reloads the detail so the new comment and count appear, then drops the sent text from
        // preferences so a later onDismiss finds it empty and deletes the saved draft.
        mPresenter.getSubjectDetail(id);
        SpUtil.getInstance().remove("key_comment_info");
        onCancel();
    }

    @Override
    public void supportSuccess(EmptyBean entityResponse, int position) {
        // position is a data index, so the adapter position adds the header count: with the
        // WebView and banner headers, data index 0 is adapter position 2.
        NoteCommentItemBean bean = commentAdapter.getData().get(position);
        if (bean != null) {
            bean.is_support = 1;
            // Updates the like in place instead of reloading the whole detail.
            bean.support += 1;
            commentAdapter.notifyItemChanged(commentAdapter.getHeaderLayoutCount() + position);
        }
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        handleNoteEvent(event);
    }

    private void handleNoteEvent(RxNoteEvent event) {
        // Each group reloads the detail only for events about this subject: the first two groups
        // compare event.id with the subject id, the last group compares event.extraId.
        switch (event.actionType) {
            case NoteActionType.ADD_SUPPORT:
            case NoteActionType.NOTE_DELETE:
                if (event.id.equals(id)) {
                    mPresenter.getSubjectDetail(id);
                }
                break;
            case NoteActionType.COMMENT:
            case NoteActionType.COMMENT_DELETE:
                if (event.id.equals(id)) {
                    mPresenter.getSubjectDetail(id);
                }
                break;
            case NoteActionType.REPLY:
            case NoteActionType.COMMENT_SUPPORT:
            case NoteActionType.REPLY_DELETE:
                if (id.equals(event.extraId)) {
                    mPresenter.getSubjectDetail(id);
                }
                break;
        }
    }
    //加载详情webView
    private void addDetailHeader(SubjectDetailBean subjectDetailBean) {
        // Without html_detail neither the WebView nor the banner is added, so the header count
        // stays 0 and the next setSubjectDetail tries again.
        if (subjectDetailBean != null && subjectDetailBean.html_detail != null) {
            loadDetailHtml(subjectDetailBean.html_detail);
            if (subjectDetailBean.ad_list != null && subjectDetailBean.ad_list.size() > 0) {
                setupBanner(subjectDetailBean.ad_list);
            }
        }
    }

    //加载详情
    private void loadDetailHtml(String html) {
        // Built with the application context and added as the first header before any content
        // loads.
        webView = new ProgressWebView(getApplicationContext());
        commentAdapter.addHeaderView(webView);
        recyclerView.setAdapter(commentAdapter);
        // Exposes MeasureJsInterface to page script as window.MeasureWebView, which the script run
        // in onPageFinished calls.
        webView.addJavascriptInterface(new MeasureJsInterface(), "MeasureWebView");
        webView.setWebClientListener(new ProgressWebView.WebClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                // Hides the loading dialog opened in onPageStarted and the mask layer covering the
                // screen until the page is ready.
                dismissLoadingProgressDialog();
                maskLayer.setVisibility(View.GONE);
                // Hands the html element's scrollWidth and scrollHeight back through the bridge,
                // where they arrive as strings.
                webView.loadUrl("javascript:window.MeasureWebView.getContentWidthAndHeight(document.getElementsByTagName('html')[0].scrollWidth,document.getElementsByTagName('html')[0].scrollHeight);");
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                showLoadingProgressDialog();
            }
        });
        // html_detail is loaded as a URL, not as inline markup.
        webView.loadUrl(html);
    }

    @Override
    public void onCancel() {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // An empty preference deletes this subject's stored drafts; non-empty text is saved to the
        // database and cleared from preferences, so the next open reads it back through
        // showCommentDialog.
        String content = SpUtil.getInstance().getString("key_comment_info", "");
        if (TextUtils.isEmpty(content)) {
            //delete
            CommentDbHelper.getInstance().deleteAllCommentByTypeAndId(9, id);
        } else {
            //save
            CommentDbHelper.getInstance().saveCommentToDb(content, id, 9);
            SpUtil.getInstance().remove("key_comment_info");
        }
    }

    @Override
    public void onSend(String content, String comment_id) {
        // The text sent is read from the key_comment_info preference, not from the content
        // argument.
        String msg = SpUtil.getInstance().getString("key_comment_info", "");
        if (msg != null && !msg.equals("")) {
            // AppUtils.calculateLength decides the limit: a value of exactly 300 is sent, 301 is
            // rejected with a toast.
            if (AppUtils.calculateLength(msg) > 300) {
                showToast(R.string.comment_content_length);
            } else {
                mPresenter.addComment(id, msg);
            }
        } else {
            showToast(R.string.comment_content_is_empty);
        }

    }

    /**
     * Bridge object called by page script; it does not resize views itself but posts the
     * measurement on RxBus with the subject id and 1.
     */
    private class MeasureJsInterface {
        @JavascriptInterface
        public void getContentWidthAndHeight(String clientWidth, String contentHeight) {
            if (clientWidth != null && contentHeight != null) {
                // Both values must be plain integer strings, as Integer.parseInt throws on
                // anything else.
                int cWidth = Integer.parseInt(clientWidth);
                int cHeight = Integer.parseInt(contentHeight);
                // Heights below 10, such as 0 from a page with no content yet, post no event.
                if (cHeight >= 10) {
                    RxBus.getDefault().post(new WebViewMeasureEvent(cWidth, cHeight, id, 1));
                }
            }
        }
    }

    @Override
    public void measureSuccess(int width, int height) {
        // Sets the width to the screen width and scales the height to keep the page's ratio: a 375
        // by 2000 page on a 1080 px screen gives 1080 * 2000 / 375 = 5760; width must not be 0.
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.width = DisplayUtil.getDisplayWidthPixels(this);
        layoutParams.height = layoutParams.width * height / width;
        webView.setLayoutParams(layoutParams);
    }

    /**
     * 设置广告位进行展示
     */
    private void setupBanner(final List<BannerItemBean> banners) {
        // The banner header is added to the adapter only once; later calls only replace its pages.
        if (bannerHeader.getParent() == null) {
            commentAdapter.addHeaderView(bannerHeader);
        }
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, banners).setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is a page index into the same banners list given to setPages.
                BannerItemBean itemBean = banners.get(position);
                if (itemBean != null && itemBean.dataType != null) {
                    AdSkipperUtils.openActivity(mContext, itemBean);
                    ApiManager.getInstance().dmpEvent(mContext, "knowledge_detail_banner");
                }
            }
        });
        // Auto-scroll is stopped before the loop settings change and restarted only for more than
        // one page; a single ad shows no dots, no looping and no auto-scroll.
        boolean isTurning = banner.isTurning();
        if (isTurning) {
            banner.stopTurning();
        }
        boolean canLoop = banners.size() > 1;
        banner.setPointViewVisible(canLoop);
        banner.setCanLoop(canLoop);
        if (canLoop) {
            banner.startTurning(Constants.AUTO_TURNING_TIME);
        }
    }

    /**
     * ConvenientBanner page holder: createView inflates the page and keeps its views in fields, so
     * it must run before UpdateUI binds data into them.
     */
    private class BannerHolder implements Holder {

        private ImageView image;
        private TextView titleView;

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            bindBanner(context, position, (BannerItemBean) data);
        }

        @Override
        public View createView(Context context) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            View bannerView = layoutInflater.inflate(R.layout.adapter_favor_banner_pager_item, null);
            image = bannerView.findViewById(R.id.favor_pager_image);
            titleView = (TextView) bannerView.findViewById(R.id.pager_title);
            return bannerView;
        }

        public void bindBanner(Context context, int position, BannerItemBean itemBean) {
            ImageLoader loader = new ImageLoader.Builder().url(itemBean.imageUrl).imgView(image)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, loader);
            // The title view is cleared, so each page shows only its image.
            titleView.setText(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-scroll pauses with the screen; onResume restarts it only when the banner is
        // attached and loopable, i.e. it had more than one page.
        if (banner != null && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null && bannerHeader.getParent() != null && banner.isCanLoop()) {
            boolean isTurning = banner.isTurning();
            if (!isTurning) {
                banner.startTurning(Constants.AUTO_TURNING_TIME);
            }
        }
    }

    private void showComments(List<NoteCommentItemBean> comments) {
        // Existing comments are cleared first so each reload replaces the list; with none left,
        // the no-data layout becomes the empty view while headers and footer stay.
        commentAdapter.getData().clear();
        if (comments != null && comments.size() > 0) {
            commentAdapter.addData(comments);
            commentAdapter.notifyDataSetChanged();
        } else {
            commentAdapter.getData().clear();
            commentAdapter.setEmptyView(R.layout.layout_note_comment_no_data, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(commentAdapter);
        }
    }

    /**
     * 解析evaluList
     */
    @NonNull
    private List<NoteCommentItemBean> parseComments(CommonListItem<NoteCommentItemBean> commonList) {
        // The badge shows the list's totalNumber, not the number of items returned, and is hidden
        // at 0; a null list leaves the badge unchanged.
        if (commonList != null) {
            int num = commonList.totalNumber;
            commentCount.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
            if (num > 0) {
                commentCount.setText(String.valueOf(num));
            }
        }
        List<NoteCommentItemBean> evaluList = new ArrayList<>();
        if (commonList != null && commonList.list != null && commonList.list.size() > 0) {
            int size = commonList.list.size();
            // At most five comments are kept and marked in place: with eight, indices 0 to 4 are
            // set, 0 gets isStart and 4 gets isEnd; a single comment gets both flags.
            if (size > 5) {
                size = 5;
            }
            for (int i = 0; i < size; i++) {
                NoteCommentItemBean comment = commonList.list.get(i);
                comment.index = i;
                if (i == 0) {
                    comment.isStart = true;
                }
                if (i == size - 1) {
                    comment.isEnd = true;
                }
                evaluList.add(comment);
            }
        }
        return evaluList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discovery_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share is handled here and reports true; any other item, such as home, goes to the
        // superclass.
        boolean isSuccess;
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_share:
                ApiManager.getInstance().dmpEvent(mContext, "share_article_details");
                shareContent();
                isSuccess = true;
                break;
            default:
                isSuccess = super.onOptionsItemSelected(item);
                break;
        }
        return isSuccess;
    }
    //分享
    private void shareContent() {
        // Uses the title, intro, thumbnail and share URL stored by setSubjectDetail, which are
        // null if the detail has not loaded yet.
        ShareManager.getInstance().shareCustom(13, this, shareUrl, title, thumbUrl, intro, shareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share callbacks from other apps reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from the list, blanks and stops it, drops its clients and destroys
        // it; nulling the field makes shareListener skip the page call afterwards.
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
        // Removes any unsent draft text from preferences and lets ShareManager release this
        // activity.
        SpUtil.getInstance().remove("key_comment_info");
        ShareManager.getInstance().release(this);
    }


    /**
     * Each outcome shows a toast and closes the loading dialog opened in onStart; on success it
     * also calls the page's shareSuccess() script and reports the share integral event.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoadingProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast(R.string.share_success);
            String url = "javascript:shareSuccess()";
            if (webView != null) {
                webView.loadUrl(url);
            }
            dismissLoadingProgressDialog();
            ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);//分享积分
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast(R.string.share_fail);
            dismissLoadingProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast(R.string.share_cancel);
            dismissLoadingProgressDialog();
        }
    };
}
