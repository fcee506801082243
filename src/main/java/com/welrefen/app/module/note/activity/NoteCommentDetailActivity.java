/*
 * Shows one note comment with its replies in a pull-to-refresh, pageable list, and lets the user
 * reply, like or delete. initData reads the comment and note ids from the intent and asks the
 * injected presenter to load the comment. The presenter answers through setData, setMoreData,
 * showError and the success callbacks, which update the adapter in place. The comment itself is
 * rendered as a reusable header view above the replies. Success callbacks post RxNoteEvent
 * messages on RxBus carrying the comment and note ids. Reply draft text moves between the
 * preference key "key_comment_info" and CommentDbHelper, stored per comment id.
 */
package com.welrefen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.note.NoteCommentDetailAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.db.model.T_CommentTemporary;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.NoteActionType;
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.note.NoteCommentDetailBean;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.module.common.db.CommentDbHelper;
import com.welrefen.app.module.note.contract.NoteCommentDetailContract;
import com.welrefen.app.module.note.presenter.NoteCommentDetailPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.CommentDialogFragment;
import com.welrefen.app.view.note.NoteCommentDetailHeaderLayout;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * Acts as its own refresh, load-more, click, dialog and header listener, so every user action and
 * presenter result ends up in a method of this class.
 */
public class NoteCommentDetailActivity extends BaseMvpActivity<NoteCommentDetailPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, NoteCommentDetailContract.View, CommentDialogFragment.OnPopupClickListener,
        NoteCommentDetailHeaderLayout.OnNoteCommentClickListener {

    /**
     * Extra keys written by start and read back in initData; callers should launch through start
     * so all three are set.
     */
    public static final String NOTE_COMMENT_ID = "note_comment_id";
    public static final String NOTE_ID = "note_id";
    public static final String NOTE_COMMENT_POSITION = "note_comment_position";

    private int commentPosition;
    private String noteId;
    private String commentId;

    private NoteCommentDetailHeaderLayout headerLayout;

    private NoteCommentDetailAdapter adapter;

    private CommentDialogFragment commentDialog;
    /**
     * Id of the reply being answered: set by a row click, reset to null before a top-level
     * comment, and passed to addComment with the parent commentId.
     */
    private String replyToId;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.note_comment_edit)
    TextView mCommentEdit;

    public NoteCommentDetailActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_comment_detail;
    }

    public static void start(Context context, String commentId, String noteId, int commentPosition) {
        Intent intent = new Intent(context, NoteCommentDetailActivity.class);
        intent.putExtra(NOTE_COMMENT_ID, commentId);
        intent.putExtra(NOTE_ID, noteId);
        intent.putExtra(NOTE_COMMENT_POSITION, commentPosition);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registers this activity as the refresh listener, so a pull gesture ends in onRefresh and
        // reloads from the first page.
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        // The adapter starts with no rows; setHeaderAndEmpty(true) keeps the comment header
        // visible while an empty or error view is shown below it.
        adapter = new NoteCommentDetailAdapter(null);
        adapter.setHeaderAndEmpty(true);
        adapter.setOnLoadMoreListener(this);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);


    }

    @Override
    protected void initData() {

        // The ids must be read before loadData, which takes commentId; later reloads, drafts and
        // events reuse these fields.
        noteId = getIntentString(NOTE_ID);
        commentPosition = getIntentInt(NOTE_COMMENT_POSITION);
        commentId = getIntentString(NOTE_COMMENT_ID);

        // One header instance is created here and kept; setData removes and re-adds it on every
        // reload instead of building a new one.
        headerLayout = new NoteCommentDetailHeaderLayout(this);
        headerLayout.setOnNoteCommentClickListener(this);

        ApiManager.getInstance().dmpEvent(this, "details_notes_comment");

        mPresenter.loadData(commentId);

    }

    @Override
    public void showError(int code, String errorMsg) {
        // With no reply rows loaded, the failure is treated as a failed first load: the input bar
        // is hidden and an error empty view replaces the list. Otherwise it is treated as a failed
        // page, and loadMoreFail lets the adapter show its retry footer.
        ToastUtils.showToast(errorMsg);

        if (adapter.getData().size() == 0) {
            mCommentLayout.setVisibility(View.GONE);
            adapter.setEmptyView(R.layout.layout_note_comment_detail_error, (ViewGroup) mRecyclerView.getParent());
            // The adapter is set again after its empty view changes, so the list is rebuilt with
            // the new view.
            mRecyclerView.setAdapter(adapter);
        } else {
            showToast(R.string.response_error);
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The check avoids calling setRefreshing(true) while the pull gesture has already started
        // the spinner.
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
    public void setData(NoteCommentDetailBean noteCommentDetailBean) {

        if (noteCommentDetailBean.comment != null) {

            adapter.removeAllHeaderView();

            if (noteCommentDetailBean.comment.id == null) {
                mCommentLayout.setVisibility(View.GONE);
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.layout_note_comment_detail_delete_no_data, (ViewGroup) mRecyclerView.getParent());
                mRecyclerView.setAdapter(adapter);
                return;
            }

            headerLayout.setData(noteCommentDetailBean.comment);
            adapter.addHeaderView(headerLayout);

            //菜单按钮
            String userId = SpUtil.getInstance().getString("user_id", null);
            if (userId != null && userId.equals(noteCommentDetailBean.comment.uid)) {
                showMenuItems();
            }
        }

        // A non-empty reply list replaces all rows; an absent or empty list only sets the "no
        // replies" empty view.
        if (noteCommentDetailBean.replys != null && noteCommentDetailBean.replys.list != null && noteCommentDetailBean.replys.list.size() > 0) {
            adapter.setNewData(noteCommentDetailBean.replys.list);
        } else {
            adapter.setEmptyView(R.layout.layout_note_comment_detail_no_data, (ViewGroup) mRecyclerView.getParent());
        }

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(NoteCommentDetailBean noteCommentDetailBean) {
        if (noteCommentDetailBean.replys != null && noteCommentDetailBean.replys.list != null && noteCommentDetailBean.replys.list.size() > 0) {
            adapter.addData(noteCommentDetailBean.replys.list);

            //设置是否加载到底
            if (noteCommentDetailBean.replys.list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void supportSuccess(EmptyBean emptyBean) {

        if (emptyBean.position > -1) {
            NoteCommentItemBean noteCommentItemBean = (NoteCommentItemBean) adapter.getData().get(emptyBean.position);
            if (noteCommentItemBean != null) {
                noteCommentItemBean.is_support = 1;
                noteCommentItemBean.support++;
                adapter.notifyItemChanged(emptyBean.position + adapter.getHeaderLayoutCount());
            }
        } else {
            if (headerLayout != null) {
                NoteCommentItemBean noteCommentItemBean = headerLayout.getNoteCommentItemBean();
                if (noteCommentItemBean != null) {
                    noteCommentItemBean.is_support = 1;
                    noteCommentItemBean.support++;
                    headerLayout.setPraise(noteCommentItemBean);

                    RxBus.getDefault().post(new RxNoteEvent(NoteActionType.COMMENT_SUPPORT, NoteFromType.COMMENT_DETAIL, true, commentId, noteId, emptyBean.count));
                }
            }
        }
    }

    @Override
    public void deleteSuccess(EmptyBean emptyBean) {
        if (emptyBean.position > -1) { //回复删除
            if (adapter != null) {
                adapter.getData().remove(emptyBean.position);
                adapter.notifyItemRemoved(emptyBean.position + adapter.getHeaderLayoutCount());

                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(R.layout.layout_note_comment_detail_no_data, (ViewGroup) mRecyclerView.getParent());
                    mRecyclerView.setAdapter(adapter);
                }
            }

            RxBus.getDefault().post(new RxNoteEvent(NoteActionType.REPLY_DELETE, NoteFromType.COMMENT_DETAIL, false, commentId, noteId, -1));
        } else { //评论删除

            RxBus.getDefault().post(new RxNoteEvent(NoteActionType.COMMENT_DELETE, NoteFromType.COMMENT_DETAIL, false, commentId, noteId, -1));

            finish();
        }
    }

    @Override
    public void addSuccess(EmptyBean emptyBean) {
        // The whole comment is reloaded so the new reply appears in server order.
        ToastUtils.showToast("回复成功!");

        mPresenter.loadData(commentId);

        // The draft key is cleared before the dialog is dismissed. onDismiss reads the same key,
        // so it finds it empty and deletes the stored draft instead of saving the text that was
        // just sent.
        SpUtil.getInstance().remove("key_comment_info");

        onCancel();

        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.REPLY, NoteFromType.COMMENT_DETAIL, true, commentId, noteId, emptyBean.count));
    }

    @Override
    protected void initListeners() {

        // A row tap from a logged-in user opens the reply dialog with an "@nickname:" prefix and
        // remembers the reply's id. Tapping one's own reply does nothing, and a logged-out user is
        // sent to login.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i is used as an index into the adapter's data list, not as a RecyclerView
                // position that includes the header.
                NoteCommentItemBean bean = (NoteCommentItemBean) adapter.getData().get(i);
                if (bean != null) {
                    String userId = SpUtil.getInstance().getString("user_id", null);
                    if (userId != null) {
                        if (!userId.equals(bean.uid)) {
                            replyToId = bean.id;

                            showCommentDialog(CommentType.REPLY, "回复@" + bean.nickname + ":");
                        }
                    } else {
                        openActivity(LoginActivity.class);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Dispatches on the tapped child view. Delete passes the row position on so
                // deleteSuccess can remove that row. Support shows a toast if the reply is already
                // liked, sends a logged-out user to login, and otherwise asks the presenter to
                // like it, passing the row position.
                NoteCommentItemBean notecommentItemBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (notecommentItemBean != null) {
                    switch (view.getId()) {
                        case R.id.avatar:
                            UserCenterActivity.start(mContext, notecommentItemBean.uid);
                            break;
                        case R.id.delete_btn:
                            showDeleteDialog(position, CommentType.REPLY, notecommentItemBean.id);
                            break;
                        case R.id.support_btn:
                            if (notecommentItemBean.is_support == 1) {
                                showToast(R.string.has_been_praised);
                            } else {
                                if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                                    openActivity(LoginActivity.class);
                                } else {
                                    mPresenter.addSupport(notecommentItemBean.id, position, CommentType.REPLY, notecommentItemBean.reply);
                                }
                            }
                            break;
                    }
                }
            }
        });

        // Only the comment input bar is routed to onClick here; the header reports through
        // OnNoteCommentClickListener instead.
        mCommentEdit.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData(commentId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging state lives in the presenter; the activity only asks for the next page.
        mPresenter.loadMoreData();
    }

    private Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so setData can reveal the items later. They are inflated hidden and
        // stay hidden until ownership is confirmed.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_note_comment_detail, menu);
        hideMenuItems();
        return true;
    }

    //菜单按钮全部隐藏
    private void hideMenuItems() {
        // The null check covers setData arriving before onCreateOptionsMenu has run.
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
                menu.getItem(i).setEnabled(false);
            }
        }
    }

    //菜单按钮全部显示
    private void showMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_delete:
                // Passes position -1 with the screen's own commentId, which sends deleteSuccess
                // down its finish-the-screen branch.
                showDeleteDialog(-1, CommentType.COMMENT, commentId);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    //显示删除的Dialog
    private void showDeleteDialog(final int position, final String type, final String id) {

        int contentResId;
        // Only REPLY gets the reply wording; any other type gets the comment wording.
        if (type.equals(CommentType.REPLY)) {
            contentResId = R.string.note_delete_reply_content;
        } else {
            contentResId = R.string.note_delete_comment_content;
        }

        new MaterialDialog.Builder(this)
                .title(R.string.note_delete_title)
                .content(contentResId)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Deletion is requested only on the positive button. The final parameters
                        // are captured so the callback deletes the item chosen when the dialog
                        // opened.
                        mPresenter.deleteComment(id, type, position);
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.note_comment_edit:
                if (isLogin()) {
                    // replyToId is cleared so a top-level comment is not sent as an answer to the
                    // last reply tapped.
                    replyToId = null;
                    showCommentDialog(CommentType.COMMENT, null);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Each call builds a new dialog, dims the window (restored in onDismiss), and prefills it with
     * the latest draft stored for this comment id. The draft is keyed by the comment only, so
     * reply and comment modes share it. The hint prefix is null for top-level comments.
     */
    private void showCommentDialog(String type, String prefix) {
        backgroundAlpha(0.5f);
        commentDialog = new CommentDialogFragment();
        commentDialog.setOnPopupClickListener(this);

        Bundle bundle = new Bundle();
        T_CommentTemporary comment = CommentDbHelper.getInstance().getLastedCommentByTypeAndId(2, commentId);
        bundle.putString("content", comment == null ? null : comment.getComment());
        bundle.putString("type", type);
        bundle.putString("hint", prefix);

        commentDialog.setArguments(bundle);
        commentDialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void onCancel() {
        // commentDialog is null until showCommentDialog has run once, so cancelling before then
        // does nothing.
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dim set in showCommentDialog. Then text left under "key_comment_info" is
        // moved into the database as this comment's draft and the key is removed; an empty value
        // deletes any stored draft instead.
        backgroundAlpha(1f);

        String saveContent = SpUtil.getInstance().getString("key_comment_info", "");
        if (TextUtils.isEmpty(saveContent)) {
            CommentDbHelper.getInstance().deleteAllCommentByTypeAndId(2, commentId);
        } else {
            CommentDbHelper.getInstance().saveCommentToDb(saveContent, commentId, 2);
            SpUtil.getInstance().remove("key_comment_info");
        }
    }

    //发送评论和回复
    @Override
    public void onSend(String type, String prefix) {
        // Validates the text held in "key_comment_info" before sending. Empty text and text over
        // 300 by AppUtils.calculateLength each show a toast and send nothing.
        String comment = SpUtil.getInstance().getString("key_comment_info", "");
        if (comment == null || comment.equals("")) {
            showToast(R.string.comment_content_is_empty);
            return;
        }

        if (AppUtils.calculateLength(comment) > 300L) {
            showToast(R.string.comment_content_length);
            return;
        }

        if (type.equals(CommentType.REPLY)) {
            // For replies the prefix built on row click is prepended, so text "ok" becomes
            // "@nickname:ok" after the reply marker. Top-level comments skip this step, which
            // matters because their prefix is null.
            comment = prefix.concat(comment);
        }

        mPresenter.addComment(comment, type, commentId, replyToId);
    }

    @Override
    public void onPraiseClick(String notecommentId) {
        // Handles likes on the header comment only; the -1 position tells supportSuccess to update
        // the header rather than a row.
        if (headerLayout == null) return;
        NoteCommentItemBean noteCommentItemBean = headerLayout.getNoteCommentItemBean();
        if (noteCommentItemBean == null) return;

        if (noteCommentItemBean.is_support == 1) {
            showToast(R.string.has_been_praised);
        } else {
            if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                openActivity(LoginActivity.class);
            } else {
                mPresenter.addSupport(notecommentId, -1, CommentType.COMMENT, noteCommentItemBean.support);//传-1表示更新顶部
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any unsent draft text and cancels requests tagged with this activity, so no
        // response arrives after the screen is gone.
        SpUtil.getInstance().remove("key_comment_info");
        ApiManager.getInstance().cancelTag(this);
    }
}
