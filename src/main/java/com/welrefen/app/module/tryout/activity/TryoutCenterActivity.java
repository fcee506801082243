/*
 * Shows a refreshable, paged list of tryout products, with an optional horizontal strip of tryout
 * reports placed as a list header, and routes taps to the detail, login, reminder and level
 * screens. initData builds both adapters and asks the presenter for the first load. The presenter
 * answers through setData, setMoreData, showError and the progress callbacks, and swipe-to-refresh
 * and load-more call back into it. Taps, reminder success and the RxNoteEvent and RxTryoutEvent
 * handlers change the adapters' beans in place and then redraw. The code relies on initViews
 * running before initData, and initData before initListeners, because each uses views or adapters
 * the previous step created.
 */
package com.welrefen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.annotation.TryoutActionType;
import com.welrefen.app.model.bean.tryout.TryoutCenterIndexBean;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.event.RxTryoutEvent;
import com.welrefen.app.module.tryout.adapter.TryoutCenterAdapter;
import com.welrefen.app.module.tryout.adapter.TryoutCenterHeaderAdapter;
import com.welrefen.app.module.tryout.contract.TryoutCenterContract;
import com.welrefen.app.module.tryout.presenter.TryoutCenterPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserLevelActivity;
import com.welrefen.app.util.NotificationsUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 试用中心
 */

public class TryoutCenterActivity extends BaseMvpActivity<TryoutCenterPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, TryoutCenterContract.View {

    /**
     * Filled by TryoutCenterActivity_ViewBinding from the activity layout, and set back to null on
     * unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Inflated once in initViews and reused; setData adds it to the product adapter when reports
     * exist and removes it when they do not.
     */
    private ConstraintLayout headerLayout;
    /**
     * Tappable area inside headerLayout that opens the report list; repeat taps within 500 ms are
     * dropped.
     */
    private FrameLayout probationLayout;
    private RecyclerView probationRecyclerView;
    /**
     * Product list whose data setData replaces and setMoreData appends to; tap handlers and
     * onTryoutEvent read and change these beans.
     */
    private TryoutCenterAdapter adapter;
    /**
     * Report strip shown inside headerLayout, so it is visible only while that header is attached.
     */
    private TryoutCenterHeaderAdapter headerAdapter;

    /**
     * Opens the screen from any Context, with no extras.
     */
    public static void start(Context c) {
        c.startActivity(new Intent(c, TryoutCenterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tryout_center;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Inflated against the list's parent with attachToRoot false, so it gets that parent's
        // layout params but stays detached until addHeaderView.
        headerLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_user_tryout_center,
                (ViewGroup) mRecyclerView.getParent(), false);
        probationLayout = (FrameLayout) headerLayout.findViewById(R.id.probation_layout);
        probationRecyclerView = (RecyclerView) headerLayout.findViewById(R.id.probation_list);
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // Both adapters start with no data, and the lists fill only when setData arrives.
        adapter = new TryoutCenterAdapter(null);
        headerAdapter = new TryoutCenterHeaderAdapter(null);
        // Lets the header stay visible while the empty view shows, so reports can still appear
        // when there are no products.
        adapter.setHeaderAndEmpty(true);
        // 初始化列表view和适配器
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        RecyclerViewHelper.initRecyclerViewH(mContext, probationRecyclerView, headerAdapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // 数据不满一屏时关闭加载更多
        adapter.disableLoadMoreIfNotFullPage();
        // 获取数据
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        // 设置子控件按钮点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item ends the handler with no action.
                TryoutProductItemBean item = (TryoutProductItemBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.control_btn) {
                    // The action depends on item.status. For 0 or 3 the user must be logged in and
                    // have notifications on before the reminder dialog opens. For 1 or 6 the user
                    // must be logged in and have a stored grade name other than "0" before detail
                    // opens. For 2, 4 and 5 detail opens at once, and any other status does
                    // nothing.
                    switch (item.status) {
                        case 0:
                        case 3:
                            if (isLogin()) {
                                if (NotificationsUtils.isNotificationEnabled(mContext)) {
                                    showRemindDialog(item);
                                } else {
                                    showNotificationDialog();
                                }
                            } else {
                                LoginActivity.start(mContext);
                            }
                            break;
                        case 1:
                        case 6:
                            if (isLogin()) {
                                String gradeName = SpUtil.getInstance().getString("user_gname", null);
                                // A stored value of exactly "0" shows the level dialog instead of
                                // detail; "0".equals also keeps a null value from throwing.
                                if ("0".equals(gradeName)) {
                                    showDegreeDialog();
                                } else {
                                    TryoutDetailActivity.start(mContext, item.id);
                                }
                            } else {
                                LoginActivity.start(mContext);
                            }
                            break;
                        case 2:
                        case 4:
                        case 5:
                            TryoutDetailActivity.start(mContext, item.id);
                            break;
                    }
                }
            }
        });
        // 设置列表项点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TryoutProductItemBean item = (TryoutProductItemBean) adapter.getItem(position);
                if (item != null) {
                    TryoutDetailActivity.start(mContext, item.id);
                }
            }
        });
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Report taps open the report detail by report_id, not by a product id.
                TryoutReportItemBean item = (TryoutReportItemBean) adapter.getItem(position);
                if (item != null) {
                    TryoutReportDetailActivity.start(mContext, item.report_id);
                }
            }
        });
        // 查看试用报告列表
        addSubscribe(RxView.clicks(probationLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                TryoutReportListActivity.start(mContext);
            }
        }));
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // An empty list means the first load failed. The header is removed and the error layout is
        // shown. With items already shown, only a running load-more is marked failed.
        if (adapter.getData().size() == 0) {
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeAllHeaderView();
            }
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            // Only a running load-more is marked failed, so its footer can offer a retry.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The guard avoids setting a spinner again that a pull gesture has already started.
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
    public void setData(TryoutCenterIndexBean data) {
        // Null data is reported as a service error. If items are already listed, showError keeps
        // them in place.
        if (data == null) {
            showError(-1, getString(R.string.request_error_service));
        } else {
            // With no reports the header is removed. With reports it is added only if absent and
            // its strip data is replaced, so repeated refreshes never stack headers.
            if (data.tryReports == null || data.tryReports.size() == 0) {
                if (adapter.getHeaderLayoutCount() > 0) {
                    adapter.removeAllHeaderView();
                }
            } else {
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(headerLayout);
                }
                headerAdapter.setNewData(data.tryReports);
                //设置试用报告
                probationRecyclerView.setAdapter(headerAdapter);
            }
            // With no products the old items are cleared in place and the small no-data view takes
            // over; a header kept above still shows.
            if (data.tryProducts == null || data.tryProducts.size() == 0) {
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
            } else {
                // A full page is 20 items. For example, a first load of 12 items ends load-more at
                // once, while 20 items leaves it open for onLoadMoreRequested.
                adapter.setNewData(data.tryProducts);
                // 如果获取的数据小于pageSize就停止加载
                if (data.tryProducts.size() < 20) {
                    // 没有更多数据
                    adapter.loadMoreEnd();
                }
            }
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setMoreData(TryoutCenterIndexBean data) {
        // data must be non-null here; an empty or missing product list ends loading.
        if (data.tryProducts == null || data.tryProducts.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            // 追加数据
            adapter.addData(data.tryProducts);
            // Uses the same page size of 20 as setData. A page of exactly 20 calls
            // loadMoreComplete, so reaching the end again requests another page; anything shorter
            // ends loading.
            if (data.tryProducts.size() < 20) {
                // 没有更多数据
                adapter.loadMoreEnd();
            } else {
                // 完成这次更新
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    protected void initInject() {
        // Dagger fills mPresenter here, so this must run before any presenter call.
        getActivityComponent().inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_tryout_center, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The mine action is consumed here whether or not the user is logged in; all other items
        // go to the superclass.
        boolean isConsume = false;
        if (item.getItemId() == R.id.action_mine) {
            if (isLogin()) {
                UserTryoutActivity.start(mContext);
            } else {
                LoginActivity.start(mContext);
            }
            isConsume = true;
        }
        if (!isConsume) {
            isConsume = super.onOptionsItemSelected(item);
        }
        return isConsume;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same request initData makes.
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list end is reached while load-more is still enabled.
        mPresenter.getMoreData();
    }

    /**
     * 提醒预约申请
     *
     * @param bean 试用商品
     */
    private void showRemindDialog(final TryoutProductItemBean bean) {
        // Only the positive button acts; it passes the same bean on, so tryoutRemindSuccess can
        // update it in place.
        new MaterialDialog.Builder(mContext)
                .content(R.string.tryout_remind_dialog_content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .positiveColor(Color.rgb(245, 66, 133))
                .negativeColor(Color.rgb(136, 137, 138))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.tryoutRemind(bean);
                    }
                })
                .show();
    }

    /**
     * 显示用户等级不足的提醒对话框
     */
    private void showDegreeDialog() {
        // Falls back to full_name when the nickname is empty, and the result fills the title's
        // format argument.
        String nickname = SpUtil.getInstance().getString("user_nickname", null);
        if (TextUtils.isEmpty(nickname)) {
            nickname = SpUtil.getInstance().getString("full_name", null);
        }
        new MaterialDialog.Builder(mContext)
                .title(getString(R.string.tryout_degree_dialog_title, nickname))
                .content(R.string.tryout_degree_dialog_content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .positiveColor(Color.rgb(245, 66, 133))
                .negativeColor(Color.rgb(136, 137, 138))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (isLogin()) {
                            openActivity(UserLevelActivity.class);
                        } else {
                            LoginActivity.start(mContext);
                        }
                    }
                })
                .show();
    }

    @Override
    public void tryoutRemindSuccess(TryoutProductItemBean bean) {
        ToastUtils.showToast(getString(R.string.tryout_remind_success));
        // Changes the bean in place so the redraw shows the new status. A later control-button tap
        // on this item then opens detail, as status 4 does in the click handler.
        bean.status = 4;
        adapter.notifyDataSetChanged();
    }

    /**
     * 提示开启通知的对话框，确定后跳转通知设置页
     */
    private void showNotificationDialog() {
        new MaterialDialog.Builder(mContext)
                .content(R.string.event_add_remind_notification_hint)
                .positiveText(R.string.notification_ensure)
                .negativeText(R.string.notification_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only leads to the settings page; the user must come back and tap again
                        // to get the reminder dialog.
                        NotificationsUtils.goNotificationSetting(mContext);
                    }
                })
                .show();
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        // headerAdapter is null until initData runs, so events that arrive before then are
        // ignored.
        if (headerAdapter == null) {
            return;
        }
        // actionType 3 copies event.value into comment, and 0 copies it into read, for each report
        // whose report_id matches; other types change nothing but still redraw.
        for (TryoutReportItemBean bean : headerAdapter.getData()) {
            if (event.actionType == 3) {
                if (bean.report_id.equals(event.id)) {
                    bean.comment = event.value;
                }
            } else if (event.actionType == 0) {
                if (bean.report_id.equals(event.id)) {
                    bean.read = event.value;
                }
            }
        }
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTryoutEvent(RxTryoutEvent event) {
        // adapter is null until initData runs, so events that arrive before then are ignored.
        if (adapter == null) {
            return;
        }
        // Each product whose id matches gets event.value as its status, and the list redraws once
        // for each match.
        for (TryoutProductItemBean bean : adapter.getData()) {
            if (event.actionType == TryoutActionType.CHANGE_STATE) {
                if (bean.id.equals(event.id)) {
                    bean.status = event.value;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

}
