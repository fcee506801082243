/*
 * Shows a user's profile header and a paged list of that user's notes, for either the logged-in
 * user or another user picked by nickname or user id from the launching intent. initData chooses
 * the target and asks the presenter for the first page, and the presenter answers through setData,
 * setMoreData, followSuccess, supportSuccess and showError, which fill the header and the adapter.
 * targetUser and searchType are shared state: bindUserInfo overwrites them with the returned uid,
 * so later refreshes, follow requests and event matching use the id even after a nickname lookup.
 * Note events from the bus patch or remove list items in place, and the app bar offset switches
 * swipe-to-refresh and the back arrows.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.user.UserInfoActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.bean.note.NoteSquareItemBean;
import com.welrefen.app.model.bean.user.UserCenterIndexBean;
import com.welrefen.app.model.bean.user.UserStateInfoBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.note.NoteUserInfoBean;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.note.activity.NotePublishActivity;
import com.welrefen.app.module.note.event.NoteShareNotify;
import com.welrefen.app.module.note.widget.NotePublishDialog;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.adapter.UserNoteAdapter;
import com.welrefen.app.module.user.contract.UserCenterContract;
import com.welrefen.app.module.user.fragment.UserAttentionFragment;
import com.welrefen.app.module.user.presenter.UserCenterPresenter;
import com.welrefen.app.util.AppBarStateChangeListener;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class UserCenterActivity extends BaseMvpActivity<UserCenterPresenter>
        implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NotePublishDialog.OnPopupClickListener, UserCenterContract.View {
    public static final int ERROR_SEARCH_USER = -100;
    /**
     * Intent extra key read by initData; when present it wins over a "user_id" extra.
     */
    public static final String NICKNAME = "nickname";
    /**
     * The two values of searchType, passed to the presenter with targetUser so it can tell whether
     * targetUser holds a nickname or a user id.
     */
    public static final int TYPE_NICKNAME = 1;
    public static final int TYPE_USER_ID = 2;
    @BindView(R.id.user_avatar)
    ImageView mAvatar;
    @BindView(R.id.user_fans_count)
    TextView mFansCount;
    @BindView(R.id.user_follow_count)
    TextView mFollowCount;
    @BindView(R.id.grade_name)
    TextView mGradeName;
    @BindView(R.id.white_arrow)
    LinearLayout mLayoutBack;
    @BindView(R.id.layout_user_attention)
    LinearLayout mLayoutUserAttention;
    @BindView(R.id.user_name)
    TextView mNickname;
    @BindView(R.id.user_notes_count)
    TextView mNotesCount;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.user_signature)
    TextView mSignature;
    @BindView(R.id.user_support_count)
    TextView mSupportCount;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.cb_user_attention)
    CheckBox mUserAttentionCb;
    @BindView(R.id.user_image)
    ImageView mUserImage;
    @BindView(R.id.user_state)
    TextView mUserState;
    /**
     * Corner radius in pixels for the avatar, computed once in initViews from 32dp.
     */
    private int avatarRadius;
    /**
     * Header inflated in initViews but attached to the adapter only when the page shows the
     * logged-in user; clicking it opens the publish dialog.
     */
    private LinearLayout headerView;
    private UserNoteAdapter noteAdapter;
    /**
     * Created lazily on the first header click and reused for every later click.
     */
    private NotePublishDialog publishDialog;
    /**
     * Set from the intent in initData, then forced back to TYPE_USER_ID once bindUserInfo has a
     * uid.
     */
    private int searchType = TYPE_USER_ID;
    /**
     * Nickname or user id of the profile being shown; null when the intent has no extra and no
     * login id is stored.
     */
    private String targetUser;

    /**
     * Passing no id leaves the intent without extras, so initData falls back to the stored login
     * id and shows the caller's own page.
     */
    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        // A null userId adds no extra at all, so initData's hasExtra check does not see an empty
        // key.
        if (userId != null) {
            intent.putExtra("user_id", userId);
        }
        context.startActivity(intent);
    }

    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * The header is only inflated here; initData decides whether to attach it.
     * setHeaderAndEmpty(true) lets the header stay visible while an empty view is shown. The
     * toolbar title and back button start hidden because the app bar starts expanded and shows its
     * own arrow.
     */
    protected void initViews(Bundle savedInstanceState) {
        SwipeRefreshHelper.init(this.mSwipeRefreshLayout, this);
        this.mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.transparent).size(getResources().getDimensionPixelSize(R.dimen.divider_height_video)).showLastDivider().build());
        this.noteAdapter = new UserNoteAdapter(null);
        this.noteAdapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(this.mContext, this.mRecyclerView, this.noteAdapter);
        this.headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.header_note_index, (ViewGroup) this.mRecyclerView.getParent(), false);
        showBack(false);
        this.mActionBarHelper.setTitle(null);
        this.avatarRadius = DisplayUtil.dip2px(this.mContext, 32.0f);
    }

    /**
     * Picks the target in priority order: nickname extra, then user_id extra, then the stored
     * login id. The page counts as the user's own only when targetUser equals the stored id, so a
     * nickname lookup never gets the publish header here even for the user's own nickname. The
     * first page request uses the values settled above.
     */
    protected void initData() {
        String userId = SpUtil.getInstance().getString("user_id", null);
        if (getIntent().hasExtra(NICKNAME)) {
            this.targetUser = getIntentString(NICKNAME);
            this.searchType = TYPE_NICKNAME;
        } else if (getIntent().hasExtra("user_id")) {
            this.targetUser = getIntentString("user_id");
            this.searchType = TYPE_USER_ID;
        } else {
            this.targetUser = userId;
            this.searchType = TYPE_USER_ID;
        }
        // Example: stored id "a1" with a user_id extra "a1" attaches the header and hides the
        // follow button; extra "b2", or no stored id at all, strips every header.
        if (this.targetUser == null || !this.targetUser.equals(userId)) {
            this.noteAdapter.removeAllHeaderView();
        } else {
            this.noteAdapter.addHeaderView(this.headerView);
            this.mLayoutUserAttention.setVisibility(View.INVISIBLE);
        }
        this.mPresenter.getUserNotes(this.searchType, this.targetUser);
        ApiManager.getInstance().dmpEvent(this, "notes_to_personal");
    }

    protected void initListeners() {
        this.headerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean isUploadError = SpUtil.getInstance().getBoolean("key_note_upload_state", false);
                long lastTime = SpUtil.getInstance().getLong("key_note_upload_time", 0);
                long currentTime = System.currentTimeMillis();
                // Publishing is blocked for three minutes while an upload is pending
                if (!isUploadError || currentTime - lastTime >= 1000 * 180) {
                    if (UserCenterActivity.this.publishDialog == null) {
                        UserCenterActivity.this.publishDialog = new NotePublishDialog(UserCenterActivity.this);
                        UserCenterActivity.this.publishDialog.setOnPopupClickListener(UserCenterActivity.this);
                    }
                    // Skips show() when the dialog is already open, so repeated taps do not reopen
                    // it.
                    if (!UserCenterActivity.this.publishDialog.isShowing()) {
                        UserCenterActivity.this.publishDialog.show();
                        return;
                    }
                    return;
                }
                UserCenterActivity.this.showToast(UserCenterActivity.this.getString(R.string.upload_note_state_hint));
            }
        });
        this.noteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes getData() with the listener's position, so it relies on the adapter
                // reporting positions relative to its data list rather than counting the header.
                NoteItemBean note = (NoteItemBean) ((NoteSquareItemBean) UserCenterActivity.this.noteAdapter.getData().get(position)).data;
                if (note != null) {
                    NoteDetailActivity.start(UserCenterActivity.this.mContext, note.id);
                }
            }
        });
        this.noteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteItemBean note = (NoteItemBean) ((NoteSquareItemBean) UserCenterActivity.this.noteAdapter.getData().get(position)).data;
                if (note != null) {
                    // Only the praise child view is handled; clicks on any other child are
                    // ignored.
                    switch (view.getId()) {
                        case R.id.praise:
                            if (UserCenterActivity.this.isLogin()) {
                                // An already-supported note only gets a toast; otherwise the
                                // presenter receives the note id together with its current support
                                // count.
                                if (note.is_support == 1) {
                                    ToastUtils.showToast(R.string.has_been_praised);
                                    return;
                                } else {
                                    UserCenterActivity.this.mPresenter.addSupport(note.id, note.support, CommentType.NOTE);
                                    return;
                                }
                            } else {
                                // A logged-out user is sent to the login screen and no request is
                                // made.
                                UserCenterActivity.this.openActivity(LoginActivity.class);
                                return;
                            }
                        default:
                            return;
                    }
                }
            }
        });
        if (this.mAppBarLayout != null) {
            // The toolbar title appears only while fully collapsed; for another user's page
            // getTitle() returns the nickname set in bindUserInfo.
            this.mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (UserCenterActivity.this.mActionBarHelper != null) {
                        if (state == State.EXPANDED) {
                            UserCenterActivity.this.mActionBarHelper.setTitle(null);
                        } else if (state == State.COLLAPSED) {
                            UserCenterActivity.this.mActionBarHelper.setTitle(UserCenterActivity.this.getTitle());
                        } else {
                            UserCenterActivity.this.mActionBarHelper.setTitle(null);
                        }
                    }
                }

                public void onOffsetChanged(int verticalOffset) {
                    if (UserCenterActivity.this.mAppBarLayout == null) {
                        return;
                    }
                    // Fully collapsed means the offset magnitude reaches the total scroll range;
                    // example: range 400 and offset -400 swap the header arrow for the toolbar
                    // back button, while -399 keeps the header arrow.
                    if (Math.abs(verticalOffset) >= UserCenterActivity.this.mAppBarLayout.getTotalScrollRange()) {
                        UserCenterActivity.this.mLayoutBack.setVisibility(View.GONE);
                        UserCenterActivity.this.showBack(true);
                        return;
                    }
                    UserCenterActivity.this.mLayoutBack.setVisibility(View.VISIBLE);
                    UserCenterActivity.this.showBack(false);
                }
            });
        }
    }

    /**
     * Reloads the first page with the current target, which after bindUserInfo is the uid rather
     * than a nickname.
     */
    public void onRefresh() {
        this.mPresenter.getUserNotes(this.searchType, this.targetUser);
    }

    /**
     * No arguments are passed, so which page comes next is left to the presenter.
     */
    public void onLoadMoreRequested() {
        this.mPresenter.loadMoreData();
    }

    public void showProgress() {
        // Both progress methods check the current state first, so repeated calls do not toggle the
        // spinner again.
        if (!this.mSwipeRefreshLayout.isRefreshing()) {
            this.mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    public void dismissProgress() {
        if (this.mSwipeRefreshLayout.isRefreshing()) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Builds the first page. An empty or null list only chooses an empty layout, own or other, by
     * comparing targetUser with the stored login id. Load-more is registered only when exactly 20
     * items arrive: 20 items enable paging, while 19 are treated as the whole list. Setting the
     * adapter again makes the chosen empty view show.
     */
    private void showNoteList(CommonListItem<NoteItemBean> data) {
        if (data == null || data.list == null || data.list.size() <= 0) {
            if (this.targetUser == null || !this.targetUser.equals(SpUtil.getInstance().getString("user_id", null))) {
                this.noteAdapter.setEmptyView(R.layout.layout_no_data_note_index_other, (ViewGroup) this.mRecyclerView.getParent());
            } else {
                this.noteAdapter.setEmptyView(R.layout.layout_no_data_note_index, (ViewGroup) this.mRecyclerView.getParent());
            }
        } else {
            this.noteAdapter.setNewData(NoteSquareIndexBean.formatItems(data.list));
            if (data.list.size() == 20) {
                this.noteAdapter.setOnLoadMoreListener(this, this.mRecyclerView);
            }
        }
        this.mRecyclerView.setAdapter(this.noteAdapter);
    }

    /**
     * A null response is ignored. User info is bound first so that targetUser already holds the
     * uid when showNoteList picks its empty layout.
     */
    public void setData(UserCenterIndexBean data) {
        if (data != null) {
            bindUserInfo(data.user_info);
            showNoteList(data.notes_list);
        }
    }

    public void setMoreData(UserCenterIndexBean data) {
        // An empty page ends paging for good; data itself is dereferenced without a null check.
        if (data.notes_list == null || data.notes_list.list == null || data.notes_list.list.size() == 0) {
            this.noteAdapter.loadMoreEnd();
            return;
        }
        this.noteAdapter.addData(NoteSquareIndexBean.formatItems(data.notes_list.list));
        this.noteAdapter.loadMoreComplete();
    }

    /**
     * Re-enables the follow button through updateAttentionButton and posts an RxNoteEvent on the
     * bus carrying isAdd and the id from the response.
     */
    public void followSuccess(EmptyBean data) {
        updateAttentionButton(data.isAdd);
        RxBus.getDefault().post(new RxNoteEvent(2, 5, data.isAdd, data.id, -1));
    }

    /**
     * Only text, icon and clickability change here; the checked state was already flipped in
     * onClick. setCompoundDrawables draws using the drawable's own bounds, so they are set to its
     * intrinsic minimum size first.
     */
    private void updateAttentionButton(boolean isFollow) {
        this.mUserAttentionCb.setText(isFollow ? "已关注" : "关注");
        Drawable dr = getResources().getDrawable(isFollow ? R.drawable.user_attention_white_select : R.drawable.user_attention_white);
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        this.mUserAttentionCb.setCompoundDrawables(dr, null, null, null);
        this.mLayoutUserAttention.setClickable(true);
    }

    /**
     * The list is not changed here; the posted event carries the new count, and the note is
     * updated when such an event reaches handleNoteEvent.
     */
    public void supportSuccess(EmptyBean data) {
        RxBus.getDefault().post(new RxNoteEvent(1, 5, true, data.id, data.count));
    }

    /**
     * A non-clickable follow layout means a follow request was in flight from onClick, so the
     * optimistic checkbox flip is undone and the layout unlocked. With an empty list the failure
     * replaces the page: a nickname search whose user info never arrived shows the no-user layout,
     * anything else the generic error layout. With items already shown, the failure is reported to
     * the adapter's load-more footer instead.
     */
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        if (!this.mLayoutUserAttention.isClickable()) {
            this.mLayoutUserAttention.setClickable(true);
            this.mUserAttentionCb.setChecked(!this.mUserAttentionCb.isChecked());
        }
        if (this.noteAdapter.getData().size() == 0) {
            if (this.searchType == TYPE_NICKNAME) {
                this.noteAdapter.setEmptyView(R.layout.layout_user_note_no_user, (ViewGroup) this.mRecyclerView.getParent());
            } else {
                this.noteAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) this.mRecyclerView.getParent());
            }
            this.mRecyclerView.setAdapter(this.noteAdapter);
            return;
        }
        this.noteAdapter.loadMoreFail();
    }

    /**
     * Passes targetUser only for another user's page; null lets the attention screen show the
     * logged-in user's own lists.
     */
    private void openAttentionList(int type) {
        String loginUserId = SpUtil.getInstance().getString("user_id", null);
        UserAttentionActivity.start(this, type, this.targetUser != null && !this.targetUser.equals(loginUserId) ? this.targetUser : null);
    }

    /**
     * Fills the header from the response. Does nothing for null info.
     */
    private void bindUserInfo(NoteUserInfoBean userInfo) {
        boolean isFollow = true;
        if (userInfo != null) {
            // From here on the page is keyed by uid, even when it was opened by nickname.
            this.targetUser = userInfo.uid;
            this.searchType = TYPE_USER_ID;
            if (userInfo.photo != null) {
                String imgUrl = userInfo.photo.medium;
                ImageLoaderUtil.getInstance().loadRoundedImage(this, new ImageLoader.Builder().placeHolder(R.drawable.user_ic_def_avatar).errorHolder(R.drawable.user_ic_def_avatar).url(imgUrl).imgView(this.mAvatar).build(), this.avatarRadius);
                // The same image URL feeds both the rounded avatar and the blurred background;
                // with no photo both views keep their previous content.
                Glide.with(getApplication()).load(imgUrl).placeholder(R.color.text_title).crossFade(500).bitmapTransform(new BlurTransformation(getApplication(), 18, 4)).into(this.mUserImage);
            }
            this.mNickname.setText(userInfo.nickname);
            // Only another user's page gets the nickname as activity title; the toolbar title is
            // cleared again because the app bar listener shows it only once collapsed.
            if (this.targetUser == null || !this.targetUser.equals(SpUtil.getInstance().getString("user_id", null))) {
                setTitle(userInfo.nickname);
                this.mActionBarHelper.setTitle(null);
            }
            // An empty signature falls back to one of two string resources, chosen by whether the
            // page is the user's own.
            if (TextUtils.isEmpty(userInfo.signature)) {
                if (this.targetUser != null && this.targetUser.equals(SpUtil.getInstance().getString("user_id", null))) {
                    this.mSignature.setText(R.string.user_info_note_null);
                } else {
                    this.mSignature.setText(R.string.user_info_note_user);
                }
            } else {
                this.mSignature.setText(userInfo.signature);
            }
            boolean showGrade;
            // The grade line shows only when group exists and is_show equals 1; otherwise its text
            // is cleared and the view removed from layout.
            if (userInfo.group == null || userInfo.group.is_show != 1) {
                showGrade = false;
            } else {
                showGrade = true;
            }
            this.mGradeName.setText(showGrade ? this.mContext.getString(R.string.user_level_name_format, new Object[]{userInfo.group.gname}) : null);
            this.mGradeName.setVisibility(showGrade ? View.VISIBLE : View.GONE);
            // On the user's own page the signature opens profile editing; on other pages its icon
            // and click handler are removed.
            if (this.targetUser != null && this.targetUser.equals(SpUtil.getInstance().getString("user_id", null))) {
                this.mSignature.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        UserCenterActivity.this.openActivity(UserInfoActivity.class);
                    }
                });
            } else {
                this.mSignature.setCompoundDrawables(null, null, null, null);
                this.mSignature.setOnClickListener(null);
            }
            UserStateInfoBean stateInfo = userInfo.state_info;
            if (stateInfo != null) {
                StringBuilder stringBuilder;
                // Any state value outside 0 to 3 leaves the previous text untouched.
                switch (stateInfo.state) {
                    case 0:
                        this.mUserState.setText(null);
                        break;
                    case 1:
                        this.mUserState.setText(R.string.state_prepare_for_pregnancy);
                        break;
                    case 2:
                        // Builds a fixed prefix followed by week and day counts, each with its own
                        // suffix and each skipped when not positive; example: week 12 and day 0
                        // give the prefix, "12" and the week suffix only.
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("孕");
                        if (stateInfo.week > 0) {
                            stringBuilder.append(stateInfo.week).append("周");
                        }
                        if (stateInfo.day > 0) {
                            stringBuilder.append(stateInfo.day).append("天");
                        }
                        this.mUserState.setText(stringBuilder.toString());
                        break;
                    case 3:
                        // Same pattern with year, month and day; example: year 1, month 0, day 5
                        // give the prefix, "1" plus the year suffix, then "5" plus the day suffix.
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("宝宝");
                        if (stateInfo.year > 0) {
                            stringBuilder.append(stateInfo.year).append("岁");
                        }
                        if (stateInfo.month > 0) {
                            stringBuilder.append(stateInfo.month).append("个月");
                        }
                        if (stateInfo.day > 0) {
                            stringBuilder.append(stateInfo.day).append("天");
                        }
                        this.mUserState.setText(stringBuilder.toString());
                        break;
                }
            }
            this.mNotesCount.setText(getString(R.string.user_center_note_count_format, new Object[]{userInfo.notes_count}));
            this.mSupportCount.setText(getString(R.string.user_center_support_count_format, new Object[]{userInfo.support_count}));
            this.mFollowCount.setText(getString(R.string.user_center_follows_count_format, new Object[]{userInfo.follows_count}));
            this.mFansCount.setText(getString(R.string.user_center_fans_count_format, new Object[]{userInfo.fans_count}));
            String loginUserId = SpUtil.getInstance().getString("user_id", null);
            // The follow checkbox shows only for another user. isFollow starts true and turns
            // false unless is_follow equals 1, then drives the icon, label and checked state
            // together.
            if (userInfo.uid == null || !userInfo.uid.equals(loginUserId)) {
                this.mUserAttentionCb.setVisibility(View.VISIBLE);
                if (userInfo.is_follow != 1) {
                    isFollow = false;
                }
                Drawable dr = this.mContext.getResources().getDrawable(isFollow ? R.drawable.user_attention_white_select : R.drawable.user_attention_white);
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                this.mUserAttentionCb.setCompoundDrawables(dr, null, null, null);
                this.mUserAttentionCb.setText(isFollow ? "已关注" : "关注");
                this.mUserAttentionCb.setChecked(isFollow);
                return;
            }
            // On the user's own page the follow checkbox is hidden and the early return above is
            // skipped.
            this.mUserAttentionCb.setVisibility(View.GONE);
        }
    }

    protected void onDestroy() {
        // Stops any pending blurred-background load into mUserImage before the activity is torn
        // down.
        Glide.clear(this.mUserImage);
        super.onDestroy();
    }

    /**
     * Publish dialog callbacks open the publish screen; video and photo differ only in the first
     * argument.
     */
    public void onVideoClick() {
        NotePublishActivity.start(this, 2, 2);
    }

    public void onPhotoClick() {
        NotePublishActivity.start(this, 1, 2);
    }

    /**
     * Every notification reloads the first page; the share prompt follows only when the share type
     * is nonzero, isPublish is 1 and fromType is not 1.
     */
    @Override
    public void onNoteShareNotify(NoteShareNotify event) {
        this.mPresenter.getUserNotes(this.searchType, this.targetUser);
        if (event.getShareType() != 0 && event.getIsPublish() == 1 && event.getFromType() != 1) {
            showShareDialog(event);
        }
    }

    /**
     * Maps the share type to a prompt and a platform: 1 and 2 set both, 3 changes only the
     * platform and keeps the QQ prompt, and any other value falls back to QQ for both.
     */
    private void showShareDialog(final NoteShareNotify event) {
        int tips = R.string.share_check_qq;
        SHARE_MEDIA type = SHARE_MEDIA.QQ;
        switch (event.getShareType()) {
            case 1:
                tips = R.string.share_check_sina;
                type = SHARE_MEDIA.SINA;
                break;
            case 2:
                tips = R.string.share_check_weixin;
                type = SHARE_MEDIA.WEIXIN;
                break;
            case 3:
                type = SHARE_MEDIA.QZONE;
                break;
        }
        final SHARE_MEDIA shareMedia = type;
        // The dialog cannot be dismissed by touching outside; only the positive button starts the
        // share.
        new MaterialDialog.Builder(this).title(R.string.quit_dialog_title).content(tips).onPositive(new MaterialDialog.SingleButtonCallback() {
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                String url = event.getShareUrl();
                String shareDesc = event.getShareDesc();
                UserCenterActivity.this.shareNote(shareMedia, url, shareDesc);
            }
        }).canceledOnTouchOutside(false).positiveText(R.string.ensure).negativeText(R.string.cancel).show();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so it can report the outcome of share screens it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An empty URL skips sharing silently, with no toast. When a share starts, the stored
     * "noteWrite" value is set to null; a successful share shows a toast and reports
     * integralEvent(7).
     */
    private void shareNote(SHARE_MEDIA type, String URL, String shareDesc) {
        if (!TextUtils.isEmpty(URL)) {
            ShareManager.getInstance().shareSingle(2, this, URL, getString(R.string.share_note_intro), null, shareDesc, type, new UMShareListener() {
                public void onStart(SHARE_MEDIA share_MEDIA) {
                    UserCenterActivity.this.dismissLoadingProgressDialog();
                    SpUtil.getInstance().putString("noteWrite", null);
                }

                public void onResult(SHARE_MEDIA share_MEDIA) {
                    UserCenterActivity.this.dismissLoadingProgressDialog();
                    ToastUtils.showToast(R.string.share_success);
                    ApiManager.getInstance().integralEvent(7);
                }

                public void onError(SHARE_MEDIA share_MEDIA, Throwable throwable) {
                    UserCenterActivity.this.dismissLoadingProgressDialog();
                    ToastUtils.showToast(R.string.share_fail);
                }

                public void onCancel(SHARE_MEDIA share_MEDIA) {
                    UserCenterActivity.this.dismissLoadingProgressDialog();
                    ToastUtils.showToast(R.string.share_cancel);
                }
            });
        }
    }

    /**
     * The back arrow works without login; the other three targets first require a logged-in user.
     */
    @OnClick({R.id.white_arrow, R.id.user_follow_count, R.id.user_fans_count, R.id.layout_user_attention})
    public void onClick(View v) {
        boolean newChecked = true;
        if (v.getId() == R.id.white_arrow) {
            onBackPressed();
        } else if (isLogin()) {
            switch (v.getId()) {
                case R.id.layout_user_attention:
                    // Locks the follow layout until followSuccess or showError unlocks it, flips
                    // the checkbox right away, and sends the new checked state as the requested
                    // follow state.
                    v.setClickable(false);
                    CheckBox checkBox = this.mUserAttentionCb;
                    if (this.mUserAttentionCb.isChecked()) {
                        newChecked = false;
                    }
                    checkBox.setChecked(newChecked);
                    this.mPresenter.addFollow(this.targetUser, this.mUserAttentionCb.isChecked());
                    return;
                case R.id.user_follow_count:
                    openAttentionList(UserAttentionFragment.TYPE_ATTENTION);
                    return;
                case R.id.user_fans_count:
                    openAttentionList(UserAttentionFragment.TYPE_FANS);
                    return;
                default:
                    return;
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Pull-to-refresh is allowed only at offset 0, when the app bar is fully expanded, so the
     * refresh gesture does not compete with collapsing the header.
     */
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            this.mSwipeRefreshLayout.setEnabled(true);
        } else {
            this.mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * The listener is added here and removed in onPause, so each resume registers it once and no
     * callbacks arrive while paused.
     */
    protected void onResume() {
        super.onResume();
        dismissLoadingProgressDialog();
        if (this.mAppBarLayout != null) {
            this.mAppBarLayout.addOnOffsetChangedListener(this);
        }
    }

    protected void onPause() {
        super.onPause();
        if (this.mAppBarLayout != null) {
            this.mAppBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        handleNoteEvent(event);
    }

    /**
     * actionType 2 only updates the follow button, and only when the event's id is the shown user.
     * Other types scan items of type 2 and match notes by id: 1 sets the support flag and count, 3
     * sets the comment count, 4 records the matched item's index in event.value. Example: deleting
     * the note at index 3 of 10 removes it and leaves 9 items; removing the last item shows the
     * no-notes layout.
     */
    private void handleNoteEvent(RxNoteEvent event) {
        if (event.actionType == 2) {
            boolean isMyAttention = false;
            if (this.targetUser != null && this.targetUser.equals(event.id)) {
                isMyAttention = true;
            }
            if (isMyAttention) {
                updateAttentionButton(event.isAdd);
                return;
            }
            return;
        }
        boolean isDelete = false;
        for (NoteSquareItemBean noteSquareItemBean : this.noteAdapter.getData()) {
            if (noteSquareItemBean.getItemType() == 2) {
                NoteItemBean noteItemBean = (NoteItemBean) noteSquareItemBean.data;
                switch (event.actionType) {
                    case 1:
                        if (noteItemBean.id.equals(event.id)) {
                            noteItemBean.is_support = event.isAdd ? 1 : 0;
                            noteItemBean.support = event.value;
                            break;
                        }
                        break;
                    case 3:
                        if (noteItemBean.id.equals(event.id)) {
                            noteItemBean.comment = event.value;
                            break;
                        }
                        break;
                    case 4:
                        if (noteItemBean.id.equals(event.id)) {
                            // event.value now holds the position of the deleted note
                            event.value = this.noteAdapter.getData().indexOf(noteSquareItemBean);
                            isDelete = true;
                            break;
                        }
                        break;
                }
            }
        }
        // Without a delete, or with an index outside the list, the adapter is only redrawn so
        // patched counts appear.
        if (!isDelete || event.value <= -1 || event.value >= this.noteAdapter.getData().size()) {
            this.noteAdapter.notifyDataSetChanged();
            return;
        }
        this.noteAdapter.getData().remove(event.value);
        if (this.noteAdapter.getData().size() == 0) {
            this.noteAdapter.setEmptyView(R.layout.layout_no_data_note_index, (ViewGroup) this.mRecyclerView.getParent());
            this.mRecyclerView.setAdapter(this.noteAdapter);
            return;
        }
        this.noteAdapter.notifyDataSetChanged();
    }
}
