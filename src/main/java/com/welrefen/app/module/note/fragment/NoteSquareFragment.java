/*
 * Runs the note square screen: a pull-to-refresh feed of mixed rows with load-more paging, a
 * newest/hottest sort switch and a category grid that can be opened and closed. Sort changes,
 * category picks, the first load and pull-to-refresh all go to the presenter's loadData with the
 * current sortType and categoryId. The presenter answers through setData for a first page,
 * setMoreData for later pages, showError, and the follow and support callbacks. Follow and support
 * results are posted on RxBus. Incoming note events patch the loaded rows in place and redraw the
 * list. A share notification reloads the newest list and can offer to share the published note.
 */
package com.welrefen.app.module.note.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.annotation.NoteActionType;
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.annotation.NoteType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteCategoryItemBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.bean.note.NoteSquareItemBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.module.note.activity.NoteActiveListActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.note.activity.NoteRankingListActivity;
import com.welrefen.app.module.note.activity.NoteTopicCategoryActivity;
import com.welrefen.app.module.note.adapter.NoteSquareAdapter;
import com.welrefen.app.module.note.adapter.NoteSquareCateAdapter;
import com.welrefen.app.module.note.adapter.NoteSquareUserAdapter;
import com.welrefen.app.module.note.contract.NoteSquareContract;
import com.welrefen.app.module.note.event.NoteShareNotify;
import com.welrefen.app.module.note.presenter.NoteSquarePresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserAttentionAddActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Acts as the presenter's View, and as the refresh and load-more listener for its own feed list.
 */
public class NoteSquareFragment extends BaseMvpFragment<NoteSquarePresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NoteSquareContract.View {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.sort_newest) TextView mSortNewest;
    @BindView(R.id.sort_hottest) TextView mSortHottest;
    @BindView(R.id.show_category_btn) LinearLayout mCategorySwitch;
    @BindView(R.id.note_cate_name) TextView mNoteCateName;
    @BindView(R.id.note_cate_list) RecyclerView mNoteCateList;
    @BindView(R.id.note_category_layout) LinearLayout mNoteCategoryLayout;
    @BindView(R.id.view_fill) View mViewFill;
    @BindView(R.id.refresh_count_text) TextView refreshCountText;

    /**
     * Adapter position of the feed row that holds the in-list category switch. When the first
     * visible row reaches this position, the pinned copy of the bar (mNoteCategoryLayout) is
     * shown. Tapping the in-list switch scrolls here before it opens the grid.
     */
    public final static int SHOW_CATEGORY_ITEM_POSITION = 2;

    private NoteSquareAdapter noteAdapter;
    private NoteSquareCateAdapter cateAdapter;
    /**
     * Sort code sent with every loadData call. Only changeSort changes it, which keeps the header
     * colours and the loaded data in step.
     */
    private String sortType = "1"; // 0 最热 1 最新
    /**
     * Selected category. 0 matches the "all" entry that setData inserts, so the first load is
     * unfiltered.
     */
    private int categoryId = 0;
    /**
     * Null until a category is picked, so before that the name views get null text and show
     * nothing.
     */
    private String categoryName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note_square;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // Transparent 8dp dividers serve only as spacing between feed cards.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.dp_8)
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);
        // Both adapters start without data; the first setData fills them.
        noteAdapter = new NoteSquareAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(getContext(), mRecyclerView, noteAdapter, this);

        cateAdapter = new NoteSquareCateAdapter(null);
        // The category grid uses three columns.
        RecyclerViewHelper.initRecyclerViewG(getContext(), mNoteCateList, cateAdapter, 3);

        // The first load sends no last-refresh time, unlike onRefresh.
        mPresenter.loadData(sortType, categoryId, null);
        // Listeners are attached after both adapters exist, because setupListeners dereferences
        // both.
        setupListeners();
    }

    /**
     * Wires the feed's child and row clicks, the scroll listener for the pinned category bar,
     * category selection, and the callbacks of the nested recommended-user list.
     */
    private void setupListeners() {
        noteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row payload lives in data. Its concrete type depends on the row kind, so
                // each case below casts it only where that case needs it.
                NoteSquareItemBean itemBean = (NoteSquareItemBean) adapter.getData().get(position);
                NoteItemBean noteItemBean;
                switch (view.getId()) {
                    case R.id.show_category_btn:
                        // Scrolls the category row into place first, so the pinned bar is showing
                        // when the grid opens.
                        RecyclerViewHelper.moveToPosition(mRecyclerView, SHOW_CATEGORY_ITEM_POSITION, true);
                        toggleCategoryList();
                        break;
                    case R.id.note_topic:
                        NoteTopicCategoryActivity.start(getContext());
                        break;
                    case R.id.note_ranking:
                        NoteRankingListActivity.start(getContext());
                        break;
                    case R.id.note_activity:
                        NoteActiveListActivity.start(getContext());
                        break;
                    case R.id.follow_text:
                        noteItemBean = (NoteItemBean) itemBean.data;
                        // An already-followed author (is_follow 1) only gets a toast. Otherwise a
                        // logged-out user goes to login and the presenter is not called.
                        if(noteItemBean.is_follow == 1) {
                            ToastUtils.showToast(getString(R.string.note_has_been_followed));
                        } else if(isLoggedIn()){
                            mPresenter.addFollow(noteItemBean.uid);
                        } else {
                            openActivity(LoginActivity.class);
                        }
                        break;
                    case R.id.praise:
                        noteItemBean = (NoteItemBean) itemBean.data;
                        if(noteItemBean.is_support == 1) {
                            ToastUtils.showToast(getString(R.string.has_been_praised));
                        } else if(isLoggedIn()){
                            // Sends the note id, its current support count and the NOTE comment
                            // type.
                            mPresenter.addSupport(noteItemBean.id, noteItemBean.support, CommentType.NOTE);
                        } else {
                            openActivity(LoginActivity.class);
                        }
                        break;
                    // The same sort switches as in onClick, reached when the sort header is drawn
                    // inside the list.
                    case R.id.sort_newest:
                        changeSort("1");
                        break;
                    case R.id.sort_hottest:
                        // 最热排序
                        changeSort("0");
                        break;
                    case R.id.more_user:
                        openActivity(UserAttentionAddActivity.class);
                        break;
                    case R.id.avatar:
                        noteItemBean = (NoteItemBean) itemBean.data;
                        UserCenterActivity.start(getContext(), noteItemBean.uid);
                        break;
                }
            }
        });

        noteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ITEM_NOTE rows open the detail screen; taps on other row types do nothing.
                switch(adapter.getItemViewType(position)){
                    case NoteType.ITEM_NOTE:
                        NoteItemBean noteItemBean = (NoteItemBean) ((NoteSquareItemBean)adapter.getData().get(position)).data;
                        NoteDetailActivity.start(mContext, noteItemBean.id);
                        break;
                }
            }
        });

        // Shows the pinned category bar once the first visible position is at or past
        // SHOW_CATEGORY_ITEM_POSITION, and hides it above that. For example, position 3 shows it
        // and position 1 hides it. The visibility checks skip repeated setVisibility calls on
        // every scroll frame.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();
                if(position >= SHOW_CATEGORY_ITEM_POSITION && mNoteCategoryLayout.getVisibility() == View.GONE){
                    mNoteCategoryLayout.setVisibility(View.VISIBLE);
                } else if(position < SHOW_CATEGORY_ITEM_POSITION && mNoteCategoryLayout.getVisibility() == View.VISIBLE) {
                    mNoteCategoryLayout.setVisibility(View.GONE);
                }
            }
        });

        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCategoryItemBean bean = (NoteCategoryItemBean) adapter.getData().get(position);
                // Tapping the category that is already selected does nothing. Any other pick
                // stores its id and name, closes the grid and reloads page one with the current
                // sort.
                if(categoryId != bean.cat_id) {
                    categoryId = bean.cat_id;
                    categoryName = bean.cat_name;
                    toggleCategoryList();
                    mPresenter.loadData(sortType, categoryId, null);
                }
            }
        });

        // Callbacks from a nested adapter inside a feed row. The instanceof checks drop events
        // from any adapter other than the recommended-user list.
        noteAdapter.setCustomClickListener(new NoteSquareAdapter.CustomClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!(adapter instanceof NoteSquareUserAdapter)) return;
                UserItemBean bean = (UserItemBean) adapter.getData().get(position);
                UserCenterActivity.start(getContext(), bean.uid);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(!(adapter instanceof NoteSquareUserAdapter)) return;
                UserItemBean user;
                switch (view.getId()){
                    case R.id.follow_text:
                        if(isLoggedIn()) {
                            user = (UserItemBean) adapter.getData().get(position);
                            if(user.is_follow == 1) {
                                ToastUtils.showToast(getString(R.string.note_has_been_followed));
                            } else {
                                // Marks the user as followed locally and redraws the nested list
                                // right away, without waiting for the presenter's result.
                                mPresenter.addFollow(user.uid);
                                user.is_follow = 1;
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            openActivity(LoginActivity.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Reads the stored login flag; a missing value counts as logged out.
     */
    private boolean isLoggedIn(){
        return SpUtil.getInstance().getBoolean("login_state", false);
    }

    /**
     * Tapping the active sort does nothing. Otherwise the field, the header colours and page one
     * are all updated.
     */
    private void changeSort(String type) {
        if (!sortType.equals(type)) {
            sortType = type;
            updateSortColors(sortType);
            mPresenter.loadData(sortType, categoryId, null);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Always shows the message. A pending load-more is marked failed so its retry footer
        // appears, and an empty list gets the error view; the adapter is set again so that view is
        // displayed.
        ToastUtils.showToast(msg);
        if (noteAdapter.isLoading()) {
            noteAdapter.loadMoreFail();
        }
        if (noteAdapter.getData().size() == 0) {
            noteAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(noteAdapter);
        }
    }

    @Override
    public void showProgress() {
        // The check keeps repeated calls from setting the refresh state again.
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
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the refresh time that setData last saved, or null if none has been
        // saved yet.
        String last = SpUtil.getInstance().getString("note_refresh_time", null);
        mPresenter.loadData(sortType, categoryId, last);
    }

    /**
     * Replaces the whole feed with a first page. When showType is "1", the response's refresh time
     * is stored and its update count is announced.
     */
    @Override
    public void setData(NoteSquareIndexBean data, String showType) {
        // The categories are updated only when the response has some. A leading entry with cat_id
        // 0 is inserted into the received list itself, then the selection is restored and an open
        // grid is closed.
        if(data.category_list != null && data.category_list.size() > 0) {
            // 添加全部
            NoteCategoryItemBean itemBean = new NoteCategoryItemBean();
            itemBean.cat_id = 0;
            itemBean.cat_name = "全部";
            data.category_list.add(0, itemBean);

            cateAdapter.setNewData(data.category_list);
            cateAdapter.setSelectedId(categoryId);
            mNoteCateList.setAdapter(cateAdapter);
            if(mNoteCateList.getVisibility() == View.VISIBLE) {
                mNoteCateList.setVisibility(View.GONE);
                mViewFill.setVisibility(View.GONE);
            }
        }
        // The true flag here, against false in setMoreData, is what marks this as the first page.
        List<NoteSquareItemBean> items = NoteSquareIndexBean.formatItems(data, true);
        // No items: the old rows are cleared and the no-data view is shown.
        if(items.size() == 0) {
            noteAdapter.getData().clear();
            noteAdapter.setEmptyView(R.layout.layout_no_data_note_index_other, (ViewGroup) mRecyclerView.getParent());
        } else {
            // The adapter receives the sort code so rows can be drawn for the active sort.
            noteAdapter.setCurrentShowType(sortType);
            noteAdapter.setNewData(items);
            // A page under 20 items counts as the last one. For example, a first page of 12 ends
            // load-more at once, so no further page is requested.
            if(items.size() < 20){
                // 第一页就不满一页
                noteAdapter.loadMoreEnd();
            }
        }
        mNoteCateName.setText(categoryName);
        noteAdapter.setCateName(categoryName);
        // Setting the adapter again makes the new data or the empty view show.
        mRecyclerView.setAdapter(noteAdapter);

        // The saved time feeds the next onRefresh. The banner appears only when the update count
        // is positive.
        if("1".equals(showType) && data.notes_list != null) {
            SpUtil.getInstance().putString("note_refresh_time", data.notes_list.last_refresh);
            int updateCount = data.notes_list.update_count;
            if(updateCount > 0){
                showRefreshCount(updateCount);
            }
        }
    }

    /**
     * Fades the update-count banner in and back out over 3 seconds (alpha 0 to 1 to 0). The
     * listener makes the banner visible when the animation starts and gone when it ends.
     */
    private void showRefreshCount(int count){
        refreshCountText.clearAnimation();
        refreshCountText.setText(getString(R.string.refresh_count_format, count));
        ObjectAnimator anim = ObjectAnimator.ofFloat(refreshCountText, "alpha", 0, 1,0);
        if(anim != null){
            anim.setDuration(3000);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    refreshCountText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    refreshCountText.setVisibility(View.GONE);
                }
            });
            anim.start();
        }
    }

    @Override
    public void setMoreData(NoteSquareIndexBean data) {
        List<NoteSquareItemBean> items = NoteSquareIndexBean.formatItems(data, false);
        if(items.size() == 0) {
            noteAdapter.loadMoreEnd();
        } else {
            noteAdapter.addData(items);
            if(items.size() < 20) {
                noteAdapter.loadMoreEnd();
            } else {
                noteAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void followSuccess(EmptyBean bean) {
        // Posts the follow as coming from the main square, with the response's id as the target
        // and -1 as the value.
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.FOLLOW, NoteFromType.MAIN_SQUARE, true, bean.id, -1));
    }

    @Override
    public void supportSuccess(EmptyBean bean) {
        // Carries the new support count from the response. handleNoteEvent writes it into matching
        // notes as support.
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.ADD_SUPPORT, NoteFromType.MAIN_SQUARE, true, bean.id, bean.count));
    }

    /**
     * Handles the pinned header's views. view_fill is the backdrop shown with the open grid, so
     * tapping it closes the grid.
     */
    @OnClick({R.id.sort_newest,
            R.id.sort_hottest,
            R.id.show_category_btn,
            R.id.view_fill
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sort_newest:
                changeSort("1");
                break;
            case R.id.sort_hottest:
                changeSort("0");
                break;
            case R.id.show_category_btn:
            case R.id.view_fill:
                toggleCategoryList();
                break;
        }
    }

    /**
     * Shows or hides the grid together with its fill view. Opening it also reports the
     * square_notes_screen event through ApiManager.
     */
    private void toggleCategoryList(){
        if (mNoteCateList.getVisibility() == View.VISIBLE) {
            mNoteCateList.setVisibility(View.GONE);
            mViewFill.setVisibility(View.GONE);
        } else {
            mNoteCateList.setVisibility(View.VISIBLE);
            mViewFill.setVisibility(View.VISIBLE);
            ApiManager.getInstance().dmpEvent(this, "square_notes_screen");
        }
    }

    private void updateSortColors(@Nonnull String type) {
        // The active sort gets the pink highlight and the other one black.
        mSortNewest.setTextColor(type.equals("1") ? Color.rgb(243, 160, 180) : Constants.COLOR_BLACK);
        mSortHottest.setTextColor(type.equals("1") ? Constants.COLOR_BLACK : Color.rgb(243, 160, 180));
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        handleNoteEvent(event);
    }

    /**
     * Walks every loaded row once and updates matches in place. A follow updates recommended-user
     * entries and note authors, a support sets the flag and count, a comment sets the count, and a
     * delete records the row index. The whole list is then redrawn.
     */
    private void handleNoteEvent(RxNoteEvent event){
        boolean needRemove = false;
        for(NoteSquareItemBean itemBean : noteAdapter.getData()){
            // Recommended-user rows are handled before the ITEM_NOTE filter below, which would
            // otherwise skip them.
            if(event.actionType == NoteActionType.FOLLOW && itemBean.getItemType() == NoteType.ITEM_RECOMMEND_USER) {
                NoteItemBean item = (NoteItemBean) itemBean.data;
                if(item.user_list != null) {
                    for(UserItemBean userItem : item.user_list) {
                        if(userItem.uid.equals(event.id)) {
                            userItem.is_follow = event.isAdd ? 1 : 0;
                            break;
                        }
                    }
                }
            }
            if(itemBean.getItemType() != NoteType.ITEM_NOTE) continue;
            NoteItemBean note = (NoteItemBean) itemBean.data;
            switch (event.actionType) {
                case NoteActionType.FOLLOW:
                    // Every note by this author is updated, not only the first one found.
                    if(note.uid.equals(event.id)) {
                        note.is_follow = event.isAdd ? 1 : 0;
                    }
                    break;
                case NoteActionType.ADD_SUPPORT:
                    // The support flag follows isAdd, and the count comes from the event's value.
                    if(note.id.equals(event.id)) {
                        note.is_support = event.isAdd ? 1 : 0;
                        note.support= event.value;
                    }
                    break;
                case NoteActionType.COMMENT:
                    if(note.id.equals(event.id)) {
                        note.comment= event.value;
                    }
                    break;
                case NoteActionType.NOTE_DELETE:
                    if(note.id.equals(event.id)) {
                        // 删除时把要移除的位置记在事件里
                        event.value = noteAdapter.getData().indexOf(itemBean);
                        needRemove = true;
                    }
                    break;
            }
        }
        // Removal waits until after the loop, because removing during the for-each would throw
        // ConcurrentModificationException. The bounds check keeps the stored index inside the
        // list.
        if(needRemove && event.value > -1 && event.value < noteAdapter.getData().size()) {
            noteAdapter.getData().remove(event.value);
        }
        // Redraws unconditionally, since any of the in-place edits above may have changed visible
        // rows.
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoteShareNotify(NoteShareNotify event) {
        if(sortType.equals("1")) {
            // 列表为最新时 刷新第一页
            mPresenter.loadData("1", categoryId, null);
        }
        // The share prompt is offered only for a nonzero share type on a note with isPublish equal
        // to 1.
        if(event.getShareType() != 0 && event.getIsPublish() == 1) {
            showShareDialog(event);
        }
    }

    private void showShareDialog(NoteShareNotify event) {
        // Maps the share type to a tip and a platform: 1 gives SINA, 2 gives WEIXIN, 3 gives QZONE
        // with the QQ tip, and any other value gives QQ.
        int tip = R.string.share_check_qq;
        SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
        switch (event.getShareType()) {
            case 1:
                tip = R.string.share_check_sina;
                shareMedia = SHARE_MEDIA.SINA;
                break;
            case 2:
                tip = R.string.share_check_weixin;
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case 3:
                shareMedia = SHARE_MEDIA.QZONE;
                break;
        }
        // Copied into a final local so the anonymous callback can capture the value chosen by the
        // switch.
        final SHARE_MEDIA selectedMedia = shareMedia;

        new MaterialDialog.Builder(getActivity())
                .title(R.string.quit_dialog_title)
                .content(tip)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The URL and description are read from the event when the user confirms.
                        String url = event.getShareUrl();
                        String desc = event.getShareDesc();
                        shareNote(selectedMedia, url, desc);
                    }
                })
                .canceledOnTouchOutside(false)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .show();
    }

    private void shareNote(SHARE_MEDIA shareMedia, String shareUrl, String shareDesc){
        // With an empty or null URL, nothing is shared and no feedback is shown.
        if(!TextUtils.isEmpty(shareUrl)) {
            ShareManager.getInstance().shareSingle(2, getActivity(), shareUrl,
                    getString(R.string.share_note_intro), null, shareDesc,
                    shareMedia, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            // Clears the stored noteWrite value as soon as sharing starts.
                            SpUtil.getInstance().putString("noteWrite", null);
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtils.showToast(R.string.share_success);
                            // A successful share shows a toast and reports the SHARE integral
                            // event.
                            ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.showToast(R.string.share_fail);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtils.showToast(R.string.share_cancel);
                        }
                    });
        }
    }
}
