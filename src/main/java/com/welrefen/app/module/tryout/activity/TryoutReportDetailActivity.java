/*
 * Shows a tryout report as a header layout above its comments: hot comments first, then at most
 * five regular comments, with a bottom bar for the comment count, the full comment list and
 * writing a comment. The report id comes from the intent, and every load goes through
 * mPresenter.getData. Results come back through setData, showError and the success callbacks. A
 * like or comment sets pendingRefresh and commentSource before reloading, so the next setData
 * posts the new count on RxBus once. RxBus events about this report cause reloads too. Comment
 * drafts pass through the "key_comment_info" preference and are kept per report in a database
 * while the dialog is closed.
 */
package com.welrefen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.note.NoteDetailCommentAdapter;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.db.model.T_CommentTemporary;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.module.common.db.CommentDbHelper;
import com.welrefen.app.module.note.activity.NoteAllCommentActivity;
import com.welrefen.app.module.note.activity.NoteCommentDetailActivity;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.tryout.contract.TryoutReportDetailContract;
import com.welrefen.app.module.tryout.presenter.TryoutReportDetailPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.CommentDialogFragment;
import com.welrefen.app.view.tryout.TryoutReportDetailHeaderLayout;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TryoutReportDetailActivity extends BaseMvpActivity<TryoutReportDetailPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        TryoutReportDetailContract.View,
        CommentDialogFragment.OnPopupClickListener,
        TryoutReportDetailHeaderLayout.OnNoteItemChildClickListener {

    private static final int SOURCE_SUPPORT = 1; // 来源点赞
    /**
     * SOURCE_COMMENT is also passed as the source argument when opening NoteAllCommentActivity.
     */
    private static final int SOURCE_COMMENT = 2; // 来源评论

    @BindView(R.id.comment_layout)
    LinearLayout mCommentLayout;     // 评论容器
    @BindView(R.id.note_comment_count)
    TextView mCommentCount;      // 评论数
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private String reportId;  // 报告id
    private TryoutReportDetailHeaderLayout headerLayout;
    private NoteDetailCommentAdapter commentAdapter;
    private CommentDialogFragment commentDialog;  // 评论对话框
    /**
     * Read only while pendingRefresh is true, to choose between the like-count event and the
     * comment-count event.
     */
    private int commentSource;       // 刷新来源（点赞、评论）
    /**
     * Set just before a reload and cleared in the next setData, so each like or comment posts its
     * count event exactly once.
     */
    private boolean pendingRefresh = false; // 数据刷新后是否需要发送点赞或评论数量事件

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tryout_report_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // start() is where this extra is put; the same id is used for every load, comparison and
        // draft key below.
        this.reportId = getIntent().getStringExtra("report_id");

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        headerLayout = new TryoutReportDetailHeaderLayout(mContext);
        headerLayout.setOnNoteItemChildClickListener(this);

        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.windowBackground)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_dp))
                .build());

        // The adapter starts without data. setHeaderAndEmpty(true) lets the header and the empty
        // view show together, so the report stays visible when it has no comments.
        this.commentAdapter = new NoteDetailCommentAdapter(null);
        commentAdapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, commentAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getData(reportId);
    }

    @Override
    protected void initListeners() {
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is an index into the adapter's data, not counting the header, and it is
                // passed on to the comment detail screen.
                NoteCommentItemBean commentItemBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (commentItemBean != null) {
                    NoteCommentDetailActivity.start(mContext, commentItemBean.id, reportId, position);
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentItemBean commentItemBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (commentItemBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.support_btn:
                        // is_support == 1 marks a comment the user has already liked, so no
                        // request is sent for it.
                        if (commentItemBean.is_support == 1) {
                            showToast(R.string.has_been_praised);
                        } else {
                            // Login here is read from the "login_state" preference, while the
                            // report like uses isLogin() and the comment button checks "user_id".
                            boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                            if (!isLogin) {
                                openActivity(LoginActivity.class);
                            } else {
                                // The row position is passed through so supportSuccess can update
                                // that comment in place instead of reloading.
                                mPresenter.addSupport(commentItemBean.id, CommentType.COMMENT, position, null);
                            }
                        }
                        break;
                    case R.id.see_all_comment:
                        // 查看全部评论
                        NoteAllCommentActivity.start(mContext, reportId, SOURCE_COMMENT);
                        break;
                    case R.id.avatar:
                        UserCenterActivity.start(mContext, commentItemBean.uid);
                        break;
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void setData(NoteDetailBean responseBean) {
        // Without notes_info the report cannot be shown, so the comment bar is hidden and the
        // deleted-report empty layout replaces the list.
        if (responseBean == null || responseBean.notes_info == null) {
            showEmptyView();
            return;
        }

        mCommentLayout.setVisibility(View.VISIBLE);

        // The header is added only on the first successful load. Later reloads rebind the same
        // header rather than stacking copies.
        if (commentAdapter.getHeaderLayoutCount() == 0) {
            commentAdapter.addHeaderView(headerLayout);
        }
        headerLayout.setData(responseBean);
        // Example: a like on the report makes supportSuccess set commentSource to SOURCE_SUPPORT
        // and reload. This branch then posts action 1 with notes_info.support and clears the flag,
        // so plain refreshes post nothing.
        if (pendingRefresh) {
            pendingRefresh = false;
            switch (commentSource) {
                case SOURCE_SUPPORT:
                    RxBus.getDefault().post(new RxNoteEvent(1, 6, true, reportId, responseBean.notes_info.support, 2));
                    break;
                case SOURCE_COMMENT:
                    RxBus.getDefault().post(new RxNoteEvent(3, 6, true, reportId, responseBean.notes_info.comment, 2));
                    break;
            }
        }
        // Every successful load posts the view count. A views value that is not numeric throws
        // NumberFormatException here, before the comment list is updated.
        RxBus.getDefault().post(new RxNoteEvent(0, 6, true, reportId, null, Integer.parseInt(responseBean.notes_info.views), 2));

        if (responseBean.comment_list != null) {
            int commentCount = responseBean.comment_list.totalNumber;
            // The counter shows only for a positive total. When comment_list is null, the counter
            // keeps its previous state.
            mCommentCount.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
            if (commentCount > 0) {
                mCommentCount.setText(String.valueOf(commentCount));
            }
        }

        // 拼接评论数据
        List<NoteCommentItemBean> comments = new ArrayList<>();
        // Hot comments are added only when there is at least one regular comment; otherwise the
        // no-comment layout is shown.
        if (responseBean.comment_list != null && responseBean.comment_list.list != null && responseBean.comment_list.list.size() > 0) {
            // 热门评论
            if (responseBean.hot_comment_list != null && responseBean.hot_comment_list.list != null && responseBean.hot_comment_list.list.size() > 0) {
                int size = responseBean.hot_comment_list.list.size();
                NoteCommentItemBean hotComment;
                for (int i = 0; i < size; i++) {
                    hotComment = responseBean.hot_comment_list.list.get(i);
                    // type 1 marks a hot comment. index, isStart and isEnd mark where each section
                    // begins and ends, and a section of one item gets both flags.
                    hotComment.type = 1;
                    hotComment.index = i;
                    if (i == 0) {
                        hotComment.isStart = true;
                    }
                    if (i == size - 1) {
                        hotComment.isEnd = true;
                    }
                    comments.add(hotComment);
                }
            }
            // 最多显示5条评论
            int size = responseBean.comment_list.list.size();
            // Example: 8 regular comments give rows 0 to 4, with isStart on index 0 and isEnd on
            // index 4.
            if (size > 5) {
                size = 5;
            }
            NoteCommentItemBean defaultComment;
            for (int i = 0; i < size; i++) {
                defaultComment = responseBean.comment_list.list.get(i);
                defaultComment.index = i;
                if (i == 0) {
                    defaultComment.isStart = true;
                }
                if (i == size - 1) {
                    defaultComment.isEnd = true;
                }
                comments.add(defaultComment);
            }
        }else{
            // The data is cleared here and then replaced by the empty list below, so the
            // no-comment layout shows under the header.
            commentAdapter.getData().clear();
            commentAdapter.setEmptyView(R.layout.layout_note_comment_no_data, (ViewGroup) mRecyclerView.getParent());
        }
        // Each load replaces the whole comment list rather than appending to it.
        commentAdapter.setNewData(comments);
    }

    private void showEmptyView() {
        mCommentLayout.setVisibility(View.GONE);
        commentAdapter.setEmptyView(R.layout.layout_no_data_tryout_delete, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void showError(int errorType, String msg) {
        ToastUtils.showToast(msg);
        // A header count of zero means no load has succeeded yet. After content has been shown, an
        // error only shows a toast and keeps that content.
        if (commentAdapter.getHeaderLayoutCount() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void showProgress() {
        // The checks change the spinner only when its state differs, so a pull the user already
        // started is left as it is.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(reportId);
    }

    /**
     * 页面启动
     *
     * @param context  上下文
     * @param reportId id
     */
    public static void start(Context context, String reportId) {
        Intent starter = new Intent(context, TryoutReportDetailActivity.class);
        starter.putExtra("report_id", reportId);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared draft key is cleared when the screen closes; drafts are kept only through the
        // database that onDismiss writes.
        SpUtil.getInstance().remove("key_comment_info");
    }

    @Override
    protected void onResume() {
        super.onResume();
        dismissLoadingProgressDialog();
    }

    @Override
    public void onPraiseClick(TryoutReportDetailHeaderLayout parent, String noteId) {
        // The header's bean is null before the first successful setData, so a like tapped then
        // does nothing.
        NoteItemBean noteItemBean = parent.getNoteItemBean();
        if (noteItemBean != null) {
            if (noteItemBean.is_support == 1) {
                ToastUtils.showToast(R.string.has_been_praised);
            } else {
                if (isLogin()) {
                    // A position of -1 tells supportSuccess that the like was for the report, not
                    // a comment row.
                    mPresenter.addSupport(noteId, CommentType.TRYOUT_REPORT, -1, null);
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        }
    }

    @Override
    public void onFollowClick(TryoutReportDetailHeaderLayout parent, String authorId) {
        // This always requests a follow. followSuccess posts action 2 with the result, and
        // handleNoteEvent uses that to update the header's follow state.
        mPresenter.addFollow(authorId, true);
    }

    /* 以下都是Presenter层通知刷新回调 */
    @Override
    public void commentSuccess(EmptyBean responseBean) {
        // The flags are set before the reload, so the new comment count is posted. The draft key
        // is removed before the dialog is dismissed, so a following onDismiss finds it empty and
        // deletes the stored draft.
        pendingRefresh = true;
        commentSource = SOURCE_COMMENT;
        mPresenter.getData(reportId);
        SpUtil.getInstance().remove("key_comment_info");
        onCancel();
    }

    @Override
    public void followSuccess(EmptyBean responseBean, boolean isFollow) {
        RxBus.getDefault().post(new RxNoteEvent(2, 6, isFollow, responseBean.id, -1));
    }

    @Override
    public void supportSuccess(EmptyBean emptyBean, int commentPosition, TryoutReportDetailHeaderLayout payLoad) {
        // A comment row is updated in memory. The header count is added because notifyItemChanged
        // takes adapter positions, for example data index 2 with one header becomes position 3.
        if (commentPosition > -1) {
            NoteCommentItemBean commentItemBean = commentAdapter.getData().get(commentPosition);
            if (commentItemBean != null) {
                commentItemBean.is_support = 1;
                commentItemBean.support++;
                commentAdapter.notifyItemChanged(commentAdapter.getHeaderLayoutCount() + commentPosition);
            }
        } else {
            pendingRefresh = true;
            commentSource = SOURCE_SUPPORT;
            mPresenter.getData(reportId);
        }
    }

    /* 接收RxBus消息 */
    @Override
    public void onNoteEvent(RxNoteEvent event) {
        handleNoteEvent(event);
    }

    private void handleNoteEvent(RxNoteEvent event) {
        int actionType = event.actionType;
        // Action 2 events that match the header author's uid update the follow button. Action 2
        // events for other users fall into the switch, which has no case for them, so they are
        // ignored.
        if (actionType == 2 && headerLayout.getNoteItemBean() != null && event.id.equals(headerLayout.getNoteItemBean().uid)) {
            headerLayout.setFollowState(event.isAdd);
        } else {
            switch (actionType) {
                case 1:
                case 4:
                    // Actions 1 and 4 match on event.id and reload without posting a count.
                    if (event.id.equals(reportId)) {
                        mPresenter.getData(reportId);
                    }
                    break;
                case 3:
                case 6:
                    if (event.id.equals(reportId)) {
                        // A comment event from another screen also makes this screen post the
                        // comment count after reloading.
                        pendingRefresh = true;
                        commentSource = SOURCE_COMMENT;
                        mPresenter.getData(reportId);
                    }
                    break;
                case 5:
                case 7:
                case 8:
                    // Actions 5, 7 and 8 are matched on extraId, not id.
                    if (reportId.equals(event.extraId)) {
                        mPresenter.getData(reportId);
                    }
                    break;
            }
        }
    }
    /* 结束接收消息 */

    @OnClick({R.id.note_comment_view, R.id.note_comment_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.note_comment_view:
                // 点击全部评论
                NoteAllCommentActivity.start(mContext, reportId, SOURCE_COMMENT);
                break;
            case R.id.note_comment_edit:
                // 点击发表评论
                String uid = SpUtil.getInstance().getString("user_id", null);
                // A stored "user_id" counts as logged in for writing a comment.
                if (uid != null) {
                    showCommentDialog();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 显示评论对话框
     */
    private void showCommentDialog() {
        // The window is dimmed while the dialog is open, and onDismiss restores full opacity.
        backgroundAlpha(0.5f);
        commentDialog = new CommentDialogFragment();
        commentDialog.setOnPopupClickListener(this);
        Bundle bundle = new Bundle();
        // Drafts are keyed by type 3 and the report id, the same key onDismiss saves and deletes
        // under, so a reopened dialog starts with the last draft.
        T_CommentTemporary lastedComment = CommentDbHelper.getInstance().getLastedCommentByTypeAndId(3, reportId);
        bundle.putString("content", lastedComment == null ? null : lastedComment.getComment());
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
        backgroundAlpha(1f);
        // A non-empty draft key is saved to the database and then cleared. An empty one deletes
        // every stored draft for this report, for example after a successful send.
        String content = SpUtil.getInstance().getString("key_comment_info", "");
        if (TextUtils.isEmpty(content)) {
            CommentDbHelper.getInstance().deleteAllCommentByTypeAndId(3, reportId);
        } else {
            CommentDbHelper.getInstance().saveCommentToDb(content, reportId, 3);
            SpUtil.getInstance().remove("key_comment_info");
        }
    }

    @Override
    public void onSend(String content, String uid) {
        // The text sent is read from the shared draft key, not from the content argument.
        String param = SpUtil.getInstance().getString("key_comment_info", "");

        if (param == null || param.equals("")) {
            showToast(R.string.comment_content_is_empty);
            return;
        }

        // 判断长度
        long length = AppUtils.calculateLength(param);
        // Text longer than 300 by AppUtils.calculateLength only shows a toast, and no request is
        // made.
        if (length > 300) {
            showToast(R.string.comment_content_length);
            return;
        }

        mPresenter.addComment(reportId, param);
    }
}
