/*
 * Shows a monthly points ranking: a header with the user's points, rank and gap to the top list,
 * followed by the ranked members. One Calendar holds the month on display. initData sets it to now
 * and the previous and current buttons move it. initData, both buttons and pull-to-refresh each
 * send it to the presenter as a formatted date. The presenter answers through setData, which fills
 * the header and the list, or through showError. The header lives inside the adapter, so it stays
 * on screen even when the list is empty or has failed.
 */
package com.welrefen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.integral.mall.IntegralRankingIndexBean;
import com.welrefen.app.module.integral.mall.adapter.IntegralRankingAdapter;
import com.welrefen.app.module.integral.mall.contract.IntegralRankingContract;
import com.welrefen.app.module.integral.mall.presenter.IntegralRankingPresenter;
import com.welrefen.app.module.integral.user.activity.IntegralActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.TimeUtils;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 积分排行榜
 */
public class IntegralRankingActivity extends BaseMvpActivity<IntegralRankingPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        IntegralRankingContract.View {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Inflated in initViews and added to the adapter as its header; the text fields below are all
     * looked up inside it.
     */
    private ConstraintLayout headerView;
    private IntegralRankingAdapter adapter;

    private TextView currentMonth;
    private TextView currentMonthTag;
    private TextView totalRanking;
    private TextView preBtn;
    private TextView currentBtn;
    private TextView topNeed;
    private TextView getMoreIntegral;
    private TextView rankingListName;

    /**
     * The month being shown. It is null until initData runs, so onRefresh and the button handlers
     * rely on initData having run first.
     */
    private Calendar calendar;

    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralRankingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_ranking;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Inflating against the recycler's parent with attachToRoot false gives the header layout
        // params without adding it to that parent.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_integral_ranking_index, (ViewGroup) mRecyclerView.getParent(), false);

        currentBtn = (TextView) headerView.findViewById(R.id.current_btn);
        preBtn = (TextView) headerView.findViewById(R.id.pre_btn);
        currentMonth = (TextView) headerView.findViewById(R.id.current_month);
        currentMonthTag = (TextView) headerView.findViewById(R.id.current_month_tag);
        totalRanking = (TextView) headerView.findViewById(R.id.total_ranking);
        topNeed = (TextView) headerView.findViewById(R.id.top_need);
        getMoreIntegral = (TextView) headerView.findViewById(R.id.get_more_integral);
        rankingListName = (TextView) headerView.findViewById(R.id.ranking_list_name);

        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.divider_color)
                .sizeResId(R.dimen.divider_item_height)
                .build());

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        adapter = new IntegralRankingAdapter(null);
        adapter.addHeaderView(headerView);
        // Keeps the header visible when the adapter shows its empty or error view instead of rows.
        adapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        // Starts at the current date, so the first request is for the current month.
        calendar = Calendar.getInstance(Locale.CHINA);
        mPresenter.getData(TimeUtils.getTime(calendar.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE));
    }

    @Override
    protected void initListeners() {
        // throttleFirst passes the first click and drops further clicks within
        // BUTTON_WINDOW_DURATION milliseconds, so a double tap sends one request.
        addSubscribe(RxView.clicks(preBtn)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Steps the shared calendar back one month before requesting. Calendar
                        // clamps the day, so 31 March becomes the last day of February, and
                        // stepping back from January rolls the year back too.
                        calendar.add(Calendar.MONTH, -1);
                        mPresenter.getData(TimeUtils.getTime(calendar.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE));
                    }
                }));

        addSubscribe(RxView.clicks(currentBtn)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Resets the calendar to the present rather than stepping forward, which
                        // undoes any number of steps back.
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        mPresenter.getData(TimeUtils.getTime(calendar.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE));
                    }
                }));

        addSubscribe(RxView.clicks(getMoreIntegral)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        IntegralActivity.start(mContext);
                    }
                }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(IntegralRankingIndexBean data) {
        preBtn.setText(getString(R.string.integral_ranking_top_format, data.pre_month));
        currentMonth.setText(new SpanUtils()
                .append(String.valueOf(data.now_integral))
                .appendImage(R.drawable.ic_integral_ranking_list_integral, 2)
                .create());

        // now_rankings is a string; the value "0" is shown as the not-in text instead of as a
        // rank.
        totalRanking.setText("0".equals(data.now_rankings) ? getString(R.string.integral_ranking_current_not_in) : data.now_rankings);
        currentMonthTag.setText(getString(R.string.integral_ranking_current_format, data.now_month));
        topNeed.setText(getString(R.string.integral_ranking_top_need_format, data.integral_difference));
        rankingListName.setText(getString(R.string.integral_ranking_name_format, data.now_month));
        // The gap line shows only when integral_difference is positive.
        topNeed.setVisibility(data.integral_difference > 0 ? View.VISIBLE : View.GONE);

        // now_month is 1-based, Calendar.MONTH is 0-based
        boolean isCurrentMonth = (Calendar.getInstance(Locale.CHINA).get(Calendar.MONTH) == data.now_month - 1);
        // Example: in May Calendar.MONTH is 4, so data with now_month 5 counts as current, which
        // hides currentBtn and shows preBtn; with now_month 4 the reverse holds. Because preBtn
        // hides on any other month, the header steps back one month and then offers only the way
        // back.
        currentBtn.setVisibility(isCurrentMonth ? View.GONE : View.VISIBLE);
        preBtn.setVisibility(isCurrentMonth ? View.VISIBLE : View.GONE);

        // A null or empty member list clears old rows and shows the small no-data view under the
        // header.
        if (data.membersIntegralVOs == null || data.membersIntegralVOs.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(data.membersIntegralVOs);
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int code, String msg) {
        // The toast shows on every failure. The error view replaces the list only when no rows are
        // loaded; otherwise the last rows stay.
        ToastUtils.showToast(msg);

        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress() {
        // Avoids setting refreshing again when a pull gesture has already started it.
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
        // Reloads the month currently shown, which is not necessarily the current month.
        mPresenter.getData(TimeUtils.getTime(calendar.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE));
    }
}
