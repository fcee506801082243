/*
 * Shows a paged list of users linked to one note id and support type, with pull-to-refresh, follow
 * buttons and taps that open a user's page. The id and type arrive as intent extras and are read
 * in initData, which asks the presenter for the first page. The presenter answers through the view
 * contract's setData, setMoreData, showError and progress methods. The size of the first page
 * decides whether paging is turned on, and later pages are requested through onLoadMoreRequested.
 * A successful follow is posted as a note event, and onNoteEvent sets the follow flag on matching
 * rows and redraws them.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.adapter.UserAttentionAdapter;
import com.welrefen.app.module.user.contract.UserSupportListContract;
import com.welrefen.app.module.user.presenter.UserSupportListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class UserSupportListActivity extends BaseMvpActivity<UserSupportListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, UserSupportListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private String noteId;
    private String supportType;

    private UserAttentionAdapter adapter;

    /**
     * The extra keys "id" and "support_type" must match the keys that initData reads back, or both
     * values arrive empty-handed to the presenter.
     */
    public static void start(Context context, String id, String supportType) {
        Intent intent = new Intent(context, UserSupportListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("support_type", supportType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_support_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // The adapter starts with no data; rows are filled in later by setData and setMoreData.
        adapter = new UserAttentionAdapter(null);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .marginResId(R.dimen.dp_80, R.dimen.dp_0)
                .build());
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        noteId = getIntentString("id");
        supportType = getIntentString("support_type");
        // noteId and supportType are kept in fields so onRefresh can repeat the same request.
        mPresenter.loadData(noteId, supportType);
    }

    @Override
    protected void initListeners() {
        // A row tap opens that user's page, using the uid of the row at the tapped position in the
        // adapter's current data.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserItemBean item = (UserItemBean) adapter.getData().get(position);
                UserCenterActivity.start(mContext, item.uid);
            }
        });

        // The adapter registers only the follow text as a child-click target, so the switch has a
        // single case.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserItemBean item = (UserItemBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.user_follow_text:
                        // An already-followed user gets a toast and no request; is_follow of 1
                        // means followed, and any other value counts as not followed.
                        if (item.is_follow == 1) {
                            ToastUtils.showToast(getString(R.string.note_has_been_followed));
                            return;
                        }
                        // Following needs a logged-in session, read from the saved "login_state"
                        // flag with false as the default; without it the login screen opens and no
                        // request is sent.
                        if (SpUtil.getInstance().getBoolean("login_state", false)) {
                            mPresenter.addFollow(item.uid);
                        } else {
                            openActivity(LoginActivity.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
        if (adapter.getData().size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The spinner may already be on when the load began with a user pull, so it is switched on
        // only when it is off.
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
    public void setData(List<UserItemBean> list) {
        if (list == null || list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_user_recommend_index_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
            if (list.size() >= 20) {
                adapter.setOnLoadMoreListener(this, mRecyclerView);
            }
            mRecyclerView.setAdapter(adapter);
        }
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
    public void followSuccess(EmptyBean item) {
        RxBus.getDefault().post(new RxNoteEvent(2, 10, true, item.id, -1));
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        for (UserItemBean item : adapter.getData()) {
            if (item.uid.equals(event.id)) {
                item.is_follow = event.isAdd ? 1 : 0;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData(noteId, supportType);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }
}
