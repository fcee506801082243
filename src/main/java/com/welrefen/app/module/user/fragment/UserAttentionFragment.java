/*
 * Shows a paged, pull-to-refresh list of users for one uid, either fans or followed users
 * depending on attentionType, and lets the reader open a user's page or follow them. newInstance
 * stores the type and uid in the arguments, onCreate reads them back, and initData builds the list
 * and asks the presenter for the first page. The presenter answers through the view callbacks:
 * setData replaces the rows and decides whether paging is on, setMoreData appends later pages, and
 * showError and the progress methods update the state views. Follow taps go to the presenter,
 * followSuccess reports back with a toast and a bus event, and an incoming event with action type
 * 2 reloads the list.
 */
package com.welrefen.app.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.module.user.adapter.UserAttentionAdapter;
import com.welrefen.app.module.user.contract.UserAttentionContract;
import com.welrefen.app.module.user.presenter.UserAttentionPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 用户关注/粉丝
 */

public class UserAttentionFragment extends BaseMvpFragment<UserAttentionPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        UserAttentionContract.View {

    /**
     * Values for attentionType; setData and followSuccess only test for TYPE_ATTENTION, so any
     * other value takes the fans branch.
     */
    public static final int TYPE_FANS = 1;
    public static final int TYPE_ATTENTION = 2;

    public static String KEY_ATTENTION_TYPE = "KEY_ATTENTION_TYPE";
    public static String KEY_ATTENTION_UID = "KEY_ATTENTION_UID";

    private int attentionType; //关注/粉丝
    /**
     * User whose list is shown; it is passed unchanged to every getUser call.
     */
    private String uid;
    private UserAttentionAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.add_attention_hint)
    LinearLayout mAddAttentionHint;

    /**
     * Set by showAttentionHint and applied only when setData receives rows, so it has to be set
     * before that setData call to take effect.
     */
    private boolean attentionHintVisible = false; //添加关注提醒

    /**
     * Stores the type and uid under the keys "type" and "uid", which onCreate reads back; a
     * fragment created without arguments keeps attentionType 0 and uid null.
     */
    public static UserAttentionFragment newInstance(int attentionType, String uid) {
        UserAttentionFragment attentionFragment = new UserAttentionFragment();
        Bundle args = new Bundle();
        args.putInt("type", attentionType);
        args.putString("uid", uid);
        attentionFragment.setArguments(args);
        return attentionFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            attentionType = getArguments().getInt("type");
            uid = getArguments().getString("uid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_attention;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this); //设置swipeRefreshLayout

        // showLastDivider also draws a divider under the final row.
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.divider_color)
                        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                        .showLastDivider()
                        .build()); //设置分割线

        // The adapter starts with no rows; data arrives later through setData.
        adapter = new UserAttentionAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // First load; the presenter hands the result back through setData.
        mPresenter.getUser(attentionType, uid);

        initListeners();
    }

    private void initListeners() {
        /* 设置列表Item点击监听 */
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so the clicked row's uid opens that
                // user's centre page.
                UserItemBean bean = (UserItemBean) adapter.getData().get(position);
                UserCenterActivity.start(mContext, bean.uid);
            }
        });
        /* 设置列表Item子控件点击监听 */
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserItemBean bean = (UserItemBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.user_follow_text:
                        // is_follow == 1 means the user is already followed, so only a toast is
                        // shown and no request is sent.
                        if (bean.is_follow == 1) {
                            ToastUtils.showToast(getString(R.string.note_has_been_followed));
                        } else {
                            // Login is read from the stored login_state flag, which counts as
                            // false when absent; logged-out users are sent to the login screen
                            // instead.
                            if (SpUtil.getInstance().getBoolean("login_state", false)) {
                                mPresenter.addFollow(bean.uid, attentionType);
                                // The row is marked followed and redrawn right after the request
                                // is sent, without waiting for followSuccess.
                                bean.is_follow = 1;
                                adapter.notifyDataSetChanged();
                            } else {
                                openActivity(LoginActivity.class);
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void showError(int errorCode, String message) {
        ToastUtils.showToast(message);

        // The no-data view is shown only when no rows are loaded; otherwise the existing rows stay,
        // the toast appears and a running load-more is marked failed.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_no_data,
                    (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The guard skips the call when a pull already started the spinner, and turns it on for
        // loads not started by a pull, such as the first load in initData.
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
     * A null or empty first page shows the no-data layout for followed users or the fans layout
     * otherwise; rows replace the adapter data. Paging uses a page size of 20: exactly 20 rows
     * attach this fragment as load-more listener, while 13 rows detach it and the list is treated
     * as complete.
     */
    @Override
    public void setData(List<UserItemBean> list) {
        if (list == null || list.size() <= 0) {
            if (TYPE_ATTENTION == attentionType) {
                adapter.setEmptyView(R.layout.layout_common_state_no_data,
                        (ViewGroup) mRecyclerView.getParent());
            } else {
                adapter.setEmptyView(R.layout.layout_no_data_user_fans,
                        (ViewGroup) mRecyclerView.getParent());
            }
        } else {
            adapter.setNewData(list);
            // Visibility comes from the flag left by the latest showAttentionHint call.
            mAddAttentionHint.setVisibility(attentionHintVisible ? View.VISIBLE : View.GONE);
            if (list.size() == 20) {
                adapter.setOnLoadMoreListener(this, mRecyclerView);
            } else {
                adapter.setOnLoadMoreListener(null, mRecyclerView);
            }
        }
        // Re-attaches the adapter in both branches after its data or empty view changed.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<UserItemBean> list) {
        if (list == null || list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void followSuccess(EmptyBean bean, int type) {
        if (TYPE_ATTENTION == type) {
            ToastUtils.showToast(R.string.attention_focus_on_success);
        } else {
            ToastUtils.showToast(getString(R.string.attention_success));
        }
        RxNoteEvent event = new RxNoteEvent(2
                , TYPE_ATTENTION == type ? 7 : 8, true, bean.id, -1);
        RxBus.getDefault().post(event);
    }

    @Override
    public void showAttentionHint(boolean show) {
        this.attentionHintVisible = show;
    }

    @Override
    public void onRefresh() {
        mPresenter.getUser(attentionType, uid);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }

    @Override
    public void onNoteEvent(RxNoteEvent noteEvent) {
        switch (noteEvent.actionType) {
            case 2:
                mPresenter.getUser(attentionType, uid);
                break;
        }
    }
}
