/*
 * Shows the user's own tryout records as a paged list with pull-to-refresh, driven by
 * TryoutRecordPresenter through the TryoutRecordContract view callbacks. initData builds the
 * adapter and the empty view, wires the clicks and asks for the first page. setData replaces the
 * rows and setMoreData appends them, and any page shorter than 20 rows ends load-more. A row's
 * button branches on the record's status to open a report or to start publishing one. Publishing
 * first checks a login flag and any recent unfinished upload stored in SpUtil, and any tryout bus
 * event reloads the first page.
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
import com.welrefen.app.model.bean.tryout.TryoutRecordItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.RxTryoutEvent;
import com.welrefen.app.module.note.activity.NotePublishActivity;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.tryout.activity.TryoutCenterActivity;
import com.welrefen.app.module.tryout.activity.TryoutDetailActivity;
import com.welrefen.app.module.tryout.activity.TryoutReportDetailActivity;
import com.welrefen.app.module.tryout.adapter.TryoutRecordAdapter;
import com.welrefen.app.module.tryout.contract.TryoutRecordContract;
import com.welrefen.app.module.tryout.presenter.TryoutRecordPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.base.AppManager;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 个人试用记录
 */

public class UserTryoutRecordFragment extends BaseMvpFragment<TryoutRecordPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, TryoutRecordContract.View {
    /**
     * Assigned by UserTryoutRecordFragment_ViewBinding from the fragment layout, along with the
     * refresh layout below.
     */
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The only adapter for the list. initData creates it, and every data, error and load-more
     * callback acts on it, so those callbacks require initData to have run first.
     */
    private TryoutRecordAdapter adapter;

    /**
     * The arguments bundle is attached but left empty, and nothing in this class reads it back.
     */
    public static UserTryoutRecordFragment newInstance() {
        UserTryoutRecordFragment fragment = new UserTryoutRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills mPresenter through the fragment component (see
     * UserTryoutRecordFragment_MembersInjector). initData, refresh and load-more all call that
     * presenter.
     */
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_tryout_record;
    }

    /**
     * Inflated once in initData and reused as the empty view each time setData gets no rows. Its
     * network_load button leads to the tryout center.
     */
    private RelativeLayout noDataView;

    @Override
    protected void initData() {
        // Inflating against the RecyclerView's parent with attachToRoot false gives the layout
        // matching params without adding it to the hierarchy. The adapter places it later as its
        // empty view.
        noDataView = (RelativeLayout)LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_user_tryout_record, (ViewGroup) mRecyclerView.getParent(), false);
        TextView networkLoad = noDataView.findViewById(R.id.network_load);

        //初始化SwipeRefreshLayout
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // Starts with no rows, which arrive only through setData and setMoreData.
        adapter = new TryoutRecordAdapter(null);
        //初始化RecyclerView
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        //加载更多
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The first page is requested only after the adapter and the load-more listener are
        // attached, so the reply can be shown and paged.
        mPresenter.getData();

        // A row tap opens the product's detail by product_id. The null check skips positions that
        // have no item.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TryoutRecordItemBean itemBean = (TryoutRecordItemBean) adapter.getItem(position);
                if (null != itemBean){
                    TryoutDetailActivity.start(mContext, itemBean.product_id);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TryoutRecordItemBean itemBean = (TryoutRecordItemBean) adapter.getItem(position);
                if (null != itemBean){
                    if (view.getId() == R.id.control_btn){
                        // Only control_btn reacts. Status 30 starts a report with no report id, 31
                        // opens the existing report by report_id, and 32 starts publishing again
                        // with the existing report_id. Any other status does nothing.
                        switch (itemBean.status){
                            case 30:
                                publishReport(itemBean.request_id, itemBean.product_id, null);
                                break;
                            case 31:
                                TryoutReportDetailActivity.start(mContext, itemBean.report_id);
                                break;
                            case 32:
                                publishReport(itemBean.request_id, itemBean.product_id, itemBean.report_id);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        // throttleFirst keeps the first click in each 500 ms window, so a double tap starts at
        // most one activity. The center activity is started only when it is not already open, but
        // the USER_TRYOUT_CENTER event is posted either way.
        addSubscribe(RxView.clicks(networkLoad).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!AppManager.getInstance().hasOpenActivity(TryoutCenterActivity.class)){
                    TryoutCenterActivity.start(mContext);
                }
                RxBus.getDefault().post(new BaseEvent(EventCode.USER_TRYOUT_CENTER, null));
            }
        }));
    }

    @Override
    public void showError(int errorType, String msg) {
        ToastUtils.showToast(msg);
        // With no rows yet, the error layout replaces the list. With rows present, only a running
        // load-more's footer shows the failure.
        if (adapter.getData().size() == 0){
            // When rows exist and no load-more is running, the toast is the only sign of the
            // error.
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            //重新设置adapter，刷新空布局
            mRecyclerView.setAdapter(adapter);
        }else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    /**
     * Both progress methods toggle the swipe spinner only when its state differs, so the presenter
     * can call them for any load.
     */
    @Override
    public void showProgress() {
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
     * Replaces all rows with the first page, and null or empty shows noDataView instead. For
     * example, 12 rows are set and load-more is ended because 12 < 20. Exactly 20 rows leave
     * load-more enabled, so scrolling to the end calls onLoadMoreRequested.
     */
    @Override
    public void setData(List<TryoutRecordItemBean> datas) {
        if (null == datas || datas.size() == 0){
            // Clearing the backing list in place does not notify the adapter. The setAdapter call
            // below is what redraws it.
            adapter.getData().clear();
            adapter.setEmptyView(noDataView);
        }else {
            adapter.setNewData(datas);
            //不足一页时结束加载更多
            if (datas.size() < 20){
                adapter.loadMoreEnd();
            }
        }
        //重新设置adapter，刷新空布局
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Appends a later page, and null or empty ends load-more. For example, 20 rows are appended
     * and marked complete so another page can be asked for, while 7 rows are appended and
     * load-more is ended.
     */
    @Override
    public void setMoreData(List<TryoutRecordItemBean> datas) {
        if (null == datas || datas.size() == 0){
            adapter.loadMoreEnd();
        }else {
            adapter.addData(datas);
            if (datas.size() < 20){
                adapter.loadMoreEnd();
            }else {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * The adapter calls this at the list's end. The presenter answers through setMoreData, or
     * through showError, which fails the load-more footer.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    /**
     * A swipe reloads from the first page, so the result comes back through setData, not
     * setMoreData.
     */
    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    /**
     * Every RxTryoutEvent reloads the first page, whatever the event holds.
     */
    @Override
    public void onRxEvent(RxTryoutEvent event) {
        mPresenter.getData();
    }

    /**
     * Needs the stored login_state flag, and without it the login screen opens instead. reportId
     * is null for a new report (status 30) and the existing id for status 32.
     */
    private void publishReport(String requestId, String productId, String reportId) {
        if (SpUtil.getInstance().getBoolean("login_state", false)){
            //进入投稿之前对投稿中的状态进行一次判断
            //当前时间超过上次时间3分钟 就视为失败了
            boolean noteUploadState = SpUtil.getInstance().getBoolean("key_note_upload_state", false);
            long currentUploadTime = SpUtil.getInstance().getLong("key_note_upload_time", 0L);
            long currentTime = System.currentTimeMillis();
            // For example, with the upload flag set and the last upload 60 s ago, 60000 < 180000,
            // so a toast blocks publishing. At 200 s the flag counts as stale and publishing
            // starts. With the flag set and a stored time of 0, the gap is huge, so publishing
            // proceeds.
            if ((noteUploadState) && ((currentTime - currentUploadTime)<3*60*1000)){
                //存在没有上传完成的笔记
                ToastUtils.showToast(getString(R.string.upload_report_state_hint));
            }else {
                NotePublishActivity.start(mContext, 3, 4, requestId, productId, reportId);
            }
        }else {
            openActivity(LoginActivity.class);
        }
    }
}
