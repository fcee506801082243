/*
 * Lists users to follow, either a recommended list or keyword search results, in a swipe-refresh
 * list with load-more paging. User actions call the presenter's loadUser, loadMoreData and
 * addFollow, and results come back through the contract's view methods setData, setMoreData,
 * followSuccess and showError. pageType selects the mode. userList keeps a copy of the recommended
 * rows, including later pages, so leaving search mode can put them back without a new request.
 * onNoteEvent updates each row's follow flag for events that carry a user id.
 */
package com.welrefen.app.module.user.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.adapter.UserAttentionAdapter;
import com.welrefen.app.module.user.contract.UserAttentionAddContract;
import com.welrefen.app.module.user.presenter.UserAttentionAddPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.InputMethodUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserAttentionAddActivity extends BaseMvpActivity<UserAttentionAddPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        UserAttentionAddContract.View {

    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_SEARCH = 2;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_text)
    TextView mSearchText;
    @BindView(R.id.search_edit)
    CleanableEditText mSearchEdit;
    @BindView(R.id.txt_search_cancel)
    TextView mSearchCancel;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.search_empty)
    TextView mSearchEmptyLayout;
    @BindView(R.id.hot_topic_title)
    TextView mRecommendUserTitle;
    @BindView(R.id.mask_view)
    View mMaskView;

    /**
     * Current mode: TYPE_RECOMMEND until the search bar is tapped. It is passed to every presenter
     * load call.
     */
    private int pageType = TYPE_RECOMMEND;
    private UserAttentionAdapter userAdapter;
    /**
     * Copy of the recommended users across all loaded pages; null until the first non-empty
     * recommend result.
     */
    private List<UserItemBean> userList;
    /**
     * Keyword of the last submitted search, reused by pull-to-refresh. It is reset to null when
     * search mode is left.
     */
    private String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_attention_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // The adapter starts with no data; rows arrive through setData.
        userAdapter = new UserAttentionAdapter(null);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        RecyclerViewHelper.initRecyclerViewV(this, mRecyclerView, userAdapter);
    }

    @Override
    protected void initData() {
        // The first load runs in recommend mode with no keyword.
        mPresenter.loadUser(pageType, null);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showProgress() {
        // The checks skip setRefreshing when the spinner is already in the wanted state;
        // dismissProgress works the same way.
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

    /**
     * With isRecommend true, a non-empty result replaces the cached userList. With false it is
     * treated as a search result and leaves the cache alone.
     */
    @Override
    public void setData(List<UserItemBean> data, boolean isRecommend) {
        if (data != null && data.size() != 0) {
            if (isRecommend) {
                if (userList == null) {
                    userList = new ArrayList<>();
                } else {
                    userList.clear();
                }
                userList.addAll(data);
            } else {
                InputMethodUtil.hiddenInputMethod(mContext);
                // The mask shown on entering search mode is removed once a non-empty result
                // arrives.
                mMaskView.setVisibility(View.GONE);
                mRecommendUserTitle.setVisibility(View.GONE);
                mSearchEmptyLayout.setVisibility(View.GONE);
            }
            userAdapter.setNewData(data);
            // Load-more is switched on only when a page holds at least 20 rows. For example, a
            // first page of 15 rows never attaches the listener, so no further page is requested.
            if (data.size() >= 20) {
                userAdapter.setOnLoadMoreListener(this, mRecyclerView);
            }
            mRecyclerView.setAdapter(userAdapter);
        } else {
            // An empty result with isRecommend true shows the no-data view and drops the cache. An
            // empty search result shows the empty-search text over the cached recommend list.
            if (isRecommend) {
                userAdapter.getData().clear();
                userAdapter.setEmptyView(R.layout.layout_user_recommend_index_no_data, (ViewGroup) mRecyclerView.getParent());
            } else {
                mSearchEmptyLayout.setVisibility(View.VISIBLE);
                mRecommendUserTitle.setVisibility(View.VISIBLE);
                userAdapter.setNewData(userList);
                InputMethodUtil.hiddenInputMethod(mContext);
            }
            mRecyclerView.setAdapter(userAdapter);
            if (mMaskView.getVisibility() == View.VISIBLE) {
                mMaskView.setVisibility(View.GONE);
            }
            // After an empty recommend result the cache is emptied as well, so leaving search
            // later brings up the no-data view.
            if (isRecommend && userList != null) {
                userList.clear();
            }
        }
    }

    @Override
    public void setMoreData(List<UserItemBean> data) {
        if (data != null && data.size() != 0) {
            // Only recommend pages extend the cache, while search pages go to the adapter alone.
            // userList.addAll expects a non-empty first recommend page to have created the list.
            if (pageType == TYPE_RECOMMEND) {
                userList.addAll(data);
            }
            userAdapter.addData(data);
            userAdapter.loadMoreComplete();
        } else {
            // A null or empty page tells the adapter there is nothing more to load.
            userAdapter.loadMoreEnd();
        }
    }

    @Override
    public void followSuccess(EmptyBean bean) {
        // After a follow request succeeds, an event built from the returned id is posted on RxBus.
        RxBus.getDefault().post(new RxNoteEvent(2, 9, true, bean.id, -1));
    }

    @Override
    public void showError(int code, String error) {
        showToast(error);
        // With no rows on screen, the error layout replaces the list. With rows present, only a
        // pending load-more is marked failed and the rows stay.
        if (userAdapter.getData().size() == 0) {
            userAdapter.getData().clear();
            userAdapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(userAdapter);
        } else if (userAdapter.isLoading()) {
            userAdapter.loadMoreFail();
        }
    }

    @Override
    protected void initListeners() {
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The method returns true only when a search was sent; other editor actions and
                // empty submissions are reported as not handled.
                boolean isDone = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = mSearchEdit.getText().toString().trim();
                    // The keyword is trimmed first, so input of only spaces counts as empty and
                    // only shows a hint toast.
                    if (searchKeyword.length() == 0) {
                        ToastUtils.showToast(getString(R.string.note_topic_search_hint_empty));
                    } else {
                        mPresenter.loadUser(pageType, searchKeyword);
                        isDone = true;
                    }
                }
                return isDone;
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserItemBean bean = (UserItemBean) adapter.getData().get(position);
                UserCenterActivity.start(mContext, bean.uid);
            }
        });
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserItemBean bean = (UserItemBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.user_follow_text:
                        // The follow button checks three cases in order. An already followed user
                        // gets a toast, and a signed-out user (login_state false or unset in
                        // SpUtil) is sent to LoginActivity. Only otherwise is addFollow requested.
                        if (bean.is_follow == 1) {
                            ToastUtils.showToast(getString(R.string.note_has_been_followed));
                        } else if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                            openActivity(LoginActivity.class);
                        } else {
                            mPresenter.addFollow(bean.uid);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh repeats the current mode's load with the last keyword, which is null if search
        // was never used or has been cancelled.
        mPresenter.loadUser(pageType, searchKeyword);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData(pageType);
    }

    @OnClick({R.id.content_search_bar, R.id.txt_search_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_search_bar:
                setSearchMode(true);
                break;
            case R.id.txt_search_cancel:
                setSearchMode(false);
                break;
            default:
                break;
        }
    }

    /**
     * Switches between the search field and the recommend view. Entering search enables the field,
     * shows the keyboard and covers the list with the mask until a result arrives. Leaving it
     * restores the toolbar, drops the keyword and shows the cached recommend rows again.
     */
    private void setSearchMode(boolean isSearch) {
        pageType = isSearch ? TYPE_SEARCH : TYPE_RECOMMEND;
        if (mToolbar != null) {
            mToolbar.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        }
        mSearchCancel.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        mSearchEdit.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        mSearchText.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        mMaskView.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        // The field is cleared in both directions, so a new search starts empty.
        mSearchEdit.setText(null);
        mSearchEdit.setEnabled(isSearch);
        mSearchEdit.setFocusable(isSearch);
        mSearchEdit.setFocusableInTouchMode(isSearch);
        if (isSearch) {
            InputMethodUtil.showInputMethod(this);
            mSearchEdit.requestFocus();
        } else {
            InputMethodUtil.hiddenInputMethod(this);
            mRecommendUserTitle.setVisibility(View.VISIBLE);
            mSearchEmptyLayout.setVisibility(View.GONE);
            searchKeyword = null;
            // setData with isRecommend true clears userList before adding the new rows, so passing
            // userList itself would empty it; a separate copy keeps the rows. If the cache is null
            // or empty, the empty copy brings up the no-data view.
            List<UserItemBean> recommendData = new ArrayList<>();
            if (userList != null && userList.size() > 0) {
                recommendData.addAll(userList);
            }
            setData(recommendData, true);
        }
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        // In search mode the cached recommend rows are updated too, so they show the new follow
        // state after search is cancelled. The adapter rows are updated in either mode. For
        // example, an event with isAdd true sets is_follow to 1 on every row whose uid equals
        // event.id.
        if (userList != null && pageType == TYPE_SEARCH) {
            for (UserItemBean bean : userList) {
                if (bean.uid.equals(event.id)) {
                    bean.is_follow = event.isAdd ? 1 : 0;
                }
            }
        }
        for (UserItemBean bean : userAdapter.getData()) {
            if (bean.uid.equals(event.id)) {
                bean.is_follow = event.isAdd ? 1 : 0;
            }
        }
        userAdapter.notifyDataSetChanged();
    }
}
