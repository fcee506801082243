/*
 * Shows one tab of the user's order list, filtered by the status int passed in the "status"
 * argument, and turns row button taps into order actions. initData wires the adapter and click
 * listeners and asks the presenter for the first page. The presenter answers through setData,
 * setMoreData, showError, controlSuccess, setPayInfo and the other View methods. Payment spans
 * several callbacks, so the tapped order id, the chosen pay type and the awaitingPayResult flag
 * live in fields that onPayEvent, the Alipay handler and onResume read and clear. Successful
 * actions post RxBus events and reload the list.
 */
package com.welrefen.app.module.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.common.CommonMultiItemBean;
import com.welrefen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.bean.shop.PayResult;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.model.bean.user.UserOrderItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.shop.ShopAddCartSuccessEvent;
import com.welrefen.app.module.home.adapter.OnCustomItemChildClickListener;
import com.welrefen.app.module.integral.mall.activity.OrderLogisticInfoActivity;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.activity.ShopCartIndexActivity;
import com.welrefen.app.module.user.activity.UserOrderCodeActivity;
import com.welrefen.app.module.user.activity.UserOrderDetailActivity;
import com.welrefen.app.module.user.activity.UserOrderServiceApplyActivity;
import com.welrefen.app.module.user.activity.UserOrderServiceDetailActivity;
import com.welrefen.app.module.user.activity.UserOrderServiceFillActivity;
import com.welrefen.app.module.user.adapter.UserOrderCancelReasonAdapter;
import com.welrefen.app.module.user.adapter.UserOrderListAdapter;
import com.welrefen.app.module.user.contract.UserOrderListContract;
import com.welrefen.app.module.user.presenter.UserOrderListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class UserOrderListFragment extends BaseMvpFragment<UserOrderListPresenter> implements SwipeRefreshLayout
        .OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, UserOrderListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Status filter sent with every getData call; stays 0 when the fragment has no arguments.
     */
    private int orderStatus;

    private UserOrderListAdapter orderAdapter;
    /**
     * Shown when the first page comes back empty; the error state uses a separate layout set in
     * showError.
     */
    private RelativeLayout emptyView;

    private IWXAPI wxApi;

    /**
     * Order being paid, set when the red button on a status-0 row is tapped and cleared by
     * onPayEvent or onResume; closePayState is only called while it is non-empty.
     */
    private String payOrderId;
    /**
     * 0 for Alipay, 1 for WeChat, 2 for any other radio choice; reset to 0 each time the payment
     * dialog opens.
     */
    private int payType;
    /**
     * True from submitting the payment dialog until a result is handled; onResume needs it
     * together with payType 1 before re-querying a WeChat payment.
     */
    private boolean awaitingPayResult = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments orderStatus keeps its default of 0.
        if (getArguments() != null) {
            orderStatus = getArguments().getInt("status");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_order_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Inflated against the list's parent only to get layout params, not attached; setData
        // hands it to the adapter when a page has no rows.
        emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout
                .layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent(), false);
        TextView refresh = (TextView) emptyView.findViewById(R.id.network_load);

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        // Starts with no rows; data arrives later through setData.
        orderAdapter = new UserOrderListAdapter(null);
        orderAdapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, orderAdapter);
        // Requested before the listeners are set; the result comes back to setData.
        mPresenter.getData(orderStatus);

        // 普通的单击事件
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on rows without an order id are ignored.
                UserOrderItemBean itemBean = (UserOrderItemBean) adapter.getItem(position);
                if (itemBean != null && !TextUtils.isEmpty(itemBean.orderId)) {
                    ShopOrderProductItemBean productBean = null;
                    // Only the order's first product feeds the row buttons, so an order with no
                    // products ignores every button.
                    if (itemBean.orderGoodsInfo != null && itemBean.orderGoodsInfo.size() > 0) {
                        productBean = itemBean.orderGoodsInfo.get(0);
                    }
                    if (productBean != null) {
                        switch (view.getId()) {
                            case R.id.red_btn:
                                // Red button by order status: 1, 4 and 5 add the order's goods to
                                // the cart again, 2 and 3 ask to confirm receipt (control type 3)
                                // for the first product's express id, 0 opens the payment dialog;
                                // other statuses do nothing.
                                switch (itemBean.orderStatus) {
                                    case 1:
                                    case 4:
                                    case 5:
                                        addToCart(itemBean);
                                        break;
                                    case 2:
                                        showControlDialog(productBean.orderGoodsExpressId, 3);
                                        break;
                                    case 3:
                                        showControlDialog(productBean.orderGoodsExpressId, 3);
                                        break;
                                    case 0:
                                        // Stored before the dialog opens so the payment callbacks
                                        // and onResume can find the order afterwards.
                                        payOrderId = itemBean.orderId;
                                        showPaymentTypeDialog(itemBean.orderId);
                                        break;
                                }
                                break;

                            case R.id.other_btn:
                                // This button always asks to delete the order (control type 2),
                                // whatever its status.
                                showControlDialog(itemBean.orderId, 2);
                                break;

                            case R.id.gray_btn:
                                // Gray button: 2, 3 and 4 load logistics for the first product's
                                // express id, answered in setOrderLogistics; 5 asks to delete the
                                // order; 0 opens the cancel-reason dialog.
                                switch (itemBean.orderStatus) {
                                    case 3:
                                        mPresenter.getOrderLogistics(productBean.orderGoodsExpressId);
                                        break;

                                    case 5:
                                        showControlDialog(itemBean.orderId, 2);
                                        break;

                                    case 2:
                                        mPresenter.getOrderLogistics(productBean.orderGoodsExpressId);
                                        break;

                                    case 4:
                                        mPresenter.getOrderLogistics(productBean.orderGoodsExpressId);
                                        break;

                                    case 0:
                                        showCancelReasonDialog(itemBean.orderId);
                                        break;
                                }
                                break;

                            case R.id.code_btn:
                                // Opens the screen showing the order's fetch code.
                                UserOrderCodeActivity.start(mContext, itemBean.fetchCode);
                                break;

                            case R.id.service_btn:
                                // Routes by the first product's service status: -4, -1, 1, 3, 4
                                // and 5 open the service detail, -3, -2 and 0 open a new
                                // application with the product's quantity, 2 opens the fill-in
                                // screen; any other value does nothing.
                                switch (productBean.serviceStatus) {
                                    case -4:
                                    case -1:
                                    case 1:
                                    case 3:
                                    case 4:
                                    case 5:
                                        UserOrderServiceDetailActivity.start(mContext, itemBean.orderStatus,
                                                productBean.serviceStatus, productBean.orderGoodsId);
                                        break;
                                    case -3:
                                    case -2:
                                    case 0:
                                        UserOrderServiceApplyActivity.start(mContext, itemBean.orderStatus,
                                                productBean.orderGoodsId, productBean.num);
                                        break;
                                    case 2:
                                        UserOrderServiceFillActivity.start(mContext, itemBean.orderStatus,
                                                productBean.serviceStatus, productBean.orderGoodsId);
                                        break;
                                }
                                break;
                        }
                    }
                }
            }
        });

        // item单击事件
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the order detail even when the order has no products.
                UserOrderItemBean itemBean = (UserOrderItemBean) adapter.getItem(position);
                if (itemBean != null && !TextUtils.isEmpty(itemBean.orderId)) {
                    ShopOrderProductItemBean productBean = null;
                    if (itemBean.orderGoodsInfo != null && itemBean.orderGoodsInfo.size() > 0) {
                        productBean = itemBean.orderGoodsInfo.get(0);
                    }

                    // 没有商品时serviceStatus传-4
                    int serviceStatus = productBean == null ? -4 : productBean.serviceStatus;
                    UserOrderDetailActivity.start(mContext, itemBean.orderStatus, serviceStatus, itemBean.orderId);
                }
            }
        });

        // 可能包含多个操作按钮的item事件
        orderAdapter.setOnCustomItemChildClickListener(new OnCustomItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position, int parentPosition) {
                // Here adapter is the nested product list, so position indexes into it while
                // parentPosition picks the order in orderAdapter.
                CommonMultiItemBean multiItemBean = (CommonMultiItemBean) adapter.getItem(position);

                if (multiItemBean != null) {
                    // Each nested item carries a ShopOrderProductItemBean in data; the cast throws
                    // if it holds another type.
                    ShopOrderProductItemBean productBean = (ShopOrderProductItemBean) multiItemBean.data;
                    UserOrderItemBean itemBean = orderAdapter.getItem(parentPosition);
                    if (itemBean != null && productBean != null) {
                        // Only the service button is handled for nested products, with the same
                        // status routing as the single-product case.
                        switch (view.getId()) {
                            case R.id.service_btn:
                                switch (productBean.serviceStatus) {
                                    case -4:
                                    case -1:
                                    case 1:
                                    case 3:
                                    case 4:
                                    case 5:
                                        UserOrderServiceDetailActivity.start(mContext, itemBean.orderStatus,
                                                productBean.serviceStatus, productBean.orderGoodsId);
                                        break;
                                    case -3:
                                    case -2:
                                    case 0:
                                        UserOrderServiceApplyActivity.start(mContext, itemBean.orderStatus,
                                                productBean.orderGoodsId, productBean.num);
                                        break;
                                    case 2:
                                        UserOrderServiceFillActivity.start(mContext, itemBean.orderStatus,
                                                productBean.serviceStatus, productBean.orderGoodsId);
                                        break;
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends every product of the order, not only the first, to the presenter; success comes back
     * through addToCartSuccess.
     */
    private void addToCart(UserOrderItemBean item) {
        mPresenter.addToCart(item.orderGoodsInfo);
    }

    @Override
    public void setData(List<UserOrderItemBean> data) {
        // A null or empty first page clears rows left from an earlier load before showing
        // emptyView, so a refresh that returns nothing does not keep stale orders.
        if (data == null || data.size() == 0) {
            orderAdapter.getData().clear();
            orderAdapter.setEmptyView(emptyView);
            mRecyclerView.setAdapter(orderAdapter);
        } else {
            orderAdapter.setNewData(data);
            // Pages hold up to 20 orders and a shorter page is taken as the last: 12 rows end
            // load-more at once, while exactly 20 leave it open for onLoadMoreRequested.
            if (data.size() < 20) {
                orderAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void setMoreData(List<UserOrderItemBean> data) {
        if (data == null || data.size() == 0) {         // 数据为空
            // No more rows, so load-more stops for this list.
            orderAdapter.loadMoreEnd();
        } else {
            orderAdapter.addData(data);
            // Same 20-row rule as setData: 35 orders arriving as 20 then 15 stop after the second
            // page, while a full page only marks this load done so the next scroll fetches again.
            if (data.size() < 20) {
                orderAdapter.loadMoreEnd();
            } else {
                orderAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int code, String error) {
        // Error -5016 is handled as a completed payment through onPayEvent(1) instead of a toast;
        // every other code shows its message.
        if (code == -5016) {
            onPayEvent(1);
        } else {
            ToastUtils.showToast(error);
        }

        // With no rows the error layout replaces the list; with rows kept, only a load-more in
        // progress is marked failed and the rows stay.
        if (orderAdapter.getData().size() == 0) {
            orderAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(orderAdapter);
        } else {
            if (orderAdapter.isLoading()) {
                orderAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void controlSuccess(int type) {
        // Types match those passed to controlOrder: 1 cancel, 2 delete, 3 confirm receipt, 4
        // cancel service; each shows its toast and posts its event to RxBus subscribers.
        switch (type) {
            case 3:
                ToastUtils.showToast(getString(R.string.order_confirm_success));
                RxBus.getDefault().post(new BaseEvent(EventCode.CONFIRM_RECEIPT, null));
                break;

            case 1:
                ToastUtils.showToast(getString(R.string.order_cancel_success));
                RxBus.getDefault().post(new BaseEvent(EventCode.ORDER_CANCEL, null));
                break;
            case 4:
                ToastUtils.showToast(getString(R.string.order_service_cancel_success));
                RxBus.getDefault().post(new BaseEvent(EventCode.SERVICE_CANCEL, null));
                break;

            case 2:
                ToastUtils.showToast(getString(R.string.order_delete_success));
                RxBus.getDefault().post(new BaseEvent(EventCode.ORDER_DELETE, null));
                break;
        }
        // Reloads the current tab after every action, even for a type not listed above.
        mPresenter.getData(orderStatus);
    }

    @Override
    public void showProgress() {
        // The spinner is only started for a load into an empty list and never restarted while
        // pull-to-refresh is already showing it.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing() && orderAdapter.getData().size() == 0) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page for this status.
        mPresenter.getData(orderStatus);
    }

    @Override
    public void onLoadMoreRequested() {
        // No page is passed, so the presenter keeps track of the next page; results go to
        // setMoreData.
        mPresenter.getMoreData();
    }

    // 显示取消订单理由弹框
    private void showCancelReasonDialog(final String orderId) {
        // Inflated with no parent because the BottomSheetDialog supplies the container.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_order_cancel_reason, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(dialogView);

        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);

        // Reasons come from the order_cancel_reason string array; the chosen text itself is passed
        // to controlOrder.
        List<String> dataList = Arrays.asList(getResources().getStringArray(R.array.order_cancel_reason));
        final UserOrderCancelReasonAdapter reasonAdapter = new UserOrderCancelReasonAdapter(dataList);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, reasonAdapter);
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the list is redrawn only when a different reason is picked.
                if (reasonAdapter.getCheckedPosition() != position) {
                    reasonAdapter.setCheckedPosition(position);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        dialogView.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text at the checked position is sent as a cancel (type 1); the answer
                // arrives in controlSuccess.
                String reason = reasonAdapter.getData().get(reasonAdapter.getCheckedPosition());
                mPresenter.controlOrder(orderId, 1, reason);
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // 显示付款方式弹框
    private void showPaymentTypeDialog(final String orderId) {
        // Each opening starts from Alipay so a choice from an earlier dialog does not carry over.
        payType = 0;
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_order_payment_type, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(dialogView);

        final RadioGroup paymentGroup = (RadioGroup) dialogView.findViewById(R.id.rg_payment_type);

        dialogView.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = paymentGroup.getCheckedRadioButtonId();
                // Maps the checked button to payType: Alipay 0, WeChat 1, anything else, including
                // no choice (id -1), 2.
                payType = id == R.id.payment_alipay ? 0 : (id == R.id.payment_wechat ? 1 : 2);

                // Set before the request so onResume knows a WeChat payment may be under way when
                // the user comes back.
                awaitingPayResult = true;
                // Passes false here, whereas onResume passes true when checking a WeChat result;
                // the answer arrives in setPayInfo.
                mPresenter.getPayInfo(orderId, payType, false);
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // 显示订单操作确认弹框
    private void showControlDialog(final String orderId, final int controlType) {
        int contentId = -1;

        // Only picks the dialog text; the same controlType goes to controlOrder on confirm and
        // later back to controlSuccess.
        switch (controlType) {
            case 3:
                contentId = R.string.order_confirm_dialog_title;
                break;

            case 2:
                contentId = R.string.order_delete_dialog_title;
                break;

            case 1:
                contentId = R.string.order_cancel_dialog_title;
                break;
            case 4:
                contentId = R.string.order_service_cancel_dialog_title;
                break;
        }

        new MaterialDialog.Builder(mContext)
                .title(R.string.quit_dialog_title)
                .content(contentId)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.color_99)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Runs only on the positive button; the reason is null because only the
                        // cancel-reason dialog supplies one.
                        mPresenter.controlOrder(orderId, controlType, null);
                    }
                })
                .show();
    }

    @Override
    public void setPayInfo(final WeChatPayInfoBean infoBean, int type) {
        // Type 1 builds a WeChat PayReq from the server fields and hands it to the WeChat app,
        // with the outcome checked later in onResume; type 0 runs Alipay; other types do nothing
        // here.
        if (type == 1) {
            if (infoBean != null && infoBean.appid != null) {
                if (wxApi == null) {
                    // Created on the first WeChat payment and reused afterwards.
                    wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                }
                PayReq payReq = new PayReq();
                payReq.appId = infoBean.appid;
                payReq.partnerId = infoBean.partnerid;
                payReq.prepayId = infoBean.prepayid;
                payReq.packageValue = infoBean.payPackage;
                payReq.nonceStr = infoBean.noncestr;
                payReq.timeStamp = infoBean.timestamp;
                payReq.sign = infoBean.sign;
                wxApi.sendReq(payReq);
            } else {
                ToastUtils.showToast(getString(R.string.order_confirm_pay_info_empty));
            }
        } else if (type == 0) {
            // payV2 blocks until the user finishes paying, so it runs on a new thread and sends
            // its result map to payHandler on the main thread.
            if (infoBean != null && infoBean.payInfo != null) {
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(infoBean.payInfo, true);

                        Message msg = new Message();
                        msg.what = MSG_PAY_RESULT;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtils.showToast(getString(R.string.order_confirm_pay_info_empty));
            }
        }
    }

    /**
     * Message code for the Alipay result map.
     */
    private static final int MSG_PAY_RESULT = 1;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    @SuppressWarnings("unchecked")
                    PayResult result = new PayResult((Map<String, String>) msg.obj);
                    result.getResult();

                    // Only status "9000" counts as paid; any other status is reported as -1, which
                    // also closes the pay state.
                    if (TextUtils.equals(result.getResultStatus(), "9000")) {
                        onPayEvent(1);
                    } else {
                        onPayEvent(-1);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    // 接收支付结果
    @Override
    public void onPayEvent(int result) {
        // 清除标志
        awaitingPayResult = false;

        // 接收支付结果
        switch (result) {
            // 1 posts a BaseEvent with code 5000 for subscribers; -1 (failure) and -2 (cancel) ask
            // the presenter to close the pay state of payOrderId while it is still set; any other
            // value only clears the fields.
            case 1:
                ToastUtils.showToast(getString(R.string.pay_success));
                RxBus.getDefault().post(new BaseEvent(5000, null));
                break;

            case -1:
                ToastUtils.showToast(getString(R.string.pay_failed));
                if (!TextUtils.isEmpty(payOrderId)) {
                    mPresenter.closePayState(payOrderId);
                }
                break;

            case -2:
                ToastUtils.showToast(getString(R.string.pay_cancel));
                if (!TextUtils.isEmpty(payOrderId)) {
                    mPresenter.closePayState(payOrderId);
                }
                break;
        }
        // Cleared for every result, so closePayState is sent at most once per stored order id.
        payOrderId = null;
    }

    // 微信支付后回到界面时，重新获取支付信息以检测支付结果
    @Override
    public void onResume() {
        super.onResume();
        // Only after a WeChat payment submitted from the dialog: re-requests pay info with true to
        // learn the result, then clears both fields so a later return does not query again.
        if (!TextUtils.isEmpty(payOrderId) && awaitingPayResult && payType == 1) {
            mPresenter.getPayInfo(payOrderId, 1, true);
            awaitingPayResult = false;
            payOrderId = null;
        }
    }

    @Override
    public void setOrderLogistics(LogisticIndexBean bean) {
        // Opens the logistics screen only when the answer has a list; otherwise a toast explains
        // that none exists.
        if (bean != null && bean.list != null) {
            OrderLogisticInfoActivity.start(mContext, bean);
        } else {
            ToastUtils.showToast(getString(R.string.order_logistic_empty));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the tab becomes visible; mPresenter is checked because this can be
        // called before injection has set it.
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.getData(orderStatus);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void addToCartSuccess(List<ShopOrderProductItemBean> productList) {
        // Posts the cart-added event first, then opens the cart with the products that were added.
        RxBus.getDefault().post(new BaseEvent(EventCode.SHOP_CART_ADD_SUCCESS, null));
        ShopCartIndexActivity.start(mContext, new ShopAddCartSuccessEvent(productList));
    }
}
