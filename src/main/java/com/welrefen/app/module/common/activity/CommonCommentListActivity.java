/*
 * Screen that lists comments for one target id and comment type, with pull-to-refresh, paged
 * loading, liking and posting. It reads the id, type and event type from the launch intent and
 * asks the presenter to load; results come back through setData, setMoreData, supportSuccess,
 * addSuccess and showError. A comment draft lives under the preference key key_comment_info: it is
 * read from there on send, saved to the local comment table when the dialog is dismissed, and
 * removed after a successful post and when the screen is destroyed. Note events from other screens
 * about the same id trigger a reload.
 */
package com.welrefen.app.module.common.activity;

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
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.db.model.T_CommentTemporary;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.NoteActionType;
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.NoteEvent;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.module.common.contract.CommonCommentListContract;
import com.welrefen.app.module.common.db.CommentDbHelper;
import com.welrefen.app.module.common.presenter.CommonCommentListPresenter;
import com.welrefen.app.module.note.activity.NoteCommentDetailActivity;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.CommentDialogFragment;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class CommonCommentListActivity extends BaseMvpActivity<CommonCommentListPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, CommonCommentListContract.View, CommentDialogFragment.OnPopupClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.comment_layout)//评论布局
            LinearLayout mCommentLayout;
    @BindView(R.id.note_comment_edit)
    TextView mCommentEdit;
    private NoteDetailCommentAdapter mAdapter;
    /**
     * These extra keys are shared by start and initData, so changing one means changing both.
     */
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_COMMENT_TYPE = "comment_type";
    private static final String EXTRA_EVENT_TYPE = "event_type";//触发评论的事件
    private String mId;
    private String mCommentType;
    private CommentDialogFragment mCommentDialog;
    /**
     * Echoed in outgoing RxNoteEvents; it defaults to 3 when the extra is missing.
     */
    private int mEventType;//触发评论的事件

    /**
     * Launches the screen; id and commentType are used for loading and posting, and eventType is
     * echoed in outgoing events.
     */
    public static void start(Context context, String id, String commentType, int eventType) {
        Intent intent = new Intent(context, CommonCommentListActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_COMMENT_TYPE, commentType);
        intent.putExtra(EXTRA_EVENT_TYPE, eventType);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_comment_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //下拉刷新控件
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        // Starts with no data; setData supplies the first page later.
        mAdapter = new NoteDetailCommentAdapter(null);
        //加载更多
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, mAdapter);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra(EXTRA_ID);
        mCommentType = getIntent().getStringExtra(EXTRA_COMMENT_TYPE);
        mEventType = getIntent().getIntExtra(EXTRA_EVENT_TYPE, 3);

        // Requests the first page for this id and type.
        mPresenter.loadData(mId, mCommentType);
    }

    @Override
    protected void initListeners() {
        // Clicks on the comment box are throttled, so a quick double tap opens at most one dialog
        // or login screen within that window.
        addSubscribe(RxView.clicks(mCommentEdit)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            showCommentDialog();
                        } else {
                            openActivity(LoginActivity.class);
                        }
                    }
                }));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the comment id, the parent id and the list
                // position.
                NoteCommentItemBean commentItemBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (commentItemBean != null) {
                    NoteCommentDetailActivity.start(mContext, commentItemBean.id, mId, position);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentItemBean noteCommentItemBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (noteCommentItemBean != null) {
                    switch (view.getId()) {
                        case R.id.avatar:
                            UserCenterActivity.start(mContext, noteCommentItemBean.uid);
                            break;
                        case R.id.support_btn:
                            // A comment that is already liked only shows a toast; otherwise the
                            // login flag in preferences is checked before the presenter sends the
                            // like along with the current count.
                            if (noteCommentItemBean.is_support == 1) {
                                ToastUtils.showToast(R.string.has_been_praised);
                            } else if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                                openActivity(LoginActivity.class);
                            } else {
                                mPresenter.addSupport(noteCommentItemBean.id, position, CommentType.COMMENT, noteCommentItemBean.support);
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void setData(List<NoteCommentItemBean> list) {
        // A non-empty first page replaces the adapter data, and a page shorter than PAGE_COUNT
        // means nothing follows, so load-more ends at once; for example, if PAGE_COUNT is 20 and
        // 12 items arrive, loadMoreEnd is called.
        if (list != null && list.size() > 0) {
            mAdapter.setNewData(list);
            if (list.size() < Constants.PAGE_COUNT) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A null or empty result clears the old rows and shows the no-comment layout inside
            // the list's parent.
            mAdapter.getData().clear();//清空旧数据
            mAdapter.setEmptyView(R.layout.layout_note_comment_all_no_data, ((ViewGroup) mRecyclerView.getParent()));
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setMoreData(List<NoteCommentItemBean> list) {
        // Appends a following page: a full page keeps load-more going, while a short or empty one
        // ends it, so the footer stops requesting once no more data comes back.
        if (list != null && list.size() > 0) {
            mAdapter.addData(list);
            if (list.size() < Constants.PAGE_COUNT) {//没有更多
                mAdapter.loadMoreEnd();
            } else {//开启加载更多功能
                mAdapter.loadMoreComplete();
            }
        } else { //没有更多
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void supportSuccess(EmptyBean response) {
        // Uses the position carried back in the response to update that row in place, marking it
        // liked and adding one to its count, without reloading.
        NoteCommentItemBean comment = mAdapter.getData().get(response.position);
        if (comment != null) {//点赞成功
            comment.is_support = 1;
            comment.support++;
            mAdapter.notifyItemChanged(response.position);
            // Only likes on the first five rows are broadcast to other screens, with this list as
            // the source.
            if (response.position < 5) {
                RxBus.getDefault().post(new RxNoteEvent(NoteActionType.COMMENT_SUPPORT, NoteFromType.ALL_COMMENT_LIST, true, response.id, mId, mEventType));

            }
        }
    }

    @Override
    public void addSuccess(EmptyBean response) {
        ToastUtils.showToast(getString(R.string.common_comment_success));

        //重新获取评论列表
        mPresenter.loadData(mId, mCommentType);

        // Removing the draft key before onCancel means a later onDismiss finds it empty and
        // deletes the stored draft for this id.
        SpUtil.getInstance().remove("key_comment_info");
        EventBus.getDefault().post(new NoteEvent(1));
        onCancel();
        // Other screens learn of the new comment for mId through this event.
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.COMMENT, NoteFromType.ALL_COMMENT_LIST, true, mId, -1));
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        handleNoteEvent(event);
    }

    /**
     * 处理事件,更新评论列表
     */
    private void handleNoteEvent(RxNoteEvent event) {
        // Reloads only for reply, comment delete, like and reply delete events that concern this
        // list's id; all other actions are ignored.
        switch (event.actionType) {
            case NoteActionType.REPLY:
            case NoteActionType.COMMENT_DELETE:
            case NoteActionType.COMMENT_SUPPORT:
            case NoteActionType.REPLY_DELETE:
                if (!mId.equals(event.extraId)) {
                    return;
                }
                //重新获取评论列表
                mPresenter.loadData(mId, mCommentType);
                break;
        }
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        // With no rows yet, the whole list becomes an error view and the comment bar is hidden; if
        // rows exist and a page was loading, only the load-more footer shows a failure, which the
        // user can tap to retry.
        if (mAdapter.getData().size() == 0) {
            mCommentLayout.setVisibility(View.GONE);
            mAdapter.setEmptyView(R.layout.layout_common_state_error, ((ViewGroup) mRecyclerView.getParent()));
            mRecyclerView.setAdapter(mAdapter);
        } else if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The checks avoid restarting the spinner when pull-to-refresh already shows it, and they
        // skip the call when the layout field is null.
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

    // 下拉刷新事件处理
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page for this id and type.
        mPresenter.loadData(mId, mCommentType);
    }

    //打开评论窗口
    private void showCommentDialog() {
        mCommentDialog = new CommentDialogFragment();
        mCommentDialog.setOnPopupClickListener(this);
        Bundle bundle = new Bundle();
        // Restores the last draft stored for this id under type 9, the same type onDismiss writes
        // with, so an unsent comment reappears when the dialog is reopened.
        T_CommentTemporary temporary = CommentDbHelper.getInstance().getLastedCommentByTypeAndId(9, mId);
        bundle.putString("content", temporary == null ? null : temporary.getComment());
        mCommentDialog.setArguments(bundle);
        mCommentDialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void onCancel() {
        // The dialog is null until showCommentDialog first runs; addSuccess calls this method too.
        if (mCommentDialog != null) {
            mCommentDialog.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        //保存评论内容到数据库
        String content = SpUtil.getInstance().getString("key_comment_info", "");
        if (TextUtils.isEmpty(content)) {
            CommentDbHelper.getInstance().deleteAllCommentByTypeAndId(9, mId);
        } else {
            CommentDbHelper.getInstance().saveCommentToDb(content, mId, 9);
            SpUtil.getInstance().remove("key_comment_info");
        }
    }

    //发送评论
    @Override
    public void onSend(String richText, String text) {
        // The comment is sent from the preference draft, not from the richText or text arguments,
        // so that key must be filled before this runs.
        String content = SpUtil.getInstance().getString("key_comment_info", "");
        if (content == null || content.equals("")) {
            showToast(R.string.comment_content_is_empty);
            return;
        }
        /*计算评论的长度*/
        long len = AppUtils.calculateLength(content);
        // Drafts whose computed length is over 300 are rejected; a length of exactly 300 is still
        // sent.
        if (len > 300L) {
            showToast(R.string.comment_content_length);
            return;
        }
        mPresenter.addComment(mId, content);
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list reaches its end.
        mPresenter.loadMoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the key here keeps the preference draft from outliving this screen.
        SpUtil.getInstance().remove("key_comment_info");
    }
}
