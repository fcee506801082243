/*
 * Shows an order's delivery tracking as a header with the current status, carrier and tracking
 * number, above a timeline list. The screen opens in one of two ways: with a LogisticIndexBean
 * passed as a Parcelable extra, which setData renders at once, or with an order id, which is
 * handed to the injected presenter. Results come back through the contract View callbacks setData
 * and showError, and the spinner is driven through showProgress and dismissProgress.
 * Pull-to-refresh repeats the presenter request for the same order id, and a long press on the
 * tracking number copies it.
 */
package com.welrefen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.LogisticStatus;
import com.welrefen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.welrefen.app.module.integral.mall.adapter.OrderLogisticInfoAdapter;
import com.welrefen.app.module.integral.mall.contract.OrderLogisticContract;
import com.welrefen.app.module.integral.mall.presenter.OrderLogisticPresenter;
import com.welrefen.app.util.CommonUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 商城模块：订单物流查询界面
 */

public class OrderLogisticInfoActivity extends
        BaseMvpActivity<OrderLogisticPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        OrderLogisticContract.View {

    /**
     * Intent extra key for the order id; the bean variant uses the literal "logistics_info", which
     * start and initData must spell the same way.
     */
    private static final String ORDER_ID_KEY = "order_id";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Inflated once in initViews and reused across loads; it is attached to the adapter as a
     * header only when the timeline has rows.
     */
    private ConstraintLayout headerView;

    private TextView currentStatusView;
    private TextView logisticCompanyView;
    private TextView logisticSnView;

    private OrderLogisticInfoAdapter logisticAdapter;

    /**
     * Stays null when the screen was opened with a bean, which makes onRefresh stop without
     * sending a request.
     */
    private String orderId;

    /**
     * Tracking number from the last setData; empty until then, so a long press before data arrive
     * copies nothing.
     */
    private String logisticNumber;

    /**
     * Opens the screen by order id, so initData fetches the tracking data through the presenter.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderLogisticInfoActivity.class);
        intent.putExtra(ORDER_ID_KEY, orderId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with tracking data already loaded; no request is made, and pull-to-refresh
     * later only stops its spinner.
     */
    public static void start(Context context, LogisticIndexBean logisticInfo) {
        Intent intent = new Intent(context, OrderLogisticInfoActivity.class);
        intent.putExtra("logistics_info", logisticInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_logistic_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The recycler's parent is passed only so the layout params resolve, and attachToRoot is
        // false; setData attaches the view as an adapter header.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_order_logistic_info_index, (ViewGroup) mRecyclerView.getParent(), false);

        currentStatusView = headerView.findViewById(R.id.current_status);
        logisticCompanyView = headerView.findViewById(R.id.logistic_company);
        logisticSnView = headerView.findViewById(R.id.logistic_sn);

        //  初始化下拉刷新
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        //  初始化时间轴列表
        logisticAdapter = new OrderLogisticInfoAdapter(null);
        // The adapter starts with null data, so the list stays empty until setData supplies rows
        // or an empty view.
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, logisticAdapter);
    }

    @Override
    protected void initData() {
        // A bean extra takes precedence; the order id is read and requested only when no bean was
        // passed.
        if (getIntent().hasExtra("logistics_info")) {
            setData((LogisticIndexBean) getIntent().getParcelableExtra("logistics_info"));
        } else {
            orderId = getIntent().getStringExtra(ORDER_ID_KEY);
            //  获取数据
            mPresenter.getLogistic(orderId);
        }
    }

    @Override
    protected void initListeners() {
        // throttleFirst lets the first long click through and drops any others within
        // Constants.BUTTON_WINDOW_DURATION milliseconds; the subscription is handed to
        // addSubscribe.
        addSubscribe(RxView.longClicks(logisticSnView).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!TextUtils.isEmpty(logisticNumber)) {
                            CommonUtils.copyToClipBoard(mContext, logisticNumber);
                        }
                    }
                }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(LogisticIndexBean data) {
        // A null result leaves the screen unchanged.
        if (data != null) {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(getString(R.string.order_logistic_current_status));
            // Any status code outside the four known ones falls through to the default status
            // text.
            switch (data.deliverystatus) {
                case LogisticStatus.IN_TRANSIT://在途中
                    spanUtils.append(getString(R.string.order_logistic_status_in_transit));
                    break;
                case LogisticStatus.IN_DISPATCH://派送中
                    spanUtils.append(getString(R.string.order_logistic_status_in_dispatch));
                    break;
                case LogisticStatus.SIGNED_IN://已签收
                    spanUtils.append(getString(R.string.order_logistic_status_signed_in));
                    break;
                case LogisticStatus.SEND_FAILURE://派送失败
                    spanUtils.append(getString(R.string.order_logistic_status_send_failure));
                    break;
                default:
                    spanUtils.append(getString(R.string.order_logistic_status_default));
                    break;
            }
            // The pink colour (250, 115, 155) is applied in the SpanUtils chain after the status
            // text has been appended.
            spanUtils.setForegroundColor(Color.rgb(250, 115, 155));
            currentStatusView.setText(spanUtils.create());

            logisticCompanyView.setText(getString(R.string.order_logistic_company, data.expName));
            // Kept for the long-press copy handler.
            logisticNumber = data.number;
            logisticSnView.setText(getString(R.string.order_logistic_sn, data.number));

            if (data.list != null && data.list.size() > 0) {
                // Checking the header count keeps a refresh from stacking a second copy of the
                // same header.
                if (logisticAdapter.getHeaderLayoutCount() == 0) {
                    logisticAdapter.addHeaderView(headerView);
                }
                logisticAdapter.setNewData(data.list);
            } else {
                // On a first load with no rows the header is not added, so only the small no-data
                // layout shows.
                logisticAdapter.setEmptyView(R.layout.layout_no_data_logistic_small, (ViewGroup) mRecyclerView.getParent());
            }
            // Setting the adapter again makes the RecyclerView drop and rebind its rows with the
            // new header, data or empty view.
            mRecyclerView.setAdapter(logisticAdapter);
        }
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        //  显示错误页面
        if (logisticAdapter.getData().size() == 0) {
            // The error layout appears only when nothing is loaded; after a failed refresh the old
            // timeline stays and only the toast shows.
            logisticAdapter.setEmptyView(R.layout.layout_load_error_logistic, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(logisticAdapter);
        }
    }

    @Override
    public void showProgress() {
        // The guard avoids setting the spinner again when the swipe gesture has already started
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

    /**
     * Pull-to-refresh fetches again with the orderId read in initData. Without an orderId the
     * spinner just stops.
     */
    @Override
    public void onRefresh() {
        if (orderId == null) {
            dismissProgress();
            return;
        }
        //  重新获取数据
        mPresenter.getLogistic(orderId);
    }
}
