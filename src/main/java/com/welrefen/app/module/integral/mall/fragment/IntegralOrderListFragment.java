/*
 * Shows a paged list of points-mall orders of one type, refreshed by swipe and extended by
 * scrolling, with the presenter delivering pages through setData and setMoreData and failures
 * through showError. Row buttons confirm an order, open an address picker or show logistics, and a
 * row tap opens the order detail. The last tapped row is kept in clickedPosition so the picked
 * address can be written back to that order when the picker returns. Status and consignee changes
 * are applied to the loaded beans in place, and an empty list offers a button back to the mall
 * index.
 */
package com.welrefen.app.module.integral.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.user.UserAddressSelectActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.bean.integral.order.IntegralOrderItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.user.AddressItemBean;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralOrderDetailActivity;
import com.welrefen.app.module.integral.mall.activity.OrderLogisticInfoActivity;
import com.welrefen.app.module.integral.mall.adapter.IntegralOrderListAdapter;
import com.welrefen.app.module.integral.mall.contract.IntegralOrderListContract;
import com.welrefen.app.module.integral.mall.presenter.IntegralOrderListPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.base.AppManager;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IntegralOrderListFragment extends BaseMvpFragment<IntegralOrderListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, IntegralOrderListContract.View {

    /**
     * Read with getInt in onCreate; with no arguments or no such key, orderType stays 0.
     */
    public static final String ARGS_TYPE = "type";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private int orderType;
    private IntegralOrderListAdapter adapter;
    private RelativeLayout emptyView;
    /**
     * Index of the row whose child button was tapped last; onActivityResult uses it to find the
     * order the picked address belongs to.
     */
    private int clickedPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderType = getArguments().getInt(ARGS_TYPE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_order_list;
    }

    @Override
    protected void initData() {
        // Inflated against the recycler's parent for layout params but not attached, so the
        // adapter can show it when the list is empty.
        emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_integral_order_list, (ViewGroup) mRecyclerView.getParent(), false);
        TextView toMallView = (TextView) emptyView.findViewById(R.id.network_load);
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        adapter = new IntegralOrderListAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        // The first page is requested only after the adapter and load-more listener are set, since
        // the results land in setData and setMoreData, which use the adapter.
        mPresenter.getData(orderType);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralOrderItemBean bean = (IntegralOrderItemBean) adapter.getItem(position);
                if (bean != null) {
                    // Stored for every child button, not just the address one, so it holds the row
                    // of the latest tap.
                    clickedPosition = position;
                    switch (view.getId()) {
                        case R.id.confirm_btn:
                            mPresenter.confirmOrder(bean.id);
                            break;
                        case R.id.add_address_btn:
                            ApiManager.getInstance().dmpEvent(mContext,
                                    "click_goods_box_list_address");
                            Intent intent = new Intent(mContext, UserAddressSelectActivity.class);
                            // Passes the order's current consignee id as selected_id; the chosen
                            // address comes back in onActivityResult under ADDRESS_AREA.
                            intent.putExtra("selected_id", bean.consigneeId);
                            startActivityForResult(intent, RequestCodes.ADDRESS_AREA);
                            break;
                        case R.id.logistic_btn:
                            OrderLogisticInfoActivity.start(mContext, bean.id);
                            ApiManager.getInstance().dmpEvent(mContext,
                                    "click_goods_box_logistics");
                            break;
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralOrderItemBean bean = (IntegralOrderItemBean) adapter.getItem(position);
                if (bean != null) {
                    // The row's adapter view type is passed to the detail screen together with the
                    // order id.
                    IntegralOrderDetailActivity.start(mContext, adapter.getItemViewType(position), bean.id);
                }
            }
        });
        // throttleFirst lets the first tap through and drops further taps within
        // BUTTON_WINDOW_DURATION milliseconds; the subscription is handed to addSubscribe.
        addSubscribe(RxView.clicks(toMallView).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BaseEvent event = new BaseEvent(EventCode.USER_INTEGRAL_MALL, null);
                        RxBus.getDefault().post(event);
                        // The mall event is posted first, a new index screen is started only if
                        // AppManager reports none open, and the host activity is then finished.
                        if (!AppManager.getInstance().hasOpenActivity(IntegralMallIndexActivity.class)) {
                            IntegralMallIndexActivity.start(mContext);
                        }
                        mActivity.finish();
                    }
                }));
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setData(List<IntegralOrderItemBean> data) {
        // A null or empty first page clears old rows and shows the empty view. Otherwise the rows
        // are replaced, and a page shorter than PAGE_COUNT ends load-more because no further page
        // is expected, while a full page leaves it on.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(data);
            if (data.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            }
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setCount(int productCount, int couponCount) {

    }

    @Override
    public void setMoreData(List<IntegralOrderItemBean> data) {
        // A null or empty later page ends paging. Otherwise rows are appended: PAGE_COUNT minus
        // one items end paging, and exactly PAGE_COUNT items complete this load so the next scroll
        // can request another page.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            if (data.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // With no rows loaded, the list is replaced by the load-error layout; with rows present,
        // only the load-more footer is marked failed and the loaded rows stay.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // Both progress methods check the current state first, so repeated calls don't toggle the
        // spinner again.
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
        // A swipe reloads from the first page for the same order type.
        mPresenter.getData(orderType);
    }

    @Override
    public void onLoadMoreRequested() {
        // getMoreData takes no arguments, so which page comes next is decided by the presenter.
        mPresenter.getMoreData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker returning RESULT_OK with an ADDRESS_ITEM extra is handled.
        if (requestCode == RequestCodes.ADDRESS_AREA
                && resultCode == Activity.RESULT_OK && data.hasExtra("ADDRESS_ITEM")) {
            AddressItemBean addressItem = data.getParcelableExtra("ADDRESS_ITEM");
            // The bounds check guards against the list having been refreshed to fewer rows since
            // the tap.
            if (addressItem != null && clickedPosition < adapter.getData().size()) {
                IntegralOrderItemBean bean = adapter.getItem(clickedPosition);
                if (bean != null) {
                    // The bean and its row are updated before the server call, so the new address
                    // shows without waiting for updateConsigneeSuccess.
                    bean.consigneeId = addressItem.id;
                    adapter.notifyItemChanged(clickedPosition);
                    mPresenter.updateOrderConsignee(bean.id, addressItem.id);
                }
            }
        }
    }

    @Override
    public void updateConsigneeSuccess() {
    }

    @Override
    public void confirmOrderSuccess(String orderId) {
        // 确认订单，状态流转至：4
        onRefreshEvent(orderId, null, 4);
    }

    @Override
    public void onRefreshEvent(String orderId, String consigneeId, int newStatus) {
        // Only the first loaded order with a matching id is changed, and orders outside the loaded
        // pages or an empty orderId are ignored. An empty consigneeId means a status change;
        // otherwise only the consignee is set and newStatus is ignored, so confirmOrderSuccess,
        // passing null, sets status to 4.
        if (!TextUtils.isEmpty(orderId)) {
            for (IntegralOrderItemBean bean : adapter.getData()) {
                if (orderId.equals(bean.id)) {
                    if (TextUtils.isEmpty(consigneeId)) {
                        bean.status = newStatus;
                    } else {
                        bean.consigneeId = consigneeId;
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
