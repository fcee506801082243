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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aliyun.vodplayer.media.AliyunVidSts;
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
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.bean.OssTokenBean;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.module.common.db.CommentDbHelper;
import com.welrefen.app.module.note.contract.NoteDetailContract;
import com.welrefen.app.module.note.presenter.NoteDetailPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.CommentDialogFragment;
import com.welrefen.app.view.note.NoteDetailFooterLayout;
import com.welrefen.app.view.note.NoteDetailHeaderLayout;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情：帖子内容为列表头，评论为列表行（热门评论与最多 5 条最新评论），作者的上一篇帖子为列表尾；
 * extra note_id，以及来源 note_from、列表位置 note_position
 */
public class NoteDetailActivity extends BaseMvpActivity<NoteDetailPresenter> implements NoteDetailContract.View,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CommentDialogFragment.OnPopupClickListener,
        NoteDetailHeaderLayout.OnNoteItemChildClickListener, NoteDetailFooterLayout.OnNoteFooterChildClickListener {

    public static final String NOTE_ID = "note_id";
    public static final String NOTE_FROM = "note_from";
    public static final String NOTE_POSITION = "note_position";
    /**
     * 评论草稿在数据库中的类型
     */
    private static final int DRAFT_TYPE = 1;
    private static final int SOURCE_COMMENT = 1;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.image_user_head)
    ImageView mToolbarAvatar;
    @BindView(R.id.image_user_name)
    TextView mToolbarUserName;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.note_comment_count)
    TextView mCommentCount;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private String noteId;
    private NoteDetailHeaderLayout headerLayout;
    private NoteDetailFooterLayout footerLayout;
    private NoteDetailCommentAdapter commentAdapter;
    private CommentDialogFragment commentDialog;

    public static void start(Context context, String noteId) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra(NOTE_ID, noteId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        noteId = getIntentString(NOTE_ID);
        // 推送打开时帖子 id 在推送消息中
        if (getIntent().hasExtra(Constants.FROM_PUSH)) {
            PushMessageModel message = GsonConvertUtil.fromJson(getIntentString(Constants.PUSH_MESSAGE), PushMessageModel.class);
            if (message != null) {
                noteId = message.id;
            }
        }
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        headerLayout = new NoteDetailHeaderLayout(mContext);
        headerLayout.setOnNoteItemChildClickListener(this);
        footerLayout = new NoteDetailFooterLayout(mContext);
        footerLayout.setOnNoteFooterChildClickListener(this);
        commentAdapter = new NoteDetailCommentAdapter(null);
        commentAdapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, commentAdapter);
        mCommentLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mPresenter.loadNoteDetail(noteId);
    }

    @Override
    protected void initListeners() {
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentItemBean comment = (NoteCommentItemBean) adapter.getItem(position);
                if (comment != null) {
                    NoteCommentDetailActivity.start(mContext, comment.id, noteId, position);
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentItemBean comment = (NoteCommentItemBean) adapter.getItem(position);
                if (comment == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.support_btn:
                        if (comment.is_support == 1) {
                            showToast(R.string.has_been_praised);
                        } else if (!isLogin()) {
                            openActivity(LoginActivity.class);
                        } else {
                            mPresenter.addSupport(comment.id, CommentType.COMMENT, position, null);
                        }
                        break;
                    case R.id.see_all_comment:
                        NoteAllCommentActivity.start(mContext, noteId, SOURCE_COMMENT);
                        break;
                    case R.id.avatar:
                        UserCenterActivity.start(mContext, comment.uid);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mPresenter.loadNoteDetail(noteId);
    }

    @Override
    public void setNoteDetail(NoteDetailBean bean) {
        if (bean == null || bean.notes_info == null) {
            showDeletedView();
            return;
        }
        NoteItemBean note = bean.notes_info;
        mCommentLayout.setVisibility(View.VISIBLE);
        invalidateOptionsMenu();
        mToolbarTitle.setText(null);
        mToolbarUserName.setText(note.nickname);
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, new ImageLoader.Builder()
                .url(note.photo).placeHolder(R.drawable.user_ic_def_avatar).errorHolder(R.drawable.user_ic_def_avatar)
                .imgView(mToolbarAvatar).build(), getResources().getDimensionPixelSize(R.dimen.note_avatar_width) / 2);

        if (commentAdapter.getHeaderLayoutCount() == 0) {
            commentAdapter.addHeaderView(headerLayout);
        }
        headerLayout.setData(bean);
        if (bean.previous_notes != null && bean.previous_notes.list != null && !bean.previous_notes.list.isEmpty()) {
            if (commentAdapter.getFooterLayoutCount() == 0) {
                commentAdapter.addFooterView(footerLayout);
            }
            footerLayout.setData(bean.previous_notes.list);
        } else {
            commentAdapter.removeAllFooterView();
        }
        // 视频帖子取得播放凭证后播放
        if (!TextUtils.isEmpty(note.video_id)) {
            mPresenter.getVideoOssToken(note.video_id);
        }

        int commentCount = bean.comment_list == null ? 0 : bean.comment_list.totalNumber;
        mCommentCount.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
        mCommentCount.setText(String.valueOf(commentCount));
        List<NoteCommentItemBean> comments = buildComments(bean);
        if (comments.isEmpty()) {
            commentAdapter.getData().clear();
            commentAdapter.setEmptyView(R.layout.layout_note_comment_no_data, (ViewGroup) mRecyclerView.getParent());
        }
        commentAdapter.setNewData(comments);
    }

    /**
     * 热门评论（type 1）在前，之后最多 5 条最新评论；每组首条 isStart、末条 isEnd，index 为组内序号
     */
    static List<NoteCommentItemBean> buildComments(NoteDetailBean bean) {
        List<NoteCommentItemBean> comments = new ArrayList<>();
        if (bean.comment_list == null || bean.comment_list.list == null || bean.comment_list.list.isEmpty()) {
            return comments;
        }
        if (bean.hot_comment_list != null && bean.hot_comment_list.list != null) {
            List<NoteCommentItemBean> hot = bean.hot_comment_list.list;
            for (int i = 0; i < hot.size(); i++) {
                NoteCommentItemBean item = hot.get(i);
                item.type = 1;
                item.index = i;
                item.isStart = i == 0;
                item.isEnd = i == hot.size() - 1;
                comments.add(item);
            }
        }
        int size = Math.min(bean.comment_list.list.size(), 5);
        for (int i = 0; i < size; i++) {
            NoteCommentItemBean item = bean.comment_list.list.get(i);
            item.index = i;
            item.isStart = i == 0;
            item.isEnd = i == size - 1;
            comments.add(item);
        }
        return comments;
    }

    private void showDeletedView() {
        mCommentLayout.setVisibility(View.GONE);
        commentAdapter.getData().clear();
        commentAdapter.setEmptyView(R.layout.layout_no_data_tryout_delete, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(commentAdapter);
    }

    private boolean isOwnNote() {
        NoteItemBean note = headerLayout.getNoteItemBean();
        return note != null && note.uid != null && note.uid.equals(SpUtil.getInstance().getString("user_id", null));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discovery_detail, menu);
        if (isOwnNote()) {
            getMenuInflater().inflate(R.menu.menu_note_comment_detail, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NoteItemBean note = headerLayout.getNoteItemBean();
        if (item.getItemId() == R.id.action_share) {
            if (note == null || TextUtils.isEmpty(note.share_url)) {
                showToast(R.string.tip_data_error);
            } else {
                String thumb = note.pictures != null && !note.pictures.isEmpty() ? note.pictures.get(0).big : note.photo;
                ShareManager.getInstance().shareAction(this, note.share_url, note.nickname, thumb, note.content, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast(R.string.share_success);
                        ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showToast(R.string.share_fail);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showToast(R.string.share_cancel);
                    }
                });
            }
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            new MaterialDialog.Builder(mContext)
                    .content(R.string.screens_note_delete_hint)
                    .positiveText(R.string.ensure)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mPresenter.deleteNote(noteId);
                        }
                    })
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.note_comment_view:
                NoteAllCommentActivity.start(mContext, noteId, SOURCE_COMMENT);
                break;
            case R.id.note_comment_edit:
                if (isLogin()) {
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
        backgroundAlpha(0.5f);
        commentDialog = new CommentDialogFragment();
        commentDialog.setOnPopupClickListener(this);
        Bundle bundle = new Bundle();
        T_CommentTemporary draft = CommentDbHelper.getInstance().getLastedCommentByTypeAndId(DRAFT_TYPE, noteId);
        bundle.putString("content", draft == null ? null : draft.getComment());
        commentDialog.setArguments(bundle);
        commentDialog.show(getSupportFragmentManager(), "comment");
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
        String content = SpUtil.getInstance().getString("key_comment_info", "");
        if (TextUtils.isEmpty(content)) {
            CommentDbHelper.getInstance().deleteAllCommentByTypeAndId(DRAFT_TYPE, noteId);
        } else {
            CommentDbHelper.getInstance().saveCommentToDb(content, noteId, DRAFT_TYPE);
            SpUtil.getInstance().remove("key_comment_info");
        }
    }

    @Override
    public void onSend(String type, String hint) {
        String comment = SpUtil.getInstance().getString("key_comment_info", "");
        if (TextUtils.isEmpty(comment)) {
            showToast(R.string.comment_content_is_empty);
            return;
        }
        if (AppUtils.calculateLength(comment) > 300) {
            showToast(R.string.comment_content_length);
            return;
        }
        mPresenter.addComment(noteId, comment);
    }

    @Override
    public void onFollowClick(NoteDetailHeaderLayout noteDetailHeaderLayout, String uid) {
        mPresenter.addFollow(uid, true);
    }

    @Override
    public void onPraiseClick(NoteDetailHeaderLayout noteDetailHeaderLayout, String id) {
        NoteItemBean note = noteDetailHeaderLayout.getNoteItemBean();
        if (note == null) {
            return;
        }
        if (note.is_support == 1) {
            showToast(R.string.has_been_praised);
        } else if (!isLogin()) {
            openActivity(LoginActivity.class);
        } else {
            mPresenter.addSupport(id, CommentType.NOTE, -1, noteDetailHeaderLayout);
        }
    }

    @Override
    public void onPraiseClick(NoteDetailFooterLayout noteDetailFooterLayout, String id) {
        NoteItemBean note = noteDetailFooterLayout.getNoteItemBean();
        if (note == null || note.is_support == 1) {
            showToast(R.string.has_been_praised);
        } else if (!isLogin()) {
            openActivity(LoginActivity.class);
        } else {
            mPresenter.addSupport(id, CommentType.NOTE, -2, null);
        }
    }

    @Override
    public void supportSuccess(EmptyBean bean, int position, NoteDetailHeaderLayout noteHeaderLayout) {
        if (position >= 0) {
            // 评论点赞：就地更新这一行
            NoteCommentItemBean comment = commentAdapter.getItem(position);
            if (comment != null) {
                comment.is_support = 1;
                comment.support++;
                commentAdapter.notifyItemChanged(commentAdapter.getHeaderLayoutCount() + position);
            }
        } else {
            NoteItemBean note = position == -1 ? headerLayout.getNoteItemBean() : footerLayout.getNoteItemBean();
            if (note != null) {
                RxBus.getDefault().post(new RxNoteEvent(NoteActionType.ADD_SUPPORT, NoteFromType.DETAIL, true, note.id, note.support + 1));
            }
            mPresenter.loadNoteDetail(noteId);
        }
    }

    @Override
    public void commentSuccess(EmptyBean bean) {
        showToast(R.string.common_comment_success);
        SpUtil.getInstance().remove("key_comment_info");
        onCancel();
        NoteItemBean note = headerLayout.getNoteItemBean();
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.COMMENT, NoteFromType.DETAIL, true, noteId, note == null ? 1 : note.comment + 1));
        mPresenter.loadNoteDetail(noteId);
    }

    @Override
    public void deleteNoteSuccess(EmptyBean bean) {
        showToast(R.string.record_delete_success);
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.NOTE_DELETE, NoteFromType.DETAIL, true, bean.id, -1));
        finish();
    }

    @Override
    public void setOssToken(OssTokenBean bean) {
        if (bean == null || bean.tokenInfo == null || headerLayout.getAliyunVodPlayerView() == null) {
            return;
        }
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(bean.videoId);
        vidSts.setAcId(bean.tokenInfo.upKeyId);
        vidSts.setAkSceret(bean.tokenInfo.upKeySecret);
        vidSts.setSecurityToken(bean.tokenInfo.upToken);
        headerLayout.getAliyunVodPlayerView().setVidSts(vidSts);
    }

    @Override
    public void followSuccess(EmptyBean bean, boolean isFollow) {
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.FOLLOW, NoteFromType.DETAIL, isFollow, bean.id, -1));
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        NoteItemBean note = headerLayout.getNoteItemBean();
        if (event.actionType == NoteActionType.FOLLOW) {
            if (note != null && event.id != null && event.id.equals(note.uid)) {
                headerLayout.setFollowState(event.isAdd);
            }
        } else if (event.actionType == NoteActionType.REPLY || event.actionType == NoteActionType.COMMENT_SUPPORT || event.actionType == NoteActionType.REPLY_DELETE) {
            if (noteId != null && noteId.equals(event.extraId)) {
                mPresenter.loadNoteDetail(noteId);
            }
        } else if (event.actionType != NoteActionType.READ_COUNT && noteId != null && noteId.equals(event.id)) {
            if (event.actionType == NoteActionType.NOTE_DELETE) {
                finish();
            } else {
                mPresenter.loadNoteDetail(noteId);
            }
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        if (commentAdapter.getData().isEmpty() && headerLayout.getNoteItemBean() == null) {
            showDeletedView();
        }
    }

    @Override
    public void showProgress() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, true);
    }

    @Override
    public void dismissProgress() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (headerLayout.getAliyunVodPlayerView() != null) {
            headerLayout.getAliyunVodPlayerView().onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (headerLayout.getAliyunVodPlayerView() != null) {
            headerLayout.getAliyunVodPlayerView().onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (headerLayout != null && headerLayout.getAliyunVodPlayerView() != null) {
            headerLayout.getAliyunVodPlayerView().onDestroy();
        }
        SpUtil.getInstance().remove("key_comment_info");
        super.onDestroy();
    }
}
