/*
 * Shows a list of logistics companies and returns the tapped one to the caller. start opens it
 * with startActivityForResult; on load the presenter's getData answers through setData or
 * showError, which fill the list or swap in a no-data or error view. A tap on a non-null row puts
 * the bean under LOGISTICS_INFO, sets RESULT_OK and finishes, so the caller reads it in
 * onActivityResult when the request code matches REQUEST_CODE.
 */
package com.welrefen.app.module.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.order.LogisticsCompanyItemBean;
import com.welrefen.app.module.shop.adapter.LogisticsCompanyAdapter;
import com.welrefen.app.module.shop.contract.LogisticsCompanyContract;
import com.welrefen.app.module.shop.presenter.LogisticsCompanyPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

/**
 * 选择物流公司：点选一项后以 "logistics_info"（LogisticsCompanyItemBean）返回给调用页
 */
public class LogisticsCompanyActivity extends BaseMvpActivity<LogisticsCompanyPresenter> implements LogisticsCompanyContract.View {

    public static final int REQUEST_CODE = 28673;
    public static final String LOGISTICS_INFO = "logistics_info";

    private RecyclerView mRecyclerView;
    private LogisticsCompanyAdapter mAdapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LogisticsCompanyActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_company;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.user_order_service_apply_express_company_hint);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Starts with no rows; rows arrive only through setData.
        mAdapter = new LogisticsCompanyAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and such a tap does
                // nothing.
                LogisticsCompanyItemBean item = (LogisticsCompanyItemBean) adapter.getItem(position);
                if (item != null) {
                    Intent data = new Intent();
                    data.putExtra(LOGISTICS_INFO, item);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    public void setData(List<LogisticsCompanyItemBean> data) {
        if (data == null || data.isEmpty()) {
            // Null and empty both show the no-data layout, inflated against the list's parent;
            // setNewData is skipped then, so rows already in the adapter stay in place.
            mAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // A failed load shows the message as a toast and replaces the list area with the error
        // layout.
        mAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
    }

    @Override
    public void showProgress() {
        // Loading is shown as a dialog, not as an indicator inside the list.
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }
}
