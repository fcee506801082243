/*
 * Shows a paged list of tryout report items with pull-to-refresh and load-more, driven by an
 * injected presenter. initData builds the adapter, the empty view and the listeners, then asks the
 * presenter for the first page. onRefresh repeats that request and onLoadMoreRequested asks for
 * the next page. The presenter answers through setData for a first page, setMoreData for later
 * pages and showError for failures; these switch the adapter between its list, empty and error
 * states and end load-more when a page is short. onNoteEvent updates the comment and support
 * values of matching items in place.
 */
package com.welrefen.app.module.tryout.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.tryout.activity.TryoutCenterActivity;
import com.welrefen.app.module.tryout.activity.TryoutReportDetailActivity;
import com.welrefen.app.module.tryout.adapter.TryoutReportAdapter;
import com.welrefen.app.module.tryout.contract.UserTryoutReportContract;
import com.welrefen.app.module.tryout.presenter.UserTryoutReportPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.base.AppManager;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserTryoutReportFragment extends BaseMvpFragment<UserTryoutReportPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, UserTryoutReportContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private TryoutReportAdapter adapter;
    /**
     * Inflated once in initData and reused as the adapter's empty view whenever setData receives
     * no items; its network_load child is the button that leads to the tryout center.
     */
    private RelativeLayout emptyView;

    public static UserTryoutReportFragment newInstance() {
        // The arguments Bundle is empty, so getArguments() is non-null but holds no keys.
        UserTryoutReportFragment fragment = new UserTryoutReportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_tryout_report;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Inflated against the recycler view's parent with attachToRoot false, so it takes that
        // parent's layout params without being added to it here.
        emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_user_tryout_report, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvBtn = emptyView.findViewById(R.id.network_load);
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // The adapter starts with null data; items arrive only through setData and setMoreData.
        adapter = new TryoutReportAdapter(null);

        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // Load-more is tied to mRecyclerView, so scrolling near the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // Requests the first page; the result comes back through setData or showError.
        mPresenter.getData();


        //点击查看报告
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TryoutReportItemBean bean = (TryoutReportItemBean) adapter.getItem(position);
                // getItem returns null for a position outside the data, so a stale position is
                // ignored instead of opening a detail screen.
                if (bean != null) {
                    TryoutReportDetailActivity.start(mContext, bean.report_id);
                }
            }
        });

        // Only the first click in any 500 ms window passes, so a double tap cannot run the handler
        // twice.
        addSubscribe(RxView.clicks(tvBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) {
                        // The center activity is started only when none is open, while the
                        // USER_TRYOUT_CENTER event below is posted in both cases.
                        if (!AppManager.getInstance().hasOpenActivity(TryoutCenterActivity.class)) {
                            TryoutCenterActivity.start(mContext);
                        }
                        RxBus.getDefault().post(new BaseEvent(EventCode.USER_TRYOUT_CENTER, null));
                    }
                }));
    }

    @Override
    public void showError(int code, String errorMsg) {
        // The toast is shown for every failure, before the state checks below.
        ToastUtils.showToast(errorMsg);
        // 设置空布局
        if (adapter.getData().size() == 0) {
            // With no items loaded, the whole list is replaced by the common error layout, and the
            // return means loadMoreFail is not reached in this case.
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
            return;
        }
        // With items already shown, only a running load-more is marked failed, which keeps the
        // loaded items and leaves the footer available to retry.
        if (adapter.isLoading()) adapter.loadMoreFail();
    }

    @Override
    public void showProgress() {
        // 显示进度
        if (!mSwipeRefreshLayout.isRefreshing()) {
            // The check skips setRefreshing(true) when the swipe gesture has already started the
            // spinner.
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
    public void setData(List<TryoutReportItemBean> data) {
        // A null or empty first page clears the old items and swaps in emptyView; clear() edits
        // the adapter's list directly without a notify call, and the setAdapter call below then
        // rebuilds the view from it.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(emptyView);
        } else {
            // A page under 20 items is treated as the last one: 12 items calls loadMoreEnd so no
            // further request follows, while exactly 20 leaves load-more open.
            adapter.setNewData(data);
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
        // Re-attaching the adapter makes the RecyclerView drop its current item views and lay out
        // again from the adapter's data and empty view.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<TryoutReportItemBean> data) {
        if (data == null || data.size() == 0) {
            // An empty later page ends load-more and leaves the list untouched.
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(data);
        // Same 20-item rule as setData: 20 new items reports completion so another page can be
        // requested, while 7 items ends load-more.
        if (data.size() >= 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        // Every loaded item whose report_id equals event.id is updated: actionType 3 sets comment
        // to event.value, actionType 1 sets is_support to 1 or 0 from isAdd and support to
        // event.value, and any other action type changes nothing.
        for (TryoutReportItemBean bean : adapter.getData()) {
            if (event.actionType == 3) {
                if (bean.report_id.equals(event.id)) {
                    bean.comment = event.value;
                }
            } else if (event.actionType == 1) {
                if (bean.report_id.equals(event.id)) {
                    bean.is_support = event.isAdd ? 1 : 0;
                    bean.support = event.value;
                }
            }
        }
        // The whole list is redrawn once after the loop, even when no item matched.
        adapter.notifyDataSetChanged();
    }
}
