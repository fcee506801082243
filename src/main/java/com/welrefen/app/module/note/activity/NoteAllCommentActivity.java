/*
 * Lists all comments of one note with pull-to-refresh and paging. Users can like a comment, open a
 * commenter's profile or a comment's detail, and write a new comment in a dialog. The note id and
 * type come from the start intent. loadNoteDetail is the single reload path: it runs on start, on
 * refresh, after a comment is added and when a matching RxNoteEvent arrives. Comment text passes
 * between the "key_comment_info" preference and CommentDbHelper, which keeps a draft per note and
 * store type. Pages hold 20 comments.
 */
package com.welrefen.app.module.note.activity;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.note.NoteDetailCommentAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.db.model.T_CommentTemporary;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.NoteActionType;
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.NoteEvent;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.module.common.db.CommentDbHelper;
import com.welrefen.app.module.note.contract.NoteAllCommentContract;
import com.welrefen.app.module.note.presenter.NoteAllCommentPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.CommentDialogFragment;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class NoteAllCommentActivity extends BaseMvpActivity<NoteAllCommentPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        NoteAllCommentContract.View, CommentDialogFragment.OnPopupClickListener {

    /**
     * Intent keys written by start and read back in initData.
     */
    public static final String ARGS_ID = "id";
    public static final String ARGS_TYPE = "type";

    private String noteId;   //笔记Id
    /**
     * Read from the intent with 1 as the default. A value of 2 makes drafts use store type 3, and
     * every other value uses store type 1. The raw value goes to loadNoteDetail and into posted
     * events.
     */
    private int commentType;  //类型, 默认 1
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.note_comment_edit)
    TextView mCommentEdit;

    private NoteDetailCommentAdapter commentAdapter;
    private CommentDialogFragment commentDialog;

    public static void start(Context context, String id, int type) {
        Intent starter = new Intent(context, NoteAllCommentActivity.class);
        starter.putExtra(ARGS_ID, id);
        starter.putExtra(ARGS_TYPE, type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_all_comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        /**初始化下拉刷新控件**/
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // Draws a divider of the shared divider colour and height between comment rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        /**初始化评论列表控件**/
        commentAdapter = new NoteDetailCommentAdapter(null);
        commentAdapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, commentAdapter);
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // An error with no rows hides the comment bar and shows the error layout. If rows are
        // already shown, the error is treated as a failed load-more and the rows are kept.
        if (commentAdapter.getData().size() == 0) {
            mCommentLayout.setVisibility(View.GONE);
            commentAdapter.setEmptyView(R.layout.layout_note_comment_detail_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(commentAdapter);
        } else {
            commentAdapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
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
    public void setNoteDetail(NoteDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        // For a deleted note, the comment bar is hidden and the deleted-note layout takes the
        // place of the list.
        if (detailBean.notes_info.id == null) { //id == null 表示已删除
            /**笔记被删除提示用户**/
            mCommentLayout.setVisibility(View.GONE);
            commentAdapter.setEmptyView(R.layout.layout_note_detail_delete_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(commentAdapter);
        } else {
            /**处理评论列表**/
            if (detailBean.comment_list == null || detailBean.comment_list.list == null || detailBean.comment_list.list.size() <= 0) {
                commentAdapter.setEmptyView(R.layout.layout_note_comment_all_no_data, (ViewGroup) mRecyclerView.getParent());
            } else {
                commentAdapter.setNewData(detailBean.comment_list.list);
                // A full page of 20 registers this activity for load-more; a shorter page passes
                // null as the listener instead.
                if (detailBean.comment_list.list.size() == 20) {
                    commentAdapter.setOnLoadMoreListener(this, mRecyclerView);
                } else {
                    commentAdapter.setOnLoadMoreListener(null, mRecyclerView);
                }
            }
            mRecyclerView.setAdapter(commentAdapter);
        }
    }

    @Override
    public void setMoreData(NoteDetailBean detailBean) {
        // For example, a follow-up page of 20 is appended and keeps paging open, 12 comments are
        // appended and end paging, and a null or empty result ends paging without change.
        if (detailBean != null && detailBean.comment_list != null && detailBean.comment_list.list != null && detailBean.comment_list.list.size() > 0) {
            commentAdapter.addData(detailBean.comment_list.list);
            if (detailBean.comment_list.list.size() < 20) {
                commentAdapter.loadMoreEnd();
            } else {
                commentAdapter.loadMoreComplete();
            }
        } else {
            commentAdapter.loadMoreEnd();
        }

    }

    @Override
    public void supportSuccess(EmptyBean emptyBean) {
        // emptyBean.position indexes the adapter rows, so it has to point at the comment the like
        // was sent for. The like is applied locally instead of reloading: is_support becomes 1 and
        // a count of 4 becomes 5.
        NoteCommentItemBean bean = (NoteCommentItemBean) commentAdapter.getData().get(emptyBean.position);
        if (bean != null) {
            bean.is_support = 1;   // set已经赞了该评论
            bean.support++;
            commentAdapter.notifyItemChanged(emptyBean.position);
            // Only likes on the first five rows (positions 0 to 4) are broadcast, carrying the
            // comment id, note id and comment type.
            if (emptyBean.position < 5) {
                RxBus.getDefault().post(new RxNoteEvent(NoteActionType.COMMENT_SUPPORT, NoteFromType.ALL_COMMENT_LIST, true, emptyBean.id, noteId, commentType));
            }
        }

    }

    @Override
    public void addSuccess(EmptyBean emptyBean) {
        ToastUtils.showToast(getString(R.string.common_comment_success));
        // Reloads the note so the new comment appears in the list.
        mPresenter.loadNoteDetail(noteId, commentType);
        /**清空输入框内容**/
        SpUtil.getInstance().remove("key_comment_info");
        /**通知评论成功**/
        EventBus.getDefault().post(new NoteEvent(1));
        // The preference is cleared before the dialog is closed. When onDismiss runs for this
        // close, it finds empty text and deletes the stored draft instead of saving the sent text
        // again.
        onCancel();
        /**通知评论已添加**/
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.COMMENT, NoteFromType.ALL_COMMENT_LIST, true, noteId, -1));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        noteId = getIntentString(ARGS_ID);
        // A missing type extra falls back to 1, which selects store type 1 for drafts.
        commentType = getIntent().getIntExtra(ARGS_TYPE, 1);
        mPresenter.loadNoteDetail(noteId, commentType);
    }

    @Override
    protected void initListeners() {
        mCommentEdit.setOnClickListener(this);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentItemBean bean = (NoteCommentItemBean) adapter.getData().get(position);
                if (bean != null) {
                    // The comment detail screen receives the comment id, the note id and the row
                    // position.
                    NoteCommentDetailActivity.start(mContext, bean.id, noteId, position);
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentItemBean bean = (NoteCommentItemBean) adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.support_btn:
                        // A comment that is already liked only gets a toast, and no request is
                        // sent.
                        if (bean.is_support == 1) {
                            showToast(R.string.has_been_praised);
                        } else {
                            /**判断用户是否登录,不登录就进入login界面**/
                            if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                                //跳转登录界面
                                openActivity(LoginActivity.class);
                            } else {
                                /**点赞需要调接口同步服务器**/
                                mPresenter.addSupport(bean.id, position, CommentType.COMMENT, bean.support);
                            }
                        }
                        break;
                    case R.id.avatar:
                        // Tapping the avatar opens the commenter's user centre by uid.
                        UserCenterActivity.start(mContext, bean.uid);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mPresenter.loadNoteDetail(noteId, commentType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.note_comment_edit:
                showCommentDialog();
                break;
        }

    }

    private void showCommentDialog() {
        /**调用添加评论的DMP统计**/
        ApiManager.getInstance().dmpEvent(this, "click_notes_comment");
        //设置背景变暗
        backgroundAlpha(0.5f);
        //点击加载评论对话框弹框
        commentDialog = new CommentDialogFragment();
        commentDialog.setOnPopupClickListener(this);
        Bundle bundle = new Bundle();
        /**读出数据库的最新缓存**/
        T_CommentTemporary commentTemporary = CommentDbHelper.getInstance().getLastedCommentByTypeAndId(commentType == 2 ? 3 : 1, noteId);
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
        /**关闭对话框时重置背景亮度**/
        backgroundAlpha(1f);
        /**保存草稿到数据库**/
        String comment = SpUtil.getInstance().getString("key_comment_info", "");
        // Empty text deletes all stored drafts for this note and store type. Non-empty text is
        // saved as a draft and then removed from the preference, so the next dialog starts from
        // the database copy.
        if (TextUtils.isEmpty(comment)) {
            CommentDbHelper.getInstance().deleteAllCommentByTypeAndId(commentType == 2 ? 3 : 1, noteId);
        } else {
            CommentDbHelper.getInstance().saveCommentToDb(comment, noteId, commentType == 2 ? 3 : 1);
            /**移除未与后台确认的评论**/
            SpUtil.getInstance().remove("key_comment_info");
        }
    }

    @Override
    public void onSend(String type, String hint) {
        // The text is read from the "key_comment_info" preference, not from the parameters.
        // Empty text is refused. Text whose AppUtils.calculateLength is over 300 is refused as
        // well.
        String commentInfo = SpUtil.getInstance().getString("key_comment_info", "");
        if (commentInfo == null || commentInfo.equals("")) {
            showToast(R.string.comment_content_is_empty);
        } else if (AppUtils.calculateLength(commentInfo) > 300L) {
            showToast(R.string.comment_content_length);
        } else {
            // The text is sent against noteId, and success comes back through addSuccess.
            mPresenter.addComment(noteId, commentInfo);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity and drops any text left in the preference;
        // drafts already in the database stay.
        ApiManager.getInstance().cancelTag(this);
        SpUtil.getInstance().remove("key_comment_info");
    }

    @Override
    public void onNoteEvent(RxNoteEvent noteEvent) {
        handleNoteEvent(noteEvent);
    }

    private void handleNoteEvent(RxNoteEvent noteEvent) {
        // REPLY, COMMENT_DELETE, COMMENT_SUPPORT and REPLY_DELETE events whose extraId equals
        // noteId cause a full reload. Events for other notes and other action types are ignored.
        switch (noteEvent.actionType) {
            case NoteActionType.REPLY:
            case NoteActionType.COMMENT_DELETE:
            case NoteActionType.COMMENT_SUPPORT:
            case NoteActionType.REPLY_DELETE:
                if (noteId.equals(noteEvent.extraId)) {
                    mPresenter.loadNoteDetail(noteId, commentType);
                }
                break;
            default:
                break;
        }
    }

}
