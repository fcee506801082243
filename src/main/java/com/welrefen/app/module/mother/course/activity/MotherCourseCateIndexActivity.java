/*
 * Shows a paged list of mother course items for one category, optionally narrowed by tag, with
 * pull-to-refresh and load-more. initData reads the Intent extras set in start and passes them to
 * MotherCourseListPresenter.getData. The presenter answers through setData for a first page,
 * setMoreData for later pages and showError for failures, while showProgress and dismissProgress
 * drive the refresh spinner. A year-card purchase bar appears only for course type 1 when the
 * result says it is not bought. Its button sends the user either to login or to the year card
 * order screen.
 */
package com.welrefen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.mother.MotherCourseCateIndexBean;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.module.mother.course.adapter.MotherCourseCateIndexAdapter;
import com.welrefen.app.module.mother.course.contract.MotherCourseListContract;
import com.welrefen.app.module.mother.course.presenter.MotherCourseListPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MotherCourseCateIndexActivity
        extends BaseMvpActivity<MotherCourseListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MotherCourseListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Bar holding the year card purchase prompt; setData sets its visibility on every result.
     */
    private ConstraintLayout yearCardLayout;
    private TextView buyButton;
    private MotherCourseCateIndexAdapter adapter;
    private String tagId;
    private String cateId;
    /**
     * Course type from the start Intent, or 0 when absent. It is reused on refresh and decides
     * whether the year card bar can appear.
     */
    private int courseType;

    public static void start(Context context, String title, String cateId, int type) {
        // Category-only entry: tag_id is stored as null, so getStringExtra returns null for it in
        // initData.
        start(context, title, cateId, null, type);
    }

    public static void start(Context context, String title, String cateId, String tagId, int type) {
        Intent starter = new Intent(context, MotherCourseCateIndexActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("cate_id", cateId);
        starter.putExtra("tag_id", tagId);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_cate_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        yearCardLayout = findViewById(R.id.year_card_buy);
        buyButton = yearCardLayout.findViewById(R.id.buy_btn);
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        adapter = new MotherCourseCateIndexAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        // Load-more is bound to this RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
        cateId = getIntent().getStringExtra("cate_id");
        tagId = getIntent().getStringExtra("tag_id");
        // getIntExtra falls back to 0, which is not 1, so a missing type never shows the year card
        // bar.
        courseType = getIntent().getIntExtra("type", 0);

        mPresenter.getData(cateId, tagId, courseType);

        // Events are skipped for a null or empty id, so an absent id never produces names like
        // to_card_cat_null.
        if (!TextUtils.isEmpty(cateId)) {
            ApiManager.getInstance().dmpEvent(mContext, "to_card_cat_" + cateId);
            ApiManager.getInstance().dmpEvent(mContext, "to_mamacourse_" + cateId);
        }
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MotherCourseItemBean bean = (MotherCourseItemBean) adapter.getItem(position);
                // getItem can return null for a position outside the data, and the click is then
                // ignored.
                if (bean != null) {
                    MotherCourseDetailActivity.start(mContext, bean.id, bean.type);
                }
            }
        });

        addSubscribe(RxView.clicks(buyButton)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The click is recorded before the login check, so it counts for
                        // logged-out users too.
                        ApiManager.getInstance().dmpEvent(mContext, "click_card_list_open");
                        if (!isLogin()) {
                            LoginActivity.start(mContext);
                        } else {
                            YearCardPayOrderActivity.start(mContext);
                        }
                    }
                }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(MotherCourseCateIndexBean result) {
        // Example: type 1 with isBuy 0 shows the bar. Type 1 with isBuy 1, type 2 with any isBuy
        // value, or a null result hides it.
        if (courseType == 1 && result != null && result.isBuy == 0) {
            yearCardLayout.setVisibility(View.VISIBLE);
        } else {
            yearCardLayout.setVisibility(View.GONE);
        }

        // Any missing level of the result, or an empty list, counts as no data: the old rows are
        // cleared and the no-data layout becomes the empty view.
        if (result == null || result.courseList == null || result.courseList.list == null || result.courseList.list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(result.courseList.list);
            // A first page shorter than PAGE_COUNT means there is nothing more, so load-more is
            // closed at once instead of firing another request.
            if (result.courseList.list.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            }
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(MotherCourseCateIndexBean result) {
        // An empty or missing page ends paging. A full page re-enables load-more, and a short one
        // ends it.
        if (result == null || result.courseList == null || result.courseList.list == null || result.courseList.list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(result.courseList.list);

            if (result.courseList.list.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        // With no rows yet, the error layout replaces the list as its empty view. With rows
        // already shown, only the load-more footer is marked failed, so the loaded items stay.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The check avoids restarting the spinner when a pull gesture has already started it.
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
        // A refresh repeats the first-page request with the same ids and type.
        mPresenter.getData(cateId, tagId, courseType);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks ApiManager to cancel work tagged with this context once the screen is destroyed.
        ApiManager.getInstance().cancelTag(mContext);
    }
}
