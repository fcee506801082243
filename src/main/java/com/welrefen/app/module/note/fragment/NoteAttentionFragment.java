/*
 * Shows the followed-users feed in a pull-to-refresh list backed by NoteAttentionAdapter, with
 * NoteAttentionPresenter feeding it through the contract's View callbacks. initData sets up
 * refresh, the adapter, a header view and the list, then loadUserFollow reads the saved login flag
 * and asks the presenter for data. The presenter answers with setData, setMoreData,
 * enableLoadMore, showError and the progress calls. Row clicks open note detail, a user page or
 * login, or ask the presenter to follow or praise; the success callbacks post RxNoteEvent on
 * RxBus. Incoming note events either reload the feed (follow) or patch matching rows in place.
 */
package com.welrefen.app.module.note.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.NoteActionType;
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.annotation.NoteType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteSquareItemBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.note.adapter.NoteAttentionAdapter;
import com.welrefen.app.module.note.contract.NoteAttentionContract;
import com.welrefen.app.module.note.presenter.NoteAttentionPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserAttentionAddActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.LogUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

public class NoteAttentionFragment extends BaseMvpFragment<NoteAttentionPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NoteAttentionContract.View {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_attention_hint)
    TextView mEmptyAttentionHint;

    /**
     * Created in initData with no rows; every presenter callback uses it, so none may arrive
     * before initData has run.
     */
    private NoteAttentionAdapter adapter;
    /**
     * Inflated once and reused; it is added on the first non-empty setData and removed by
     * showError when the list is empty.
     */
    private ConstraintLayout headerView;
    /**
     * Stored rather than applied at once; setData reads it only when rows arrive, so the hint view
     * changes only alongside a non-empty list.
     */
    private boolean attentionHintVisible = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note_attention;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        adapter = new NoteAttentionAdapter(null);
        adapter.setHeaderAndEmpty(true);
        // The parent is passed only for layout params with attachToRoot false; the view enters the
        // list later through addHeaderView.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_note_image,
                (ViewGroup) mRecyclerView.getParent(), false);
        RecyclerViewHelper.initRecyclerViewV(getActivity(), mRecyclerView, adapter);

        loadUserFollow();

        bindItemListeners();
    }

    private void loadUserFollow() {

        // A missing "login_state" entry counts as logged out.
        boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);

        // A logged-out user gets the hint flag cleared; the presenter is still called either way
        // and receives the flag.
        if (!isLogin) {
            showAttentionHint(false);
        }

        mPresenter.getUserFollow(isLogin);
    }

    private void bindItemListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data list; the row's data field is cast
                // below according to which child view was clicked.
                NoteSquareItemBean itemBean = (NoteSquareItemBean) adapter.getData().get(position);
                if (itemBean != null) {
                    switch (view.getId()) {
                        // Opens the recommendation list without reading the row's data.
                        case R.id.more_layout://推荐关注查看更多
                            openActivity(UserAttentionAddActivity.class);
                            break;
                        case R.id.avatar://头像
                            {
                                NoteItemBean noteItemBean = (NoteItemBean) itemBean.data;
                                UserCenterActivity.start(mContext, noteItemBean.uid);
                            }
                            break;
                        case R.id.follow_text://关注
                            {
                                NoteItemBean noteItemBean = (NoteItemBean) itemBean.data;
                                // is_follow 1 means already followed, so only a toast is shown and
                                // no request is sent.
                                if (noteItemBean.is_follow == 1) {
                                    ToastUtils.showToast(getString(R.string.note_has_been_followed));
                                } else {
                                    boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                                    if (isLogin) {
                                        // This note row is marked followed and redrawn right away,
                                        // without waiting for followSuccess; the user-row branch
                                        // below leaves its flag as is.
                                        mPresenter.addFollow(noteItemBean.uid, itemBean.getItemType());

                                        noteItemBean.is_follow = 1;
                                        adapter.notifyDataSetChanged();

                                    } else {
                                        openActivity(LoginActivity.class);
                                    }
                                }
                            }
                            break;
                        case R.id.praise://赞
                            {
                                NoteItemBean noteItemBean = (NoteItemBean) itemBean.data;
                                if (noteItemBean.is_support == 1) {
                                    ToastUtils.showToast(getString(R.string.has_been_praised));
                                } else {
                                    boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                                    if (isLogin) {
                                        // The row is not changed here; is_support and support are
                                        // written only in handleNoteEvent from an ADD_SUPPORT
                                        // event.
                                        mPresenter.addSupport(noteItemBean.id, noteItemBean.support, CommentType.NOTE);
                                    } else {
                                        openActivity(LoginActivity.class);
                                    }
                                }
                            }

                            break;
                        case R.id.user_follow_text://关注用户
                            {
                                // On a recommended-user row the data field holds a UserItemBean
                                // instead of a NoteItemBean.
                                UserItemBean userItemBean = (UserItemBean) itemBean.data;
                                if (userItemBean.is_follow == 1) {
                                    ToastUtils.showToast(getString(R.string.note_has_been_followed));
                                } else {
                                    boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                                    if (isLogin) {
                                        mPresenter.addFollow(userItemBean.uid, itemBean.getItemType());
                                    } else {
                                        openActivity(LoginActivity.class);
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteSquareItemBean itemBean = (NoteSquareItemBean) adapter.getData().get(position);
                // Only note and user rows react to a row click; other item types do nothing.
                switch (itemBean.getItemType()) {
                    case NoteType.ITEM_NOTE:
                        NoteItemBean noteItemBean = (NoteItemBean) itemBean.data;
                        Bundle bundle = new Bundle();
                        // The detail screen receives the note id, the adapter position of the row
                        // and a note_from value of 1.
                        bundle.putString("note_id", noteItemBean.id);
                        bundle.putInt("note_position", position);
                        bundle.putInt("note_from", 1);
                        openActivity(NoteDetailActivity.class, bundle);
                        break;

                    case NoteType.ITEM_USER:
                        UserItemBean userItemBean = (UserItemBean) itemBean.data;
                        UserCenterActivity.start(mContext, userItemBean.uid);

                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through loadUserFollow, so the login flag is read again on each
        // refresh.
        loadUserFollow();
    }

    @Override
    public void onLoadMoreRequested() {
        // Only fires once enableLoadMore has registered this fragment as the load-more listener.
        mPresenter.loadMoreData();
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // Marks the load-more footer as failed so a page error does not leave it spinning.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }

        // With rows already on screen only the toast is shown; the error view replaces the list
        // only when it has no rows.
        if (adapter.getData().size() == 0) {
            adapter.getData().clear();
            // The header is removed so the error view does not show under the image header.
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeAllHeaderView();
            }
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress() {
        // Both progress methods check the current state first, so repeated calls do not set the
        // same state again.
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
    public void setData(List<NoteSquareItemBean> data) {
        // An empty result clears old rows and sets the empty view. setHeaderAndEmpty(true) in
        // initData lets the header and the empty view show together.
        if (data.size() == 0) { //没有数据
            adapter.setNewData(data);
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            // The hint visibility is applied here from the last showAttentionHint value.
            mEmptyAttentionHint.setVisibility(attentionHintVisible ? View.VISIBLE : View.GONE);

            // The header count check keeps repeated refreshes from stacking a second copy of the
            // header.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }

            adapter.setNewData(data);
        }

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<NoteSquareItemBean> data) {
        // A null or empty page ends paging; otherwise the rows are appended and the footer is
        // reset for the next request.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void enableLoadMore() {
        // Until the presenter calls this, the adapter has no load-more listener and
        // onLoadMoreRequested is never reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void followSuccess(EmptyBean data, int type) {
        // The event carries the followed id and a value of -1; when a FOLLOW event reaches
        // handleNoteEvent, the whole feed is reloaded instead of one row being patched.
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.FOLLOW, NoteFromType.MAIN_ATTENTION, true, data.id, -1));
    }

    @Override
    public void supportSuccess(EmptyBean data) {
        // data.count is the new praise total, which handleNoteEvent copies into the matching row's
        // support field.
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.ADD_SUPPORT, NoteFromType.MAIN_ATTENTION, true, data.id, data.count));
    }

    @Override
    public void showAttentionHint(boolean visible) {
        attentionHintVisible = visible;
    }


    /**
     * 接收笔记事件
     *
     * @param event 事件
     */
    @Override
    public void onNoteEvent(final RxNoteEvent event) {
        handleNoteEvent(event);
    }

    /**
     * Follow events reload the feed; praise, comment and delete events update the matching note
     * rows in the adapter's list in place.
     */
    private void handleNoteEvent(RxNoteEvent event) {
        if (event.actionType == NoteActionType.FOLLOW) {
            loadUserFollow();

        } else {
            // Removal is deferred until after the loop, since removing from the list inside the
            // for-each would throw ConcurrentModificationException.
            boolean needRemove = false;
            for (NoteSquareItemBean followItemBean : adapter.getData()) {
                // Only note rows carry a note id to compare; user rows are skipped.
                if (followItemBean.getItemType() == NoteType.ITEM_NOTE) {
                    NoteItemBean noteItemBean = (NoteItemBean) followItemBean.data;
                    switch (event.actionType) {
                        case NoteActionType.ADD_SUPPORT://点赞
                            if (noteItemBean.id.equals(event.id)) {
                                // Example: an event with isAdd true and value 12 leaves is_support
                                // at 1 and support at 12.
                                noteItemBean.is_support = event.isAdd ? 1 : 0;
                                noteItemBean.support = event.value;
                            }
                            break;
                        case NoteActionType.COMMENT://评论
                            if (noteItemBean.id.equals(event.id)) {
                                noteItemBean.comment = event.value;
                            }
                            break;
                        case NoteActionType.NOTE_DELETE://删除笔记  删除已经关注列表对应的游记内容
                            if (noteItemBean.id.equals(event.id)) {
                                // The event's value field is reused to carry the row's index; if
                                // several rows match, the last match's index is the one kept, and
                                // only one row is removed.
                                event.value = adapter.getData().indexOf(followItemBean);
                                LogUtil.d("event.value=" + event.value);
                                needRemove = true;
                            }
                            break;
                    }
                }
            }
            // The recorded index is checked against the current size before removal.
            if (needRemove && event.value > -1 && event.value < adapter.getData().size()) {
                adapter.getData().remove(event.value);
            }
            // The whole list is redrawn for every non-follow event, even when no row matched.
            adapter.notifyDataSetChanged();
        }

    }

}
