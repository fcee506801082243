/*
 * Shows one subject, identified by the "thumb_id" extra: a header with cover, guide text and
 * counts, then its topic list. setSubjectData fills the header and list and also keeps the share
 * fields the share popup uses. With "is_offline" set to 1, no request is made, refresh is off, an
 * error empty view is shown and sharing is refused. A floating tip button that opens the subject
 * index follows the scroll direction, and it only appears once the header has been added.
 * Not-logged-in error codes open a login dialog; other errors either show an error view or a
 * toast.
 */
package com.welrefen.app.module.home.subject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;
import com.welrefen.app.model.bean.home.subject.SubjectThumbIndexBean;
import com.welrefen.app.module.home.subject.adapter.SubjectThumbAdapter;
import com.welrefen.app.module.home.subject.contract.SubjectThumbContract;
import com.welrefen.app.module.home.subject.presenter.SubjectThumbPresenter;
import com.welrefen.app.module.home.subject.util.OnVerticalScrollListener;
import com.welrefen.app.module.home.subject.view.SharePopupWindow;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SubjectThumbActivity extends BaseMvpActivity<SubjectThumbPresenter> implements SwipeRefreshLayout.OnRefreshListener, SubjectThumbContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Tip button that opens SubjectIndexActivity; its visibility is driven by scrolling through
     * showTipsLayout and hideTipsLayout.
     */
    @BindView(R.id.tips_layout)
    ImageView mTipsLayout;
    private SubjectThumbAdapter adapter;
    /**
     * Inflated once in initViews and added to the adapter as a header only on the first non-null
     * result.
     */
    private ConstraintLayout headerLayout;
    private TextView guideTextView;
    private TextView totalCountView;
    private TextView previewCountView;
    private ImageView coverImageView;
    /**
     * These stay null until setSubjectData receives a bean, and the share callback passes them on
     * as they are.
     */
    private String shareTitle;
    private String shareImageUrl;
    private String shareContent;
    private String shareUrl;
    private String thumbId;
    /**
     * When 1, no request is made, refresh is disabled and the more menu shows a hint instead of
     * the popup.
     */
    private int isOffline;
    private SharePopupWindow sharePopupWindow;
    // 不在顶部
    private boolean isScrolledDown = false;
    // 不在底部
    private boolean isScrolledUp = true;

    /**
     * Uses 0 for isOffline, which gives a normal network load.
     */
    public static void start(Context context, String thumbId) {
        start(context, thumbId, 0);
    }

    public static void start(Context context, String thumbId, int isOffline) {
        Intent intent = new Intent(context, SubjectThumbActivity.class);
        intent.putExtra("thumb_id", thumbId);
        intent.putExtra("is_offline", isOffline);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_thumb;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The RecyclerView's parent is passed only for layout parameters; with attachToRoot false,
        // the adapter attaches the view later as a header.
        headerLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_home_subject_thumb, (ViewGroup) mRecyclerView.getParent(), false);
        guideTextView = (TextView) headerLayout.findViewById(R.id.guide_text);
        totalCountView = (TextView) headerLayout.findViewById(R.id.total_count);
        previewCountView = (TextView) headerLayout.findViewById(R.id.preview_count);
        coverImageView = (ImageView) headerLayout.findViewById(R.id.image);
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        adapter = new SubjectThumbAdapter(null);
        // Lets the header stay visible together with an empty view, so a subject with no topics
        // still shows its cover and counts.
        adapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        // thumbId is kept because onRefresh and the collect action reuse it.
        thumbId = getIntent().getStringExtra("thumb_id");
        isOffline = getIntent().getIntExtra("is_offline", 0);
        // The offline path clears data and shows the offline error view. The adapter is set again
        // so the new empty view takes effect.
        if (isOffline == 1) {
            SwipeRefreshHelper.enableRefresh(mSwipeRefreshLayout, false);
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_error_user_subject_collection, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
            return;
        }
        mPresenter.getSubjectIndex(thumbId);
    }

    @Override
    protected void initListeners() {
        // Clicks are throttled to one per BUTTON_WINDOW_DURATION_HALF milliseconds, so a quick
        // double tap opens the index only once.
        addSubscribe(RxView.clicks(mTipsLayout)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        SubjectIndexActivity.start(mContext);
                    }
                }));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubjectItemBean item = (SubjectItemBean) adapter.getItem(position);
                if (item != null) {
                    // Passes both the item's id and its title to the detail screen.
                    SubjectDetailActivity.start(mContext, item.id, item.title);
                }
            }
        });
        // Direction callbacks set the two flags and update the tip at once, while the top and
        // bottom callbacks only set the flags. The final decision is made when scrolling goes
        // idle.
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledDown() {
                isScrolledDown = true;
                isScrolledUp = false;
                hideTipsLayout();
            }

            @Override
            public void onScrolledUp() {
                isScrolledDown = false;
                isScrolledUp = true;
                showTipsLayout();
            }

            @Override
            public void onScrolledToTop() {
                isScrolledDown = false;
                isScrolledUp = true;
            }

            @Override
            public void onScrolledToBottom() {
                isScrolledDown = true;
                isScrolledUp = false;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is handled; dragging and settling are left to the direction
                // callbacks.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // 停止滚动时按记录的滚动方向决定提示按钮是否显示
                if (!isScrolledUp && isScrolledDown) {
                    hideTipsLayout();
                    return;
                }
                showTipsLayout();
            }
        });
    }

    private void showTipsLayout() {
        // Requires a header, so before the first successful load and in offline mode the tip never
        // becomes visible.
        if (mTipsLayout.getVisibility() != View.VISIBLE && adapter.getHeaderLayoutCount() > 0) {
            mTipsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideTipsLayout() {
        if (mTipsLayout.getVisibility() != View.GONE) {
            mTipsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSubjectData(SubjectThumbIndexBean bean) {
        if (bean != null) {
            shareTitle = bean.title;
            shareImageUrl = bean.coverImg;
            shareContent = bean.content;
            shareUrl = bean.topicShareUrl;
            // The header is added only once; later refreshes just rewrite its views.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerLayout);
            }
            ImageLoader options = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMediumUrl(bean.coverImg))
                    .imgView(coverImageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, options);
            // Guide text is the guide icon, a 5dp gap, then the subject content.
            guideTextView.setText(new SpanUtils()
                    .appendImage(R.drawable.ic_subject_thumb_guide, 2)
                    .appendSpace(DisplayUtil.dip2px(mContext, 5))
                    .append(bean.content)
                    .create());
            totalCountView.setText(getString(R.string.subject_count_format, bean.articles));
            previewCountView.setText(bean.vmBrowsers);
            // A null or empty topic list shows the no-data view under the header, which is already
            // filled.
            if (bean.topicList == null || bean.topicList.size() <= 0) {
                showNoDataState();
            } else {
                // The adapter is set again after setNewData, the same way the empty-view paths do.
                adapter.setNewData(bean.topicList);// 重新设置数据
                mRecyclerView.setAdapter(adapter);
            }
        } else {
            showNoDataState();
        }

    }

    /**
     * Clears the list and swaps in the small no-data empty view, then sets the adapter again so
     * the view appears.
     */
    private void showNoDataState() {
        adapter.getData().clear();
        adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int code, String msg) {
        // 未登录
        if (code == -1006 || code == -2000) {
            // These codes open the login dialog only; no error view or toast is shown.
            showLoginDialog();
            return;
        }
        // The full error view appears only when the list is empty and no empty view exists yet;
        // otherwise the message is just toasted. For example, after the no-data view is shown the
        // empty view count is 1, so a later failure only toasts.
        if (adapter.getData().size() == 0 && adapter.getEmptyViewCount() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
            return;
        }
        ToastUtils.showToast(msg);
    }

    @Override
    public void showProgress() {
        // Both progress methods check the current refreshing state so they act only on a real
        // change.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same request for the saved thumbId.
        mPresenter.getSubjectIndex(thumbId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_integral_product_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_more) {
            // In offline mode the more action shows a hint and stops there, so share and collect
            // cannot be reached.
            if (isOffline == 1) {
                ToastUtils.showToast(getString(R.string.user_collection_error_hint));
                return true;
            }
            showSharePopup();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void showSharePopup() {
        // The popup and its listener are created on the first open and reused for later ones.
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(mContext);
            sharePopupWindow.setOnPopupClickListener(new SharePopupWindow.OnPopupClickListener() {

                @Override
                public void share() {
                    // The share image URL is passed through getMicroUrl before sharing.
                    ShareManager.getInstance().shareCustom(
                            8, mContext, shareUrl, shareTitle, OssThumbUtil.getMicroUrl(shareImageUrl), shareContent, shareListener);
                    ApiManager.getInstance().dmpEvent(mContext, "share_project");
                }

                @Override
                public void collection() {
                    mPresenter.collectSubject(thumbId);
                    ApiManager.getInstance().dmpEvent(mContext, "collect_project");
                }

                @Override
                public void dismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
        // The popup height is the screen height minus 120dp in pixels. For example, on a
        // 1920px-tall screen where dip2px(120) gives 360, the height is 1560.
        int menuHeight = DisplayUtil.getDisplayheightPixels(mContext) - DisplayUtil.dip2px(mContext, 120);
        sharePopupWindow.showDropDown(mToolbar, menuHeight, -DisplayUtil.dip2px(mContext, 10));
        // Dims the window while the popup is open; the popup's dismiss callback restores it to 1.
        backgroundAlpha(0.5f);
    }

    /**
     * Success toasts and also reports the SHARE integral event, while error and cancel only toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(R.string.share_success);
            ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(R.string.share_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(R.string.share_cancel);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share SDK, which needs it to finish shares that
        // went through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void collectSuccess() {
        // Called by the presenter after collectSubject succeeds.
        ToastUtils.showToast(getString(R.string.user_collection_success));
    }

    /**
     * Confirming opens the login screen; cancel has no callback, so it only closes the dialog.
     */
    private void showLoginDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.user_not_login_title_hint)
                .content(R.string.user_not_login_content_hint)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        LoginActivity.start(mContext);
                    }
                })
                .build();
        dialog.show();
    }
}
