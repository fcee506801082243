/*
 * Shows one comment as a list header, with its replies as rows below, and lets the user reply to
 * it, delete it, and praise it. loadComments fetches a page in one of three modes: 0 is the first
 * load or a reload after posting, 1 is pull-to-refresh and 2 is load-more. handleLoadSuccess
 * branches on the mode, and mode 0 goes through bindCommentDetail. Posting, deleting and praising
 * each call ApiManager, patch the local list or header on success, and post a NoteEvent on
 * EventBus carrying the caller's list position. Draft text moves between CommentDialogFragment and
 * this screen through the SpUtil key "key_comment_info" and is saved in CommentDbHelper under
 * targetCommentId, so that field must be set before showCommentDialog runs.
 */
package com.welrefen.app.activity.note;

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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.note.NoteCommentDetailAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.db.model.T_CommentTemporary;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.event.NoteEvent;
import com.welrefen.app.model.note.NoteCommentDetailBean;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.model.note.NoteSupportBean;
import com.welrefen.app.module.common.db.CommentDbHelper;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.CommentDialogFragment;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.app.view.note.NoteCommentDetailHeaderLayout;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.model.SimpleModel;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 帖子评论详情
 */
public class CommonCommentDetailActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        CommentDialogFragment.OnPopupClickListener, NoteCommentDetailHeaderLayout.OnNoteCommentClickListener {

    /**
     * Intent extra key for the id of the comment shown here; initData reads it into commentId,
     * which every load, post and event uses.
     */
    public static final String NOTE_COMMENT_ID = "note_comment_id";

    public static final String NOTE_ID = "note_id";

    /**
     * Intent extra key for the comment's row position in the calling screen; it defaults to 0 and
     * is sent back unchanged in every NoteEvent.
     */
    public static final String NOTE_COMMENT_POSITION = "note_comment_position";

    private NoteCommentDetailAdapter adapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;

    /**
     * Position in the calling screen's list, not an adapter index; several methods below have
     * parameters of the same name that shadow it, so they reach it through
     * CommonCommentDetailActivity.this.position.
     */
    private int position;

    private LinearLayout commentLayout;

    private TextView       commentEdit;
    private CommentDialogFragment commentDialog;

    private NoteCommentDetailHeaderLayout headerLayout;
    /**
     * Kept from onCreateOptionsMenu so hideMenuItems and showMenuItems can toggle the items later;
     * while it is null, both methods do nothing.
     */
    private Menu menu;
    private String commentId;
    /**
     * Id of the reply being answered, or null when writing to the top comment; it is sent as the
     * target of addComment and is also the key for saved drafts.
     */
    private String targetCommentId;
    /**
     * Reply count from the last mode-0 load; reply deletion lowers it by one and sends it in a
     * NoteEvent.
     */
    private int    totalCount;

    /**
     * Stops bindCommentDetail from posting a NoteEvent on the first load, so events are only sent
     * when a later mode-0 reload (after a post) changes the replies.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_comment_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());
        commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        commentEdit = (TextView) commentLayout.findViewById(R.id.note_comment_edit);
    }

    @Override
    protected void initData() {
        position = getIntent().getIntExtra(NOTE_COMMENT_POSITION, 0);
        commentId = getIntentString(NOTE_COMMENT_ID);
        headerLayout = new NoteCommentDetailHeaderLayout(this);
        headerLayout.setOnNoteCommentClickListener(this);
        // The adapter starts with no data; setHeaderAndEmpty(true) lets the comment header and the
        // empty view show at the same time.
        adapter = new NoteCommentDetailAdapter(null);
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        // Mode 0 shows the blocking progress dialog and binds through bindCommentDetail.
        loadComments(commentId, 1, 0);

        ApiManager.getInstance().dmpEvent(this, "details_notes_comment");
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position indexes the adapter's data list, which excludes the header; that
                // is why later notify calls add 1 to it.
                NoteCommentItemBean commentItemBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (commentItemBean != null) {
                    String user_id = SpUtil.getInstance().getString("user_id", null);
                    if (user_id != null) {
                        // Tapping your own reply does nothing. For someone else's reply, the id is
                        // stored and the dialog opens with a "回复@nickname:" hint, which onSend
                        // later puts before the text.
                        if (!user_id.equals(commentItemBean.uid)) {
                            targetCommentId = commentItemBean.id;
                            showCommentDialog(CommentType.REPLY, "回复@" + commentItemBean.nickname + ":");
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
                NoteCommentItemBean commentItemBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (commentItemBean != null) {
                    switch (view.getId()) {
                        case R.id.avatar:
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", commentItemBean.uid);
                            openActivity(UserCenterActivity.class, bundle);
                            break;
                        case R.id.delete_btn:
                            showDeleteDialog(position, CommentType.REPLY, commentItemBean.id);
                            break;
                        case R.id.support_btn:
                            if (commentItemBean.is_support == 1) {
                                showToast(R.string.has_been_praised);
                            } else {
                                // Praise checks the "login_state" flag, while replying only checks
                                // whether a "user_id" is stored.
                                if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                                    openActivity(LoginActivity.class);
                                } else {
                                    addSupport(commentItemBean.id, CommentType.REPLY, position);
                                }
                            }
                            break;
                    }
                }
            }
        });

        commentEdit.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Mode 1 reloads page 1, replaces the rows, and stops the swipe spinner when it finishes.
        loadComments(commentId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage is set only by a successful load, so after a failed load-more the same page
        // is requested again.
        loadComments(commentId, mCurrentPage + 1, 2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_note_comment_detail, menu);
        // Items start hidden; a load whose comment uid matches the stored user_id makes them
        // visible.
        hideMenuItems();
        return true;
    }

    private void hideMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
                menu.getItem(i).setEnabled(false);
            }
        }
    }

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
        int id = item.getItemId();

        if (id == R.id.action_delete) {
            // Position -1 tells deleteComment that the top comment itself is being removed, which
            // ends with the screen closing.
            showDeleteDialog(-1, CommentType.COMMENT, commentId);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The type only selects the message text; deleteComment runs only from the positive button.
     */
    private void showDeleteDialog(final int position, final String type, final String id) {
        int contentId = R.string.note_delete_comment_content;
        if (type.equals(CommentType.REPLY)) {
            contentId = R.string.note_delete_reply_content;
        }
        new MaterialDialog.Builder(this).
                title(R.string.note_delete_title).
                content(contentId).
                positiveText(R.string.ensure).
                negativeText(R.string.cancel).
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteComment(position, type, id);
                    }
                }).build().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.note_comment_edit:
                String user_id = SpUtil.getInstance().getString("user_id", null);
                if (user_id != null) {
                    // Clearing the target sends the post to the top comment and makes the draft
                    // lookup use the null key.
                    targetCommentId = null;
                    showCommentDialog(CommentType.COMMENT, null);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    private void showCommentDialog(String type, String hint) {
        // Dims the window behind the dialog; onDismiss sets the alpha back to 1.
        backgroundAlpha(0.5f);
        commentDialog = new CommentDialogFragment();
        commentDialog.setOnPopupClickListener(this);
        Bundle bundle = new Bundle();
        // Pre-fills the dialog with the latest stored draft for the same targetCommentId, so
        // unsent text for that target comes back when the dialog reopens.
        T_CommentTemporary commentTemporary = CommentDbHelper.getInstance().getLastedCommentByTypeAndId(2, targetCommentId);
        bundle.putString("content", commentTemporary == null ? null : commentTemporary.getComment());
        bundle.putString("type", type);
        bundle.putString("hint", hint);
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
        // The dialog's current text is read from "key_comment_info". If it is empty, stored drafts
        // for this target are deleted; otherwise the text is saved as a draft and the key is
        // cleared.
        String commentInfo = SpUtil.getInstance().getString("key_comment_info", "");
        if (TextUtils.isEmpty(commentInfo)) {
            CommentDbHelper.getInstance().deleteAllCommentByTypeAndId(2, targetCommentId);
        } else {
            CommentDbHelper.getInstance().saveCommentToDb(commentInfo, targetCommentId, 2);
            SpUtil.getInstance().remove("key_comment_info");
        }
    }

    @Override
    public void onSend(String type, String hint) {
        // The text is taken from shared preferences, not from the dialog. Its length is measured
        // with AppUtils.calculateLength against Constants.COMMENT_MAX_TEXT_LENGTH, and an empty
        // value shows a toast.
        String commentContent = SpUtil.getInstance().getString("key_comment_info", "");
        if (commentContent != null && !commentContent.equals("")) {
            if (AppUtils.calculateLength(commentContent) > Constants.COMMENT_MAX_TEXT_LENGTH) {
                showToast(R.string.comment_content_length);
            } else {
                // For replies, the dialog's hint argument is prepended to the stored text. It
                // is not length-checked.
                if (type.equals(CommentType.REPLY)) {
                    commentContent = hint.concat(commentContent);
                }
                // targetCommentId is null for a top-level comment and holds the reply's id when
                // answering a reply.
                addComment(commentContent, type, targetCommentId);
            }
        } else {
            showToast(R.string.comment_content_is_empty);
        }
    }

    /**
     * Fetches one page of replies for id. The mode picks the loading indicator and how the result
     * is applied: 0 binds everything and may post events, 1 replaces the header and rows, and 2
     * appends rows.
     */
    private void loadComments(final String id, final int page, final int mode) {
        ApiManager.getInstance().loadNoteCommentDetail(this, id, page, new JsonCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only mode 0 blocks with a dialog; refresh has its own spinner and load-more uses
                // the list footer.
                if (mode == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onAfter(Object o, Exception e) {
                // Runs after both success and error, so the indicator opened in onBefore for this
                // mode is always closed.
                ApiResponse<NoteCommentDetailBean> response = (ApiResponse<NoteCommentDetailBean>) o;
                handleLoadFinish(response, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                ApiResponse<NoteCommentDetailBean> apiResponse = (ApiResponse<NoteCommentDetailBean>) o;
                handleLoadSuccess(apiResponse, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showLoadError(mode);
            }

            public void handleLoadSuccess(ApiResponse<NoteCommentDetailBean> apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    // A response with a non-success code only shows the server message and leaves
                    // the list unchanged.
                    if (apiResponse.code == ApiConstants.SUCCESS && apiResponse.data != null) {
                        mCurrentPage = page;
                        if (mode == 0) {
                            bindCommentDetail(apiResponse.data);
                        } else if (mode == 1) {
                            if (apiResponse.data.comment != null) {
                                adapter.removeAllHeaderView();
                                // A comment returned with a null id is treated as deleted: the
                                // input bar is hidden, the "deleted" empty view is shown, and the
                                // replies are skipped.
                                if (apiResponse.data.comment.id == null) {
                                    commentLayout.setVisibility(View.GONE);
                                    adapter.setEmptyView(R.layout.layout_note_comment_detail_delete_no_data, (ViewGroup) recyclerView.getParent());
                                    recyclerView.setAdapter(adapter);
                                    return;
                                }
                                headerLayout.setData(apiResponse.data.comment);
                                adapter.addHeaderView(headerLayout);
                                String user_id = SpUtil.getInstance().getString("user_id", null);
                                if (user_id != null && user_id.equals(apiResponse.data.comment.uid)) {
                                    showMenuItems();
                                }
                            }
                            if (apiResponse.data.replys != null && apiResponse.data.replys.list != null) {
                                if (apiResponse.data.replys.list.size() > 0) {
                                    adapter.setNewData(apiResponse.data.replys.list);
                                    adapter.setEnableLoadMore(true);
                                    adapter.removeAllFooterView();
                                } else {
                                    // An empty page clears the rows in place, and the empty view
                                    // set next takes their place.
                                    adapter.getData().clear();
                                    adapter.setEmptyView(R.layout.layout_note_comment_detail_no_data, (ViewGroup) recyclerView.getParent());
                                }
                                recyclerView.setAdapter(adapter);
                            }
                        } else {
                            // Mode 2 appends the new page after the rows already shown.
                            if (apiResponse.data.replys != null && apiResponse.data.replys.list != null) {
                                adapter.addData(apiResponse.data.replys.list);
                            }
                        }
                        if (apiResponse.data.replys != null) {
                            // The load-more listener is registered only when there is more than
                            // one page.
                            if (apiResponse.data.replys.totalPage > 1) {
                                adapter.setOnLoadMoreListener(CommonCommentDetailActivity.this);
                            }
                            // For example, with totalPage 3, pages 1 and 2 call loadMoreComplete
                            // so more can load, and page 3 calls loadMoreEnd to stop.
                            if (page < apiResponse.data.replys.totalPage) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        showToast(apiResponse.msg);
                    }
                } else {
                    // A null body is handled as an error, so showLoadError reacts according to the
                    // mode.
                    onError(call, response, null);
                }
            }

            public void handleLoadFinish(ApiResponse<NoteCommentDetailBean> apiResponse, Exception e) {
                if (mode == 0) {
                    dismissLoadingProgressDialog();
                } else {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Used by mode 0, which covers the first load and the reload after a successful post. Once
     * firstLoad is false, it posts a NoteEvent with the new reply total and the first reply (or
     * null) so the caller can update its row.
     */
    private void bindCommentDetail(NoteCommentDetailBean data) {
        if (data.comment != null) {
            adapter.removeAllHeaderView();
            if (data.comment.id == null) {
                commentLayout.setVisibility(View.GONE);
                adapter.setEmptyView(R.layout.layout_note_comment_detail_delete_no_data, (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(adapter);
                return;
            }
            headerLayout.setData(data.comment);
            adapter.addHeaderView(headerLayout);
            String user_id = SpUtil.getInstance().getString("user_id", null);
            if (user_id != null && user_id.equals(data.comment.uid)) {
                showMenuItems();
            }
        }
        if (data.replys != null) {
            // This total is the base that later reply deletions count down from.
            totalCount = data.replys.totalNumber;
        }
        if (data.replys != null && data.replys.list != null && data.replys.list.size() > 0) {
            if (!firstLoad) {
                NoteEvent event = new NoteEvent(2, position, data.replys.totalNumber, data.replys.list.get(0));
                event.setCommentId(commentId);
                EventBus.getDefault().post(event);
            }
            adapter.setNewData(data.replys.list);
        } else {
            adapter.setEmptyView(R.layout.layout_note_comment_detail_no_data, (ViewGroup) recyclerView.getParent());
            // An empty reply list still notifies the caller, with null as the latest reply, as
            // long as the reply block exists.
            if (!firstLoad && data.replys != null) {
                NoteEvent event = new NoteEvent(2, position, data.replys.totalNumber, null);
                event.setCommentId(commentId);
                EventBus.getDefault().post(event);
            }
        }
        recyclerView.setAdapter(adapter);
        firstLoad = false;
    }

    /**
     * Posts the text under commentId, with targetId as the replied-to id or null. On success it
     * reloads everything in mode 0 instead of inserting locally, clears the draft key and closes
     * the dialog.
     */
    private void addComment(String content, String type, String targetId) {
        ApiManager.getInstance().addComment(this, commentId, type, content, targetId, new JsonCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(Object o, Exception e) {
                ApiResponse<SimpleModel> response = (ApiResponse<SimpleModel>) o;
                handleAddFinish(response, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                ApiResponse<SimpleModel> apiResponse = (ApiResponse<SimpleModel>) o;
                handleAddSuccess(apiResponse, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (NetworkUtil.isNetworkAvailable(CommonCommentDetailActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }

            public void handleAddSuccess(ApiResponse<SimpleModel> apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    if (apiResponse.code == ApiConstants.SUCCESS) {
                        showToast(apiResponse.msg);
                        loadComments(commentId, 1, 0);
                        // The key is cleared before onCancel dismisses the dialog, so onDismiss,
                        // when it reads the key, finds it empty and deletes the stored draft for
                        // this target.
                        SpUtil.getInstance().remove("key_comment_info");
                        CommonCommentDetailActivity.this.onCancel();
                    } else {
                        showToast(apiResponse.msg);
                    }
                }
            }

            public void handleAddFinish(ApiResponse<SimpleModel> apiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * A position of -1 or more than that decides the outcome: at -1 or below the top comment was
     * deleted and the screen closes, and above -1 one reply row is removed locally.
     */
    private void deleteComment(final int position, String type, String id) {
        ApiManager.getInstance().deleteComment(this, id, type, new JsonCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(Object o, Exception e) {
                ApiResponse<SimpleModel> response = (ApiResponse<SimpleModel>) o;
                handleDeleteFinish(response, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                ApiResponse<SimpleModel> apiResponse = (ApiResponse<SimpleModel>) o;
                handleDeleteSuccess(apiResponse, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (NetworkUtil.isNetworkAvailable(CommonCommentDetailActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }

            public void handleDeleteSuccess(ApiResponse<SimpleModel> apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    if (apiResponse.code == ApiConstants.SUCCESS) {
                        showToast(apiResponse.msg);
                        if (position > -1) {
                            // For example, with 5 replies and row 2 deleted, totalCount becomes 4
                            // and the header-shifted adapter row 3 is removed.
                            totalCount -= 1;
                            if (adapter != null) {
                                adapter.getData().remove(position);
                                adapter.notifyItemRemoved(position + 1);
                            }
                            // The first remaining reply is sent as the latest one, or null when no
                            // replies remain.
                            NoteCommentItemBean latestComment = null;
                            if (adapter != null && adapter.getData().size() > 0) {
                                latestComment = adapter.getData().get(0);
                            } else {
                                adapter.setEmptyView(R.layout.layout_note_comment_detail_no_data, (ViewGroup) recyclerView.getParent());
                            }
                            NoteEvent event = new NoteEvent(2, CommonCommentDetailActivity.this.position, totalCount, latestComment);
                            event.setCommentId(commentId);
                            EventBus.getDefault().post(event);
                        } else {
                            // After the top comment is deleted, a type-4 event with the caller
                            // position and a count of -1 is posted, and then the screen closes.
                            EventBus.getDefault().post(new NoteEvent(4, CommonCommentDetailActivity.this.position, -1, null));
                            finish();
                        }
                    } else {
                        showToast(apiResponse.msg);
                    }
                }
            }

            public void handleDeleteFinish(ApiResponse<SimpleModel> apiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * Called from the header for the top comment. It uses the same praised and logged-in checks as
     * reply rows, and passes -1 so addSupport updates the header instead of a row.
     */
    @Override
    public void onPraiseClick(String id) {
        String type = CommentType.COMMENT;
        if (headerLayout != null) {
            NoteCommentItemBean commentItemBean = headerLayout.getNoteCommentItemBean();
            if (commentItemBean != null) {
                if (commentItemBean.is_support == 1) {
                    showToast(R.string.has_been_praised);
                } else {
                    if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                        openActivity(LoginActivity.class);
                    } else {
                        addSupport(id, type, -1);
                    }
                }
            }
        }
    }

    /**
     * Sends a praise for id. On success, a position above -1 updates that reply row, and -1
     * updates the header and notifies the caller.
     */
    private void addSupport(String id, String type, final int position) {
        ApiManager.getInstance().addSupport(this, id, type, new JsonCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(Object o, Exception e) {
                ApiResponse<NoteSupportBean> response = (ApiResponse<NoteSupportBean>) o;
                handleAddFinish(response, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                ApiResponse<NoteSupportBean> apiResponse = (ApiResponse<NoteSupportBean>) o;
                handleAddSuccess(apiResponse, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.note_support_error);
            }

            public void handleAddSuccess(ApiResponse<NoteSupportBean> apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    if (apiResponse.code == ApiConstants.SUCCESS) {
                        if (position > -1) {
                            // The cached model is changed directly instead of reloading: it is
                            // marked praised and its count goes up by one, and position + 1 skips
                            // the header row.
                            NoteCommentItemBean commentItemBean = adapter.getData().get(position);
                            if (commentItemBean != null) {
                                commentItemBean.is_support = 1;
                                commentItemBean.support += 1;
                                adapter.notifyItemChanged(position + 1);
                            }
                        } else {
                            if (headerLayout != null) {
                                NoteCommentItemBean commentItemBean = headerLayout.getNoteCommentItemBean();
                                if (commentItemBean != null) {
                                    commentItemBean.is_support = 1;
                                    commentItemBean.support += 1;
                                    headerLayout.setPraise(commentItemBean);
                                    // Only a header praise is reported to the caller, with the new
                                    // praise count; praising a reply changes only this screen.
                                    NoteEvent event = new NoteEvent(2, CommonCommentDetailActivity.this.position, commentItemBean.support, 1, 3);
                                    event.setCommentId(commentId);
                                    EventBus.getDefault().post(event);
                                }
                            }
                        }
                    } else {
                        showToast(apiResponse.msg);
                    }
                } else {
                    showToast(R.string.note_support_error);
                }
            }

            public void handleAddFinish(ApiResponse<NoteSupportBean> apiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any unsent text left under the shared key and cancels requests tagged with this
        // activity.
        SpUtil.getInstance().remove("key_comment_info");
        ApiManager.getInstance().cancelTag(this);
    }

    /**
     * In mode 0 the whole screen becomes the error view and the input bar is hidden. In modes 1
     * and 2 a toast is shown, and mode 2 also marks the footer as failed.
     */
    private void showLoadError(int mode) {
        if (mode == 0) {
            commentLayout.setVisibility(View.GONE);
            adapter.setEmptyView(R.layout.layout_note_comment_detail_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            showToast(R.string.response_error);
            if (mode == 2) {
                adapter.loadMoreFail();
            }
        }
    }
}
