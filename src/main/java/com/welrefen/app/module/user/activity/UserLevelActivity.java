/*
 * Shows the user's level screen: a header with the current level name and total experience,
 * followed by a sectioned list of experience rules. initData and each pull-to-refresh ask
 * UserLevelPresenter for a UserLevelIndexBean. setData turns it into a flat list of title and rule
 * entries, and UserLevelAdapter lays each one out by its type. The header is built in initViews
 * but added to the adapter only on the first successful setData. showError and the progress
 * callbacks share the same adapter and swipe layout.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.user.UserLevelIndexBean;
import com.welrefen.app.model.bean.user.UserLevelItemBean;
import com.welrefen.app.model.bean.user.UserLevelRuleBean;
import com.welrefen.app.model.bean.user.UserLevelTitleBean;
import com.welrefen.app.module.user.adapter.UserLevelAdapter;
import com.welrefen.app.module.user.contract.UserLevelContract;
import com.welrefen.app.module.user.presenter.UserLevelPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：个人 - 等级页
 */
public class UserLevelActivity extends BaseMvpActivity<UserLevelPresenter> implements SwipeRefreshLayout.OnRefreshListener, UserLevelContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Inflated once in initViews, filled on every setData and added to the adapter at most once.
     */
    private ConstraintLayout headerView;
    private TextView levelText;
    private TextView experienceText;
    private UserLevelAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_level;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Inflated against the list's parent without attaching, so it takes matching layout params
        // while staying outside the list until addHeaderView.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_user_level_index, (ViewGroup) mRecyclerView.getParent(), false);
        levelText = (TextView) headerView.findViewById(R.id.current_level);
        experienceText = (TextView) headerView.findViewById(R.id.current_experience);

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        adapter = new UserLevelAdapter(null);
        // Keeps the header visible together with the empty view, so the level and experience still
        // show when no rule sections come back.
        adapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        // Reports the page event through ApiManager when the views are set up.
        ApiManager.getInstance().dmpEvent(mContext, "to_my_grade");
    }

    @Override
    protected void initData() {
        mPresenter.loadData();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void setData(UserLevelIndexBean data) {
        // A null result changes nothing, so a failed or empty response keeps whatever the screen
        // already shows.
        if (data != null) {
            // The count check stops each refresh from stacking another copy of the header.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }

            if (data.group != null) {
                levelText.setText(this.getString(R.string.user_level_name_format_uppercase, data.group.gname));
            }

            // Builds the experience line as the total, or "0" when it is empty, followed by the
            // user_level_experience label, with setFontSize(16, true) chained after the label.
            CharSequence spannableStringBuilder = new SpanUtils()
                    .append(TextUtils.isEmpty(data.totalEmpiricalValue) ? "0" : data.totalEmpiricalValue)
                    .append(getString(R.string.user_level_experience))
                    .setFontSize(16, true)
                    .create();
            experienceText.setText(spannableStringBuilder);

            // Up to three sections are built in a fixed order: novice tasks, daily tasks and level
            // rules. Each is added only when its list is non-empty and starts with a title entry.
            List<MultiItemEntity> items = new ArrayList<>();
            if (data.newMemberEmpiricalRules != null && data.newMemberEmpiricalRules.size() > 0) {
                items.add(new UserLevelTitleBean(UserLevelAdapter.TASK_TITLE_NOVICE, null));

                for (UserLevelRuleBean bean : data.newMemberEmpiricalRules) {
                    // Setting type on each rule bean tells the multi-item adapter which layout to
                    // use. remarks is cleared only for novice rules.
                    bean.type = UserLevelAdapter.TASK_ITEM_COMMON;
                    bean.remarks = null;
                    items.add(bean);
                }
            }

            if (data.todayMemberEmpiricalRules != null && data.todayMemberEmpiricalRules.size() > 0) {
                // The daily title carries todayEmpiricalValue, while the other two titles pass
                // null.
                items.add(new UserLevelTitleBean(UserLevelAdapter.TASK_TITLE_DAILY, data.todayEmpiricalValue));

                for (UserLevelRuleBean bean : data.todayMemberEmpiricalRules) {
                    bean.type = UserLevelAdapter.TASK_ITEM_COMMON;
                    items.add(bean);
                }
            }

            if (data.groupRules != null && data.groupRules.size() > 0) {
                items.add(new UserLevelTitleBean(UserLevelAdapter.LEVEL_TITLE, null));

                for (UserLevelItemBean bean : data.groupRules) {
                    bean.type = UserLevelAdapter.LEVEL_ITEM_COMMON;
                    items.add(bean);
                }
            }

            // If all three rule lists are missing or empty, the old rows are cleared and a small
            // no-data view appears below the header.
            if (items.size() == 0) {
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
            } else {
                adapter.setNewData(items);
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // The error view appears only when no entries are shown. A failed refresh over existing
        // sections only shows the toast.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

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

    @Override
    public void onRefresh() {
        // A pull re-requests the whole index, and setData rebuilds every section from the new
        // result.
        mPresenter.loadData();
    }
}
