/*
 * Abstract screen that lists the comments on one item, whose id arrives as the ARGS_ID intent
 * extra, paged 20 at a time from the URL a subclass returns from getApiUrl. loadComments serves
 * three load types: 0 is the first load, with a blocking progress dialog and a full-screen error
 * view; 1 is pull-to-refresh, which replaces the list; 2 is load-more, which appends. Rows can
 * open comment detail or a user page, and can delete or like a comment. New comments are written
 * in CommentDialogFragment: the text travels through the SpUtil key "key_comment_info", and unsent
 * drafts are stored per item in CommentDbHelper. EventBus NoteEvent messages are posted with type
 * 1 after changes, and received with types 2 and 4 to patch rows by list position.
 */
package com.welrefen.app.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.note.CommonCommentDetailActivity;
import com.welrefen.app.adapter.note.NoteDetailCommentAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiAtlasDetail;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.db.model.T_CommentTemporary;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.event.NoteEvent;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.model.note.NoteSupportBean;
import com.welrefen.app.model.user.UserBabyModel;
import com.welrefen.app.module.common.db.CommentDbHelper;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.CommentDialogFragment;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.model.SimpleModel;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity registers itself as the listener for refresh, clicks, load-more and the comment
 * popup, so each registration passes this.
 */
public abstract class BaseAllCommentActivity extends BaseToolbarActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, CommentDialogFragment.OnPopupClickListener {
    protected NoteDetailCommentAdapter mAdapter;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected LinearLayout mCommentLayout;
    protected TextView mCommentEdit;
    protected CommentDialogFragment mCommentDialog;
    /**
     * Intent extra key; its string value becomes noteId, the item whose comments are loaded and
     * commented on.
     */
    public static final String ARGS_ID = "args_id";
    private String noteId;
    /**
     * Numeric key derived in initData from getCommentType; used only to file and find drafts in
     * CommentDbHelper, while the API receives the string type.
     */
    private int commentType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_all_comments;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh calls onRefresh, which reloads page 1 as load type 1.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());

        mCommentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        // A TextView looked up inside the bottom comment bar; tapping it goes through onClick to
        // open the comment dialog.
        mCommentEdit = (TextView) mCommentLayout.findViewById(R.id.note_comment_edit);
    }

    @Override
    protected void initData() {
        // Registration lets onEvent receive NoteEvent; it is balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        noteId = getIntentString(ARGS_ID);
        // Starts with no data; the first response fills it through showComments.
        mAdapter = new NoteDetailCommentAdapter(null);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // getCommentType must not return null, since switching on a null String throws
        // NullPointerException. For example, KNOWLEDGE gives 4, and any value other than the three
        // listed gives 1.
        switch (getCommentType()) {
            case CommentType.CARTOON:
                commentType = 7;
                break;
            case CommentType.DISCOVERY:
                commentType = 6;
                break;
            case CommentType.KNOWLEDGE:
                commentType = 4;
                break;
            default:
                commentType = 1;
                break;
        }
        // First load: page 1 with load type 0, so the progress dialog shows and a failure replaces
        // the list with the error view.
        loadComments(noteId, 1, 0);
    }

    @Override
    protected void initListeners() {
        mCommentEdit.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final NoteCommentItemBean item = (NoteCommentItemBean) adapter.getData().get(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("note_id", noteId);
                    // The position is passed on so the detail screen can name this row in the
                    // NoteEvent it sends back to onEvent.
                    bundle.putInt("note_comment_position", position);
                    bundle.putString("note_comment_id", item.id);
                    openActivity(CommonCommentDetailActivity.class, bundle);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final NoteCommentItemBean item = (NoteCommentItemBean) adapter.getData().get(position);
                if (item != null) {
                    // Each tappable child view of a row is told apart by its view id.
                    switch (view.getId()) {
                        case R.id.avatar:
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", item.uid);
                            openActivity(UserCenterActivity.class, bundle);
                            break;
                        case R.id.delete_btn:
                            // Deletion asks for confirmation first; the comment's own id and
                            // CommentType.COMMENT go to the delete API.
                            showDeleteDialog(position, CommentType.COMMENT, item.id);
                            break;
                        case R.id.support_btn:
                            // is_support of 1 marks a comment this user already liked, so no
                            // request is made.
                            if (item.is_support == 1) {
                                showToast(R.string.has_been_praised);
                            } else {
                                // The login state is read from the "login_state" flag; without it
                                // the user is sent to LoginActivity and no like is sent.
                                boolean loginState = SpUtil.getInstance().getBoolean("login_state", false);
                                if (loginState) {
                                    supportComment(item.id, CommentType.COMMENT, position);
                                } else {
                                    openActivity(LoginActivity.class);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadComments(noteId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage changes only when a load succeeds, so a failed load-more asks for the same
        // page again next time.
        loadComments(noteId, mCurrentPage + 1, 2);
    }

    private void loadComments(final String noteId, final int page, final int loadType) {
        // Page and page size are sent as strings; the size of 20 must match the 20 passed to
        // getTotalPage below, or paging stops at the wrong page.
        final ApiAtlasDetail apiAtlasDetail = new ApiAtlasDetail(noteId, String.valueOf(page), String.valueOf(20));
        ApiHttpUtils.post(getApiUrl(), BaseAllCommentActivity.this, GsonConvertUtil.toJson(apiAtlasDetail), new JsonCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only the first load blocks with a dialog; refresh already shows the swipe
                // spinner and load-more shows the adapter footer.
                if (loadType == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleResponse((ApiResponse) o, call, response);
            }

            @Override
            public void onAfter(Object o, Exception e) {
                handleAfter((ApiResponse) o, e);
            }

            public void handleResponse(ApiResponse<NoteDetailBean> apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    if (apiResponse.code == ApiConstants.SUCCESS) {
                        // The page counter advances only on a success code, before the data is
                        // checked.
                        mCurrentPage = page;
                        if (loadType == 0) {
                            // The first load hands the whole bean to showComments, which also
                            // decides between the list and the empty view.
                            showComments(apiResponse.data);
                        } else if (loadType == 1) {
                            if (apiResponse.data != null && apiResponse.data.comment_list != null && apiResponse.data.comment_list.list != null) {
                                // Refresh drops the old rows, turns load-more back on and removes
                                // footers, so paging starts again from page 1.
                                mAdapter.setNewData(apiResponse.data.comment_list.list);
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.removeAllFooterView();
                            }
                        } else if (loadType == 2) {
                            if (apiResponse.data != null && apiResponse.data.comment_list != null && apiResponse.data.comment_list.list != null) {
                                // Load-more appends the new page after the existing rows.
                                mAdapter.addData(apiResponse.data.comment_list.list);
                            }
                        }
                        if (apiResponse.data != null && apiResponse.data.comment_list != null) {
                            int totalNumber = apiResponse.data.comment_list.totalNumber;
                            if (mAdapter != null) {
                                // For example, with totalNumber 45, if getTotalPage(45, 20)
                                // returns 3, pages 1 and 2 call loadMoreComplete so more can load,
                                // and page 3 calls loadMoreEnd.
                                if (page >= getTotalPage(totalNumber, 20)) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        }
                    } else {
                        // A non-success code shows the server's own message; the list is left
                        // unchanged.
                        showToast(apiResponse.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            public void handleAfter(ApiResponse<NoteDetailBean> apiResponse, Exception e) {
                // Closes whichever indicator this load type opened: the dialog for the first load,
                // otherwise the swipe spinner if it is still showing.
                if (loadType == 0) {
                    dismissLoadingProgressDialog();
                } else {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Request failures use the same per-type handling as a missing first-load body.
                showErrorState(loadType);
            }
        });
    }


    private void showComments(NoteDetailBean noteDetailBean) {
        // A success response with no data body is treated like a failed first load.
        if (noteDetailBean == null) {
            showErrorState(0);
        } else {
            if (noteDetailBean.comment_list != null && noteDetailBean.comment_list.list != null && noteDetailBean.comment_list.list.size() > 0) {
                mAdapter.setNewData(noteDetailBean.comment_list.list);
            } else {
                // The empty view is used when the comment list is missing or has no entries.
                mAdapter.setEmptyView(R.layout.layout_note_comment_all_no_data, (ViewGroup) mRecyclerView.getParent());
            }
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void showErrorState(int loadType) {
        // A failed first load hides the comment bar and shows the error layout in place of the
        // list. Refresh and load-more failures keep the current rows and only show a toast.
        if (loadType == 0) {
            mCommentLayout.setVisibility(View.GONE);
            mAdapter.setEmptyView(R.layout.layout_note_comment_detail_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(mAdapter);
        } else {
            showToast(R.string.response_error);
            if (loadType == 2) {
                // Marks the load-more footer as failed, so the list can ask for the same page
                // again.
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.note_comment_edit:
                // Here login is judged by whether a "user_id" is stored; without one the user goes
                // to LoginActivity.
                String userId = SpUtil.getInstance().getString("user_id", null);
                if (userId != null) {
                    showCommentDialog();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    private void showCommentDialog() {
        // Records the "click_notes_comment" event, then dims the window to half alpha; onDismiss
        // restores full alpha.
        ApiManager.getInstance().dmpEvent(this, "click_notes_comment");
        backgroundAlpha(0.5f);
        mCommentDialog = new CommentDialogFragment();
        mCommentDialog.setOnPopupClickListener(this);
        Bundle bundle = new Bundle();
        // Pre-fills the dialog with the newest stored draft for this comment type and item, or
        // null if there is none.
        T_CommentTemporary lastedCommentByTypeAndId = CommentDbHelper.getInstance().getLastedCommentByTypeAndId(commentType, noteId);
        bundle.putString("content", lastedCommentByTypeAndId == null ? null : lastedCommentByTypeAndId.getComment());
        mCommentDialog.setArguments(bundle);
        mCommentDialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void onCancel() {
        // The null check covers a cancel arriving before any dialog was created.
        if (mCommentDialog != null) {
            mCommentDialog.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
        // When the dialog closes, its text is read from "key_comment_info". Empty text deletes
        // every stored draft for this item; otherwise the text is saved as a draft and the key is
        // cleared so it does not carry over.
        String content = SpUtil.getInstance().getString("key_comment_info", "");
        if (TextUtils.isEmpty(content)) {
            CommentDbHelper.getInstance().deleteAllCommentByTypeAndId(commentType, noteId);
        } else {
            CommentDbHelper.getInstance().saveCommentToDb(content, noteId, commentType);
            SpUtil.getInstance().remove("key_comment_info");
        }
    }

    @Override
    public void onSend(String type, String hint) {
        // type and hint are ignored; the text to send is read from "key_comment_info".
        String content = SpUtil.getInstance().getString("key_comment_info", "");
        if (content == null || content.equals("")) {
            showToast(R.string.comment_content_is_empty);
        } else {
            // Text longer than Constants.COMMENT_MAX_TEXT_LENGTH, as measured by
            // AppUtils.calculateLength, is rejected with a toast and nothing is sent.
            if (AppUtils.calculateLength(content) > Constants.COMMENT_MAX_TEXT_LENGTH) {
                showToast(R.string.comment_content_length);
            } else {
                sendComment(content);
            }
        }
    }

    private void sendComment(final String content) {
        // The API gets the string from getCommentType, not the numeric commentType used for
        // drafts.
        ApiManager.getInstance().addComment(this, noteId, getCommentType(), content, new JsonCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(Object o, Exception e) {
                handleAfter((ApiResponse) o, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleResponse((ApiResponse) o, call, response);
            }

            public void handleAfter(ApiResponse<UserBabyModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            public void handleResponse(ApiResponse<UserBabyModel> response, Call call, Response response1) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        showToast(response.msg);
                        // After a successful post, page 1 is reloaded as a first load, so the new
                        // comment appears and the progress dialog shows again.
                        loadComments(noteId, 1, 0);
                        // The key is cleared before the dialog is closed. A dismissal that follows
                        // then finds empty text and deletes the stored draft instead of saving the
                        // sent text again.
                        SpUtil.getInstance().remove("key_comment_info");
                        EventBus.getDefault().post(new NoteEvent(1));
                        BaseAllCommentActivity.this.onCancel();
                    } else {
                        showToast(response.msg);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The failure toast depends on connectivity: a service error when online, a
                // network error when offline.
                if (NetworkUtil.isNetworkAvailable(BaseAllCommentActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }
        });

    }

    /**
     * 点赞
     */
    private void supportComment(String noteId, String type, final int position) {
        // The noteId parameter actually carries the liked comment's id, passed with
        // CommentType.COMMENT from the row click handler.
        ApiManager.getInstance().addSupport(this, noteId, type, new JsonCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(Object o, Exception e) {
                handleAfter((ApiResponse) o, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleResponse((ApiResponse) o, call, response);
            }

            public void handleAfter(ApiResponse<NoteSupportBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            public void handleResponse(ApiResponse<NoteSupportBean> response, Call call, Response response1) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        // The row is looked up again by the position captured at click time, so
                        // the list must not have shifted while the request ran.
                        NoteCommentItemBean item = (NoteCommentItemBean) mAdapter.getData().get(position);
                        if (item != null) {
                            // The like is applied locally, marking the row liked and adding one to
                            // its count, so no reload is needed.
                            item.is_support = 1;
                            item.support++;
                            mAdapter.notifyItemChanged(position);
                        }
                        // NoteEvent(1) is posted only when the liked comment is among the first
                        // five rows, positions 0 to 4.
                        if (position < 5) {
                            EventBus.getDefault().post(new NoteEvent(1));
                        }
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.note_support_error);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.note_support_error);
            }
        });
    }

    /**
     * Runs on the main thread because it changes adapter data. Only types 2 and 4 are handled;
     * other types, including the type 1 this class posts, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent event) {
        if (event.getType() == 2) {
            // 更新对应评论的点赞或回复状态
            int position = event.getPosition();
            if (mAdapter != null) {
                // event.getPosition() must be within the current data; List.get throws for an
                // out-of-range index.
                NoteCommentItemBean item = (NoteCommentItemBean) mAdapter.getData().get(position);
                if (item != null) {
                    // A positive getFrom means a like update, which copies the liked flag and the
                    // like count. Otherwise it is a reply update, which sets the reply count and
                    // replaces reply_list with at most the one comment carried by the event.
                    if (event.getFrom() > 0) {
                        item.is_support = event.getIs_support();
                        item.support = event.getCount();
                    } else {
                        item.reply = event.getCount();
                        item.reply_list.clear();
                        if (event.getNoteCommentItemBean() != null) {
                            item.reply_list.add(event.getNoteCommentItemBean());
                        }
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }
        } else if (event.getType() == 4) {
            // 移除已删除的评论
            int position = event.getPosition();
            // Removes the row named by the event; once the list is empty, the no-data layout is
            // shown.
            mAdapter.getData().remove(position);
            mAdapter.notifyItemRemoved(position);
            if (mAdapter.getData().size() == 0) {
                mAdapter.setEmptyView(R.layout.layout_note_comment_all_no_data, (ViewGroup) mRecyclerView.getParent());
                mRecyclerView.setAdapter(mAdapter);
            }
        }
    }

    private void deleteComment(final int position, String type, String noteId) {
        // The noteId parameter carries the comment's own id, and type comes from showDeleteDialog.
        ApiManager.getInstance().deleteComment(this, noteId, type, new JsonCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(Object o, Exception e) {
                handleAfter((ApiResponse) o, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleResponse((ApiResponse) o, call, response);
            }

            public void handleAfter(ApiResponse<SimpleModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }


            public void handleResponse(ApiResponse<SimpleModel> response, Call call, Response response1) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        showToast(response.msg);
                        if (mAdapter != null) {
                            // 一级评论删除评论后，先刷新item
                            mAdapter.getData().remove(position);
                            mAdapter.notifyItemRemoved(position);
                            if (mAdapter.getData().size() == 0) {
                                mAdapter.setEmptyView(R.layout.layout_note_comment_detail_no_data, (ViewGroup) mRecyclerView.getParent());
                                mRecyclerView.setAdapter(mAdapter);
                            }
                            // Posted after a local removal, so other screens can refresh their
                            // counts.
                            EventBus.getDefault().post(new NoteEvent(1));
                        }
                    } else {
                        showToast(response.msg);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (NetworkUtil.isNetworkAvailable(BaseAllCommentActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }
        });
    }

    //弹出Dialog提示
    private void showDeleteDialog(final int position, final String type, final String noteId) {
        // deleteComment runs only when the positive button is pressed; cancel just closes the
        // dialog.
        new MaterialDialog.Builder(this)
                .title(R.string.note_delete_title)
                .content(R.string.note_delete_comment_content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteComment(position, type, noteId);
                    }
                }).build().show();
    }

    /**
     * Endpoint that loadComments posts each page request to.
     */
    protected abstract String getApiUrl();

    /**
     * Type string sent with new comments and mapped to the numeric draft key in initData; it must
     * not be null.
     */
    protected abstract String getCommentType();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops onEvent calls after destroy; cancelTag(this) cancels pending
        // requests made with this activity.
        EventBus.getDefault().unregister(this);
        ApiManager.getInstance().cancelTag(this);
        // Clears any unsent text so a later comment screen cannot read it through onSend or
        // onDismiss.
        SpUtil.getInstance().remove("key_comment_info");
    }
}
