/*
 * Shows a paged, pull-to-refresh list of the user's coupons for one state taken from the "state"
 * argument, with an empty view whose text matches that state. initData prepares the empty view,
 * list and listeners and asks the presenter for the first page. The presenter answers through
 * setData, setMoreData and showError, and onRefresh and onLoadMoreRequested ask it again. Tapping
 * a row's use button opens that coupon's detail screen.
 */
package com.welrefen.app.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.module.mother.course.contract.CouponListContract;
import com.welrefen.app.module.mother.course.presenter.CouponListPresenter;
import com.welrefen.app.module.shop.activity.ShopCouponDetailActivity;
import com.welrefen.app.module.user.adapter.UserCouponAdapter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

/**
 * 用户优惠券列表
 */

public class UserCouponListFragment extends BaseMvpFragment<CouponListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        CouponListContract.View {

    /**
     * Coupon state from the "state" argument, 0 when absent; initData maps 0, 1 and 2 to their
     * empty-view texts, and every getData call passes it on.
     */
    private int state;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private UserCouponAdapter adapter;
    /**
     * Inflated once in initData and reused each time setData gets no rows.
     */
    private RelativeLayout emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            state = getArguments().getInt("state");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_coupon_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        /* emptyView */
        emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_user_course_coupon,
                (ViewGroup) mRecyclerView.getParent(), false);
        // The layout is inflated with the list's parent for layout parameters but not attached,
        // because the adapter places it itself.
        TextView tipView = (TextView) emptyView.findViewById(R.id.tip_title);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.imageView);
        // Any state other than 0, 1 or 2 keeps the layout's default text and image.
        switch (state) {
            case 0:
                tipView.setText(R.string.no_data_user_coupon_not_used);
                imageView.setImageResource(R.drawable.ic_common_no_data);
                break;
            case 1:
                tipView.setText(R.string.no_data_user_coupon_already_used);
                imageView.setImageResource(R.drawable.ic_common_no_data);
                break;
            case 2:
                tipView.setText(R.string.no_data_user_coupon_expire);
                imageView.setImageResource(R.drawable.ic_common_no_data);
                break;
        }

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this); //设置swipeRefreshLayout

        adapter = new UserCouponAdapter(null);
        // Load-more is on from the start; setData and setMoreData end it when a page has fewer
        // than 20 rows.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // The first argument is null both here and on refresh, and the state selects which coupons
        // load.
        mPresenter.getData(null, state);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.use_btn:
                        CouponItemBean bean = (CouponItemBean) adapter.getItem(position);
                        if (bean != null) {
                            ShopCouponDetailActivity.start(mContext, bean);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setData(List<CouponItemBean> list) {
        if (list == null || list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(list);
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<CouponItemBean> list) {
        if (list == null || list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void setCount(int notUsed, int alreadyUsed, int expired) {

    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);

        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The spinner is only toggled when it is in the other state, so a user's pull and a
        // programmatic load share one indicator.
        if (false == mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (true == mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(null, state);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
