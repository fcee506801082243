/*
 * Shows one free-trial item: a header with image, title and counts, a list of description blocks,
 * winners and reports, and a bottom button whose label and action follow the item's status. The
 * presenter loads the item by the id from the intent, both at start and on pull-to-refresh, and
 * answers through setData. setData stores the product, fills the header and builds the list with
 * buildItems, then sets the button with showState. applyText is the one mapping from status to
 * label, used both to draw the button and to decide what a click does. Later callbacks and events
 * patch the stored product or the report rows in place; only tryout events other than a state
 * change trigger a full reload.
 */
package com.welrefen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.annotation.TryoutActionType;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.tryout.TryoutDetailBean;
import com.welrefen.app.model.bean.tryout.TryoutDetailProductBean;
import com.welrefen.app.model.bean.tryout.TryoutDetailUsersBean;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.event.RxTryoutEvent;
import com.welrefen.app.module.tryout.adapter.TryoutDetailAdapter;
import com.welrefen.app.module.tryout.contract.TryoutDetailContract;
import com.welrefen.app.module.tryout.presenter.TryoutDetailPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 免费试用详情：商品介绍、中选用户、试用报告，底部按钮随状态变化
 * （0/3 提醒我，1/6 免费申请，2 已结束，4 已设提醒，5 已申请）
 */
public class TryoutDetailActivity extends BaseMvpActivity<TryoutDetailPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, TryoutDetailContract.View {

    /**
     * Intent extra holding the tryout id; start writes it and initViews reads it.
     */
    public static final String ARGS_TRYOUT_ID = "tryout_id";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.apply_btn)
    Button mApplyBtn;
    @BindView(R.id.control_btn_layout)
    FrameLayout mControlLayout;

    private TryoutDetailAdapter adapter;
    private View headerView;
    /**
     * Read once in initViews and reused for every load, so each refresh fetches the same item.
     */
    private String tryoutId;
    /**
     * Null until the first setData that has a product; clicks and events check it before use.
     */
    private TryoutDetailProductBean product;

    public static void start(Context context, String tryoutId) {
        Intent intent = new Intent(context, TryoutDetailActivity.class);
        intent.putExtra(ARGS_TRYOUT_ID, tryoutId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tryout_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.screens_tryout_detail_title);
        tryoutId = getIntentString(ARGS_TRYOUT_ID);
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        adapter = new TryoutDetailAdapter(null);
        // Inflated with the list's parent for layout params but not attached; the adapter adds it
        // as a header.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_screens_tryout_detail, (ViewGroup) mRecyclerView.getParent(), false);
        // The header takes adapter positions ahead of the data, which is why updateReport offsets
        // indexes by getHeaderLayoutCount.
        adapter.addHeaderView(headerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        mPresenter.getData(tryoutId);
    }

    @Override
    protected void initListeners() {
        mApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApplyClick();
            }
        });
        headerView.findViewById(R.id.tryout_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TryoutRuleActivity.start(mContext);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only report rows open a detail page; taps on description or winner rows do
                // nothing.
                Object item = adapter.getItem(position);
                if (item instanceof TryoutReportItemBean) {
                    TryoutReportDetailActivity.start(mContext, ((TryoutReportItemBean) item).report_id);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (product == null) {
                    return;
                }
                // see_all on the winners row opens the full winner list; on any other row it opens
                // the report list.
                if (view.getId() == R.id.see_all) {
                    if (item instanceof TryoutDetailUsersBean) {
                        TryoutUserListActivity.start(mContext, product.id);
                    } else {
                        TryoutReportListActivity.start(mContext, product.id);
                    }
                } else if (view.getId() == R.id.praise && item instanceof TryoutReportItemBean) {
                    TryoutReportItemBean report = (TryoutReportItemBean) item;
                    if (!isLogin()) {
                        LoginActivity.start(mContext);
                    } else if (report.is_support != 1) {
                        mPresenter.addSupport(report.report_id, report.support);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(tryoutId);
    }

    @Override
    public void setData(TryoutDetailBean bean) {
        // A null bean, or one without a product, is ignored, and the screen stays as it was.
        if (bean == null || bean.tryProduct == null) {
            return;
        }
        product = bean.tryProduct;
        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                .url(product.thumb)
                .imgView((ImageView) headerView.findViewById(R.id.tryout_image)).build());
        ((TextView) headerView.findViewById(R.id.tryout_title)).setText(product.title);
        ((TextView) headerView.findViewById(R.id.tryout_count)).setText(
                getString(R.string.tryout_limit_count_format, product.total_num) + "  "
                        + getString(R.string.tryout_request_count_format, String.valueOf(product.request_num)));
        // setNewData replaces every row, so the list matches the latest load.
        adapter.setNewData(buildItems(bean));
        showState();
    }

    /**
     * 商品介绍在前，其后为中选用户（一行）和试用报告（首条标 isStart，末条标 isEnd）
     */
    static List<MultiItemEntity> buildItems(TryoutDetailBean bean) {
        List<MultiItemEntity> items = new ArrayList<>();
        // Expects tryProduct to be non-null; setData checks this before calling.
        if (bean.tryProduct.content != null) {
            items.addAll(bean.tryProduct.content);
        }
        // All winners go into one row; an empty or null list adds no row.
        if (bean.winnings != null && !bean.winnings.isEmpty()) {
            items.add(new TryoutDetailUsersBean(bean.winnings));
        }
        if (bean.recommendReports != null) {
            // The flags are set on the beans themselves. Example: 2 content blocks, 3 winners and
            // 2 reports give [c1, c2, winners, r1 isStart, r2 isEnd]; a single report gets both
            // flags.
            for (int i = 0; i < bean.recommendReports.size(); i++) {
                TryoutReportItemBean report = bean.recommendReports.get(i);
                report.isStart = i == 0;
                report.isEnd = i == bean.recommendReports.size() - 1;
                items.add(report);
            }
        }
        return items;
    }

    /**
     * 状态对应的按钮文字；返回 0 表示不可点
     */
    static int applyText(int status, int isApplied) {
        // is_applied of 1 matters only for statuses 1 and 6. Example: status 6 with isApplied 1
        // gives has_apply and with isApplied 0 gives free_apply; status 4 gives reminded whatever
        // isApplied is.
        if (isApplied == 1 && (status == 1 || status == 6)) {
            return R.string.tryout_has_apply;
        }
        switch (status) {
            case 0:
            case 3:
                return R.string.tryout_remind_me;
            case 1:
            case 6:
                return R.string.tryout_free_apply;
            case 4:
                return R.string.tryout_reminded;
            case 5:
                return R.string.tryout_has_apply;
            // Status 2 and any value not listed, such as 7 or -1, end up here.
            default:
                return R.string.tryout_complete;
        }
    }

    private void showState() {
        int text = applyText(product.status, product.is_applied);
        // Only the remind and free-apply labels enable the button; the reminded, applied and
        // complete labels disable it and get the other background.
        boolean enabled = text == R.string.tryout_remind_me || text == R.string.tryout_free_apply;
        mControlLayout.setVisibility(View.VISIBLE);
        mApplyBtn.setText(text);
        mApplyBtn.setEnabled(enabled);
        mApplyBtn.setBackgroundResource(enabled ? R.drawable.bg_user_tryout_apply_btn_selector : R.drawable.bg_user_tryout_complete_btn_selector);
    }

    private void onApplyClick() {
        if (product == null) {
            return;
        }
        // Guests are sent to login whatever the status.
        if (!isLogin()) {
            LoginActivity.start(mContext);
            return;
        }
        // Uses the same mapping as showState, so the action always matches the visible label; any
        // other label does nothing.
        int text = applyText(product.status, product.is_applied);
        if (text == R.string.tryout_free_apply) {
            TryoutApplyActivity.start(mContext, product.product_id, product.id);
        } else if (text == R.string.tryout_remind_me) {
            // A reminder needs confirmation; the presenter is called only from the positive
            // button.
            new MaterialDialog.Builder(mContext)
                    .content(R.string.tryout_remind_dialog_content)
                    .positiveText(R.string.ensure)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mPresenter.tryoutRemind(product.id);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void supportSuccess(EmptyBean emptyBean) {
        // The returned count becomes the report's like count; its comment count is left alone.
        updateReport(emptyBean.id, emptyBean.count, -1);
    }

    /**
     * 更新某篇报告的点赞数（support 为 -1 时不改）与评论数（comment 为 -1 时不改）
     */
    private void updateReport(String reportId, int support, int comment) {
        // Scans every row without stopping at the first match, so repeated report ids are all
        // updated.
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof TryoutReportItemBean && TextUtils.equals(((TryoutReportItemBean) item).report_id, reportId)) {
                TryoutReportItemBean report = (TryoutReportItemBean) item;
                // Any new like count also marks the report as liked, and this includes counts that
                // arrive through note events.
                if (support >= 0) {
                    report.support = support;
                    report.is_support = 1;
                }
                if (comment >= 0) {
                    report.comment = comment;
                }
                // getData indexes leave out the header. Example: with one header, a report at data
                // index 3 refreshes adapter position 4.
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void tryoutRemindSuccess() {
        ToastUtils.showToast(getString(R.string.tryout_remind_success));
        if (product != null) {
            // Status 4 maps to the reminded label, so the button turns disabled without a reload.
            product.status = 4;
            showState();
        }
    }

    @Override
    public void onTryoutEvent(RxTryoutEvent event) {
        // An event may name the tryout by its own id or by its product id; events for other items
        // are ignored.
        if (product == null || !(event.id.equals(product.id) || event.id.equals(product.product_id))) {
            return;
        }
        if (event.actionType == TryoutActionType.CHANGE_STATE) {
            // The event value is taken as the new status code.
            product.status = event.value;
            showState();
        } else {
            // Any other action reloads the whole page.
            mPresenter.getData(tryoutId);
        }
    }

    @Override
    public void onTryoutIndexEvent() {
        // An index-level event closes this detail page.
        finish();
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        // 1 点赞，3 评论：value 为最新数量
        if (event.actionType == 1) {
            updateReport(event.id, event.value, -1);
        } else if (event.actionType == 3) {
            updateReport(event.id, -1, event.value);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showProgress() {
        // Progress shows as the pull-to-refresh spinner, not as a dialog, both on first load and
        // on refresh.
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, true);
    }

    @Override
    public void dismissProgress() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, false);
    }
}
