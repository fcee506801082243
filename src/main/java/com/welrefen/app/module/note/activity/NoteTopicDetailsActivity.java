/*
 * Shows one note topic: a collapsing header with the title, counts and image from the launch
 * intent, above a paged list of notes that the presenter fills through setData and setMoreData.
 * Sort changes, pull-to-refresh and paging all go back to the presenter with the stored topicId
 * and sortType. Follow and praise taps call the presenter. A follow is shown as done at once and
 * undone in showError, and success callbacks post RxNoteEvent updates that handleNoteEvent applies
 * to the list in place. The app bar's collapse state decides the toolbar title, the back button,
 * the send menu and whether pull-to-refresh is allowed.
 */
package com.welrefen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.NoteActionType;
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.annotation.NoteType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.bean.note.NoteSquareItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.module.note.adapter.NoteCommonAdapter;
import com.welrefen.app.module.note.contract.NoteTopicDetailsContract;
import com.welrefen.app.module.note.presenter.NoteTopicDetailsPresenter;
import com.welrefen.app.module.note.widget.NotePublishDialog;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.AppBarStateChangeListener;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.LogUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 笔记话题详情
 **/
public class NoteTopicDetailsActivity extends BaseMvpActivity<NoteTopicDetailsPresenter>
        implements AppBarLayout.OnOffsetChangedListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        NoteTopicDetailsContract.View,
        NotePublishDialog.OnPopupClickListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.white_arrow)
    LinearLayout mWhiteArrow;
    @BindView(R.id.user_image)
    ImageView mUserImage;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.count_title)
    TextView mCountTitle;
    @BindView(R.id.sort_radio_group)
    RadioGroup mSortRadioGroup;
    @BindView(R.id.header_layout)
    LinearLayout mHeaderLayout;
    /**
     * Null until onCreateOptionsMenu runs, which is why hideMenuItems and showMenuItems check it
     * before use.
     */
    private Menu menu;
    private NoteCommonAdapter adapter;
    /**
     * Read from the launch intent in initData and sent with every getData call and to the publish
     * screen.
     */
    private String topicId;
    /**
     * Topic text from the intent; it is the header title, the toolbar title once the bar
     * collapses, and is passed to the publish screen.
     */
    private String content;
    private String sortType = "1";   //默认新建排序
    private NotePublishDialog publishDialog;
    /**
     * The note whose is_follow was set to 1 before the server confirmed it; followSuccess clears
     * it, and showError resets its flag to 0.
     */
    private NoteItemBean pendingFollowBean;

    /**
     * The extra keys written here must match the ones initData reads back; noteCount and
     * previewCount fill the count line.
     */
    public static void start(Context context, String topicId, String content, String thumbUrl, int noteCount, int previewCount) {
        Intent intent = new Intent(context, NoteTopicDetailsActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("content", content);
        intent.putExtra("content", content);
        intent.putExtra("thumb_url", thumbUrl);
        intent.putExtra("note_count", noteCount);
        intent.putExtra("preview_count", previewCount);
        context.startActivity(intent);
    }

    @Override
    public void showError(int errorCode, String msg) {
        LogUtil.d(msg);
        // A failed page load must be reported to the adapter, or its load-more footer keeps
        // showing as loading.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        // Undoes the follow shown early in the child-click handler, then redraws the list so the
        // button shows as not followed again.
        if (pendingFollowBean != null) {
            pendingFollowBean.is_follow = 0;
            pendingFollowBean = null;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {
        // Both progress methods change the spinner only when its state differs, so repeated calls
        // do nothing.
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
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_topic_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // A transparent 8dp divider, also after the last item, works as spacing between note
        // cards.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.dp_8)
                .showLastDivider()
                .build());
        // Starts with no data; setData supplies the first page.
        adapter = new NoteCommonAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, mRecyclerView, adapter);
        // The header's white arrow serves as back while the bar is expanded, so the toolbar back
        // button starts hidden.
        showBack(false);
        mActionBarHelper.setTitle(null);
    }

    @Override
    protected void initData() {
        content = getIntentString("content");
        mHeaderTitle.setText(content);

        topicId = getIntentString("topic_id");
        int noteCount = getIntentInt("note_count");
        int previewCount = getIntentInt("preview_count");
        // Formats both counts into one string resource, noteCount first, then previewCount.
        mCountTitle.setText(getString(R.string.topic_details_count_format, noteCount, previewCount));

        String url = getIntentString("thumb_url");
        // The image is loaded only when a thumbnail URL was passed; otherwise the layout's default
        // stays.
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderUtil.getInstance().loadImage(mContext, url, mUserImage);
        }

        // Loads the first page with the default sortType "1"; the radio listener reloads when the
        // sort changes.
        mPresenter.getData(topicId, sortType);
        // Records an event named "to_topic_detail" through ApiManager.
        ApiManager.getInstance().dmpEvent(this, "to_topic_detail");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page with the sort now selected.
        mPresenter.getData(topicId, sortType);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Casts the row's data to NoteItemBean, so every clickable row must hold a note.
            NoteItemBean bean = (NoteItemBean) NoteTopicDetailsActivity.this.adapter.getData().get(position).data;
            NoteDetailActivity.start(mContext, bean.id);
        });

        // throttleFirst passes the first header tap in each window and drops the rest, so fast
        // taps cannot run showPublishDialog twice.
        addSubscribe(RxView.clicks(mHeaderLayout)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(o -> showPublishDialog()));

        mSortRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // hottest maps to "0" and newest to "1"; any other id keeps the old sortType, and the
            // list is reloaded either way.
            switch (checkedId) {
                case R.id.hottest:
                    sortType = "0";
                    break;
                case R.id.newest:
                    sortType = "1";
                    break;
            }
            mPresenter.getData(topicId, sortType);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            NoteItemBean bean = (NoteItemBean) NoteTopicDetailsActivity.this.adapter.getData().get(position).data;
            switch (view.getId()) {
                case R.id.avatar:
                    UserCenterActivity.start(NoteTopicDetailsActivity.this, bean.uid);
                    break;
                case R.id.follow_text:
                    // A note already followed only gets a toast, with no request.
                    if (bean.is_follow == 1) {
                        ToastUtils.showToast(getString(R.string.note_has_been_followed));
                        break;
                    }
                    if (isLoggedIn()) {
                        // The follow is shown before the reply comes; pendingFollowBean lets
                        // showError undo it and followSuccess confirm it.
                        mPresenter.addFollow(bean.uid);
                        bean.is_follow = 1;
                        pendingFollowBean = bean;
                        adapter.notifyItemChanged(position);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                    break;
                case R.id.praise:
                    if (bean.is_support == 1) {
                        ToastUtils.showToast(getString(R.string.has_been_praised));
                        break;
                    }
                    if (isLoggedIn()) {
                        // Unlike follow, praise changes nothing locally; the row updates only when
                        // supportSuccess posts an event with the server's count.
                        mPresenter.addSupport(bean.id, bean.support, CommentType.NOTE);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                    break;
            }
        });

        if (mAppBarLayout != null) {
            mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (mActionBarHelper != null) {
                        // Expanded clears the title and hides the send action, collapsed shows the
                        // topic title and the action, and in between only the title is cleared,
                        // leaving the menu as it was.
                        if (state == State.EXPANDED) {
                            mActionBarHelper.setTitle(null);
                            hideMenuItems();
                        } else if (state == State.COLLAPSED) {
                            mActionBarHelper.setTitle(content);
                            showMenuItems();
                        } else {
                            mActionBarHelper.setTitle(null);
                        }
                    }
                }

                @Override
                public void onOffsetChanged(int verticalOffset) {
                    // Fully collapsed means the offset has reached the total scroll range, e.g.
                    // range 300 and offset -300; the toolbar back button then replaces the
                    // header's white arrow.
                    if (Math.abs(verticalOffset) >= mAppBarLayout.getTotalScrollRange()) {
                        mWhiteArrow.setVisibility(View.GONE);
                        showBack(true);
                    } else {
                        mWhiteArrow.setVisibility(View.VISIBLE);
                        showBack(false);
                    }
                }
            });
        }
    }

    private boolean isLoggedIn() {
        // Reads the stored "login_state" flag, false if it was never set.
        return SpUtil.getInstance().getBoolean("login_state", false);
    }

    @Override
    public void setData(List<NoteItemBean> datas) {
        if (datas != null && datas.size() != 0) {
            adapter.setNewData(NoteSquareIndexBean.formatItems(datas));
            // A batch of exactly 20 notes turns on load-more; a smaller batch means there is
            // nothing further, so paging stays off.
            if (datas.size() == 20) {
                adapter.setOnLoadMoreListener(this, mRecyclerView);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // An empty or null result clears the old rows and shows the no-data layout in the
            // RecyclerView's parent.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<NoteItemBean> datas) {
        if (datas != null && datas.size() != 0) {
            // Appends the next batch and ends the loading state; an empty batch calls loadMoreEnd,
            // which stops further requests.
            adapter.addData(NoteSquareIndexBean.formatItems(datas));
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void followSuccess(EmptyBean emptyBean) {
        pendingFollowBean = null;
        // Tells other screens about the follow; the user id comes from the response, and -1 fills
        // the unused value.
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.FOLLOW, NoteFromType.TOPIC_DETAIL, true, emptyBean.id, -1));
    }

    @Override
    public void supportSuccess(EmptyBean emptyBean) {
        // The support count in the event is the one the server returned, not a local increment.
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.ADD_SUPPORT, NoteFromType.TOPIC_DETAIL, true, emptyBean.id, emptyBean.count));
    }

    @OnClick({R.id.white_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.white_arrow:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter near the end of the list, which happens only after setData
        // registered this listener for a full batch.
        mPresenter.getMoreData();
    }

    @Override
    public void onNoteEvent(RxNoteEvent noteEvent) {
        handleNoteEvent(noteEvent);
    }


    private void handleNoteEvent(RxNoteEvent noteEvent) {
        boolean isDelete = false;
        // Only note rows are touched. FOLLOW matches by author uid, so every note by that user is
        // updated, while the other actions match the note id.
        for (NoteSquareItemBean item : adapter.getData()) {
            if (item.getItemType() == NoteType.ITEM_NOTE) {
                NoteItemBean bean = (NoteItemBean) item.data;
                switch (noteEvent.actionType) {
                    case NoteActionType.ADD_SUPPORT:
                        if (bean.id.equals(noteEvent.id)) {
                            bean.is_support = noteEvent.isAdd ? 1 : 0;
                            bean.support = noteEvent.value;
                        }
                        break;
                    case NoteActionType.FOLLOW:
                        if (bean.uid.equals(noteEvent.id)) {
                            bean.is_follow = noteEvent.isAdd ? 1 : 0;
                        }
                        break;
                    case NoteActionType.COMMENT:
                        if (bean.id.equals(noteEvent.id)) {
                            bean.comment = noteEvent.value;
                        }
                        break;
                    case NoteActionType.NOTE_DELETE:
                        if (bean.id.equals(noteEvent.id)) {
                            // The found index is written into the event's value and the row is
                            // removed after the loop, since removing it here would change the list
                            // being walked.
                            noteEvent.value = adapter.getData().indexOf(item);
                            isDelete = true;
                        }
                        break;
                }
            }
        }
        if (isDelete) {
            // Checks the index before removing; e.g. a match at index 3 in a list of 10 removes
            // that row.
            if (noteEvent.value > -1 && noteEvent.value < adapter.getData().size()) {
                adapter.getData().remove(noteEvent.value);
            }
        }
        // Redraws the whole list even when no row matched.
        adapter.notifyDataSetChanged();
    }



    @Override
    protected void onResume() {
        super.onResume();
        dismissLoadingProgressDialog();
        if (mAppBarLayout != null) {
            // Added here and removed in onPause, so the pull-to-refresh check runs only while the
            // screen is in front.
            mAppBarLayout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is allowed only when the bar is fully expanded (offset 0); otherwise a
        // downward drag would start a refresh instead of expanding the header.
        if (verticalOffset == 0) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onVideoClick() {//1图文，2视频
        // Both publish entries pass the topic id and text so the new note belongs to this topic;
        // only the type constant differs.
        NotePublishActivity.start(mContext, Constants.NOTE_PUBLISH_TYPE_VIDEO, topicId, content, 5);
    }

    @Override
    public void onPhotoClick() {
        NotePublishActivity.start(mContext, Constants.NOTE_PUBLISH_TYPE_PHOTO, topicId, content, 5);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_note_end_send, menu);
        // The bar starts expanded, so the send action stays hidden until onStateChanged reports it
        // collapsed.
        hideMenuItems();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_send) {
            showPublishDialog();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void showPublishDialog() {
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            // Both the flag and the time it was stored are read; the check below uses them
            // together.
            boolean key_note_upload_state = SpUtil.getInstance().getBoolean("key_note_upload_state", false); //判断当前是否正在发表笔记
            long key_note_upload_time = SpUtil.getInstance().getLong("key_note_upload_time", 0L);
            long currentTimeMillis = System.currentTimeMillis();

            // NOTE_UPLOAD_TIME_EXPIRE is 180000 ms, which is three minutes. A set upload flag blocks
            // a new post only within three minutes of the stored time, so a flag left set does not
            // block posting forever.
            if (key_note_upload_state && (currentTimeMillis - key_note_upload_time) < Constants.NOTE_UPLOAD_TIME_EXPIRE) {
                showToast(getString(R.string.upload_note_state_hint));
                return;
            }

            // The dialog is made once and reused, with this activity as its click listener; show
            // is skipped while it is already showing.
            if (publishDialog == null) {
                publishDialog = new NotePublishDialog(mContext);
                publishDialog.setOnPopupClickListener(this);
            }
            if (!publishDialog.isShowing()) {
                publishDialog.show();
            }
        } else {
            // Users who are not logged in go to the login screen instead of the dialog.
            openActivity(LoginActivity.class);
        }
    }

    private void hideMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                // Items are made invisible and disabled, so a hidden send action cannot fire.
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
}
