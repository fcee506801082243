/*
 * Shows a paged list of course items with pull-to-refresh and load-more, driven by
 * UserCourseListPresenter through the UserCourseListContract.View callbacks. initData asks the
 * presenter for the first page. The presenter answers through setData for a first load or refresh,
 * setMoreData for later pages and showError on failure, and it toggles the swipe spinner through
 * showProgress and dismissProgress. Pull gestures and scrolling to the end route back to loadData
 * and loadMoreData. The adapter and empty view are created in initViews, and initListeners,
 * setData and showError all use them afterwards.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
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
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.user.UserCourseListItemBean;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.welrefen.app.module.user.adapter.UserCourseAdapter;
import com.welrefen.app.module.user.contract.UserCourseListContract;
import com.welrefen.app.module.user.presenter.UserCourseListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserCourseListActivity extends BaseMvpActivity<UserCourseListPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, UserCourseListContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts with no rows and keeps both the list rows and the load-more footer state that
     * setData, setMoreData and showError change.
     */
    private UserCourseAdapter adapter;
    /**
     * Inflated once and handed to the adapter each time a load comes back with no rows; its
     * network_load button leads to the knowledge tab.
     */
    private RelativeLayout emptyView;
    private TextView networkLoadView;


    public static void start(Context context) {
        Intent intent = new Intent(context, UserCourseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_course_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Inflating against the list's parent without attaching gives the view matching layout
        // params, but it only appears once the adapter uses it as its empty view.
        emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_user_course_list, (ViewGroup) mRecyclerView.getParent(), false);
        networkLoadView = (TextView) emptyView.findViewById(R.id.network_load);

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        adapter = new UserCourseAdapter(null);
        // Binding load-more to the recycler view makes scrolling near the end call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        mPresenter.loadData();
        // Reports a page event through ApiManager next to the first load request.
        ApiManager.getInstance().dmpEvent(mContext, "to_my_mama_course");
    }

    @Override
    protected void initListeners() {
        // throttleFirst lets only the first tap in each 500 ms window through, so quick repeated
        // taps open MainActivity once.
        addSubscribe(RxView.clicks(networkLoadView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MainActivity.start(mContext, MainActivity.TAB_KNOWLEDGE_INDEX);
                    }
                })
        );

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, and a row with no course object is ignored because the
                // detail screen needs course.type together with courseId.
                UserCourseListItemBean bean = (UserCourseListItemBean) adapter.getItem(position);
                if (bean != null && bean.course != null) {
                    MotherCourseDetailActivity.start(mContext, bean.courseId, bean.course.type);
                }
            }
        });
    }

    @Override
    public void setData(List<UserCourseListItemBean> data) {
        // Replaces the whole list. A null or empty result clears the old rows and shows the empty
        // view instead of leaving earlier data on screen.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(data);

            // A full page is taken to be 20 rows. For example, 20 rows leave load-more enabled,
            // while 13 rows mean there is no further page, so the footer switches to its end
            // state.
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            }
        }

        // The adapter is attached again after every reset so the list redraws with the new rows or
        // the empty view.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<UserCourseListItemBean> data) {
        // An empty or null page ends paging. A page of 20 rows is appended and loadMoreComplete
        // re-arms the footer; a page of 7 rows is appended and then paging ends.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);

            if (data.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * The error view replaces the list only when nothing is shown yet. A failed refresh or
     * load-more keeps the rows already on screen, shows the toast and marks a running load-more
     * as failed.
     */
    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        if (adapter.getData().size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The check avoids resetting the spinner when the user's pull gesture has already started
        // it.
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
    public void onRefresh() {
        // A pull re-requests the first page, and its result goes to setData, which replaces the
        // current rows.
        mPresenter.loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page arrives through setMoreData, or showError marks the footer as failed.
        mPresenter.loadMoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks ApiManager to cancel work tagged with this activity's context after the base
        // teardown.
        ApiManager.getInstance().cancelTag(mContext);
    }
}
