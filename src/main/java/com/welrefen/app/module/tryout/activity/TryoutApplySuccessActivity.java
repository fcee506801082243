/*
 * Shows the result screen after a tryout application: the product list passed in the intent is
 * shown under a header holding two navigation buttons. The list travels from start() through the
 * intent extra into productList in initViews, then into the adapter in initData. A tap on a row's
 * control button branches on the item's status and the login state. It can open the detail screen,
 * the login screen, or one of three dialogs. The remind dialog calls the presenter, whose success
 * callback and any tryout events change the status fields of the adapter's items in place and then
 * redraw the list.
 */
package com.welrefen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.annotation.TryoutActionType;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.model.event.RxTryoutEvent;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.tryout.adapter.TryoutCenterAdapter;
import com.welrefen.app.module.tryout.contract.TryoutApplySuccessContract;
import com.welrefen.app.module.tryout.presenter.TryoutApplySuccessPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserLevelActivity;
import com.welrefen.app.util.NotificationsUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TryoutApplySuccessActivity extends BaseMvpActivity<TryoutApplySuccessPresenter> implements TryoutApplySuccessContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Inflated in initViews and attached as the adapter header in initData, so initViews must run
     * first or addHeaderView gets null.
     */
    private ConstraintLayout headerView;
    private List<TryoutProductItemBean> productList;
    private TryoutCenterAdapter adapter;
    private TextView goHomeButton;
    private TextView tryoutUserButton;

    /**
     * The extra key "product_list" must match the key read back in initViews, or the screen shows
     * its empty state.
     */
    public static void start(Context context, ArrayList<TryoutProductItemBean> productList) {
        Intent intent = new Intent(context, TryoutApplySuccessActivity.class);
        intent.putParcelableArrayListExtra("product_list", productList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tryout_apply_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The header is inflated against the RecyclerView's parent with attachToRoot false, so
        // layout params resolve without adding it to that parent; the adapter adds it as a header.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_user_tryout_apply_success, (ViewGroup) mRecyclerView.getParent(), false);
        productList = getIntent().getParcelableArrayListExtra("product_list");

        goHomeButton = (TextView) headerView.findViewById(R.id.go_home_btn);
        tryoutUserButton = (TextView) headerView.findViewById(R.id.tryout_user_btn);
    }

    @Override
    protected void initData() {
        // Starts with no data; setData fills the list afterwards.
        adapter = new TryoutCenterAdapter(null);
        // With this flag the header stays visible while the empty view is showing, so the
        // navigation buttons remain reachable when no products were passed.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // productList can be null if the extra was absent; setData then shows the no-data layout.
        setData(productList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TryoutProductItemBean tryout = (TryoutProductItemBean) adapter.getItem(position);
                if (tryout !=null) {
                    TryoutDetailActivity.start(mContext, tryout.id);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TryoutProductItemBean tryoutActivity = (TryoutProductItemBean) adapter.getItem(position);
                if (tryoutActivity != null) {
                    if (view.getId() == R.id.control_btn) {
                        // Status picks the action. 1 and 6 need login and a check on the saved
                        // group name. 2, 4 and 5 open the detail screen directly. 0 and 3 offer a
                        // reminder. Any other status does nothing.
                        switch (tryoutActivity.status) {
                            case 1:
                            case 6:
                                if (isLogin()) {
                                    String gname = SpUtil.getInstance().getString("user_gname", null);
                                    // A stored group name of exactly "0" shows the level dialog
                                    // instead of the detail screen; null or any other value falls
                                    // through to detail.
                                    if ("0".equals(gname)) {
                                        showDegreeDialog();
                                    } else {
                                        TryoutDetailActivity.start(mContext, tryoutActivity.id);
                                    }
                                } else {
                                    LoginActivity.start(mContext);
                                }
                                break;
                            case 2:
                            case 4:
                            case 5:
                                TryoutDetailActivity.start(mContext, tryoutActivity.id);
                                break;
                            case 0:
                            case 3:
                                if (isLogin()) {
                                    // A reminder is only offered when notifications are enabled;
                                    // otherwise the user is sent toward the system notification
                                    // settings first.
                                    if (NotificationsUtils.isNotificationEnabled(mContext)) {
                                        showRemindDialog(tryoutActivity);
                                    } else {
                                        showNotificationDialog();
                                    }
                                } else {
                                    LoginActivity.start(mContext);
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // throttleFirst keeps only the first click in each 500 ms window, so a double tap starts
        // one navigation. The subscription goes through addSubscribe, so its lifetime is handled
        // by the base activity.
        addSubscribe(RxView.clicks(goHomeButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MainActivity.start(mContext, MainActivity.TAB_HOME_INDEX);
                    }
                }));

        addSubscribe(RxView.clicks(tryoutUserButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Unlike the home button, this path also finishes the activity, so back
                        // from the user's tryout list does not return here.
                        UserTryoutActivity.start(mContext);
                        finish();
                    }
                }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(List<TryoutProductItemBean> data) {
        // Null and empty input both clear the adapter's list and show the small no-data layout;
        // otherwise the given list replaces the adapter's data.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data_small, ((ViewGroup) mRecyclerView.getParent()));
        } else {
            adapter.setNewData(data);
        }
        // The adapter is set again after each update so the empty view or new data is shown.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int status, String message) {
        ToastUtils.showToast(message);
        // With no rows yet, the error layout replaces the list. With rows present, only the
        // load-more footer is marked as failed, so the rows stay on screen.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, ((ViewGroup) mRecyclerView.getParent()));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    /**
     * The item is captured final so that the positive button passes the same bean to the
     * presenter. tryoutRemindSuccess later receives and changes that bean.
     */
    private void showRemindDialog(final TryoutProductItemBean tryoutActivity) {
        new MaterialDialog.Builder(mContext)
                .content(R.string.tryout_remind_dialog_content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .positiveColor(Color.rgb(245, 66, 133))
                .negativeColor(Color.rgb(136, 137, 138))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.tryoutRemind(tryoutActivity);
                    }
                })
                .show();
    }

    private void showDegreeDialog() {
        // Falls back to full_name when the nickname is null or empty; if both are missing, null is
        // formatted into the title.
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
                        // Login is checked again on confirm, and a logged-out user is sent to the
                        // login screen.
                        if (isLogin()) {
                            openActivity(UserLevelActivity.class);
                        } else {
                            LoginActivity.start(mContext);
                        }
                    }
                })
                .show();
    }

    private void showNotificationDialog() {
        new MaterialDialog.Builder(mContext)
                .content(R.string.event_add_remind_notification_hint)
                .positiveText(R.string.notification_ensure)
                .negativeText(R.string.notification_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        NotificationsUtils.goNotificationSetting(mContext);
                    }
                })
                .show();
    }

    @Override
    public void tryoutRemindSuccess(TryoutProductItemBean tryoutActivity) {
        ToastUtils.showToast(getString(R.string.tryout_remind_success));
        // The bean in the adapter's list is changed in place. Status 4 falls in the 2/4/5 case of
        // the control-button switch, so the next tap on that row opens the detail screen instead
        // of offering another reminder.
        tryoutActivity.status = 4;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTryoutEvent(RxTryoutEvent tryoutEvent) {
        // Skips the update if initData has not yet created the adapter.
        if (adapter != null) {
            for (TryoutProductItemBean tryoutActivity: adapter.getData()){
                // Only CHANGE_STATE events with a matching id change a row; other action types
                // leave the list untouched. Each match triggers its own full redraw, so two rows
                // sharing an id redraw twice.
                if (tryoutEvent.actionType == TryoutActionType.CHANGE_STATE && tryoutActivity.id.equals(tryoutEvent.id)) {
                    tryoutActivity.status = tryoutEvent.value;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
