/*
 * Shows the detail screen for one shop order. It loads the order through the presenter by id and
 * fills in the receiver, goods, amounts and an order-info block. It then sets the labels and
 * actions of the bottom buttons from the order status. Button clicks either open dialogs or call
 * presenter methods, and presenter callbacks (setOrderDetail, controlSuccess, setPayInfo,
 * onPayEvent, showError) update the screen. orderStatus, serviceStatus, selectedProduct and
 * orderDetail are replaced on each load and read by the click handlers, so every action works on
 * the latest loaded order. Payment goes through either the Alipay SDK on a worker thread, whose
 * result comes back through payHandler, or the WeChat SDK, whose outcome is asked for again in
 * onResume while waitingPayResult is set.
 */
package com.welrefen.app.module.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.bean.shop.PayResult;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.model.bean.user.UserOrderDetailBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.shop.ShopAddCartSuccessEvent;
import com.welrefen.app.module.integral.mall.activity.OrderLogisticInfoActivity;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.activity.ShopCartIndexActivity;
import com.welrefen.app.module.user.adapter.UserOrderCancelReasonAdapter;
import com.welrefen.app.module.user.adapter.UserOrderDetailProductListAdapter;
import com.welrefen.app.module.user.contract.UserOrderDetailContract;
import com.welrefen.app.module.user.presenter.UserOrderDetailPresenter;
import com.welrefen.app.util.CommonUtils;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.TimeUtils;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * MVP view for the order detail contract; mPresenter is set by initInject. initListeners registers
 * a listener on goodsAdapter, which initData creates, so initData has to run before initListeners.
 */
public class UserOrderDetailActivity extends BaseMvpActivity<UserOrderDetailPresenter> implements UserOrderDetailContract.View {

    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.address_detail)
    TextView mAddressDetail;
    @BindView(R.id.goods_list)
    RecyclerView mGoodsList;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.postage_fee)
    TextView mPostageFee;
    @BindView(R.id.pay_money)
    TextView mPayMoney;
    @BindView(R.id.order_info)
    TextView mOrderInfo;
    @BindView(R.id.message_btn)
    TextView mMessageBtn;
    @BindView(R.id.call_service_btn)
    TextView mCallServiceBtn;
    @BindView(R.id.red_btn)
    TextView mRedBtn;
    @BindView(R.id.gray_btn)
    TextView mGrayBtn;
    @BindView(R.id.state_name)
    TextView mStateName;
    /**
     * Hidden as a whole for paid orders whose first product has a non-zero promotionType; shown
     * again at the start of every setOrderDetail.
     */
    @BindView(R.id.bottom_control)
    ConstraintLayout mBottomControlLayout;
    @BindView(R.id.other_btn)
    TextView mOtherBtn;
    /**
     * Container that loadingManager switches between the loading, empty, error, retry and content
     * states.
     */
    @BindView(R.id.state_container)
    ConstraintLayout mStateContainer;

    /**
     * Created with no data in initData and refilled with setNewData on every successful load.
     */
    private UserOrderDetailProductListAdapter goodsAdapter;
    /**
     * Holds the full-page states; both its retry view and its error view ask for the order detail
     * again.
     */
    private LoadingAndRetryManager loadingManager;
    /**
     * Created lazily on the first WeChat payment and reused for later payments.
     */
    private IWXAPI wxApi;
    /**
     * Read from the intent extra "id" and used for every reload, payment request, cancel and
     * delete.
     */
    private String orderId;
    /**
     * Starts from the "status" extra (0 when absent) and is replaced by detail.orderStatus after
     * each load; the click handlers switch on it.
     */
    private int orderStatus;
    /**
     * Starts from the "service_status" extra (-4 when absent) and is then replaced by the first
     * product's serviceStatus, or by -4 when the order has no goods.
     */
    private int serviceStatus;
    /**
     * Always the first entry of orderGoodsInfo, or null for an empty list; the confirm, logistics
     * and after-sale actions use its ids.
     */
    private ShopOrderProductItemBean selectedProduct;
    /**
     * Stays null until the first non-null detail arrives; showProgress and showError use that null
     * to choose full-page states over a dialog or a toast.
     */
    private UserOrderDetailBean orderDetail;
    /**
     * Stored by onCreateOptionsMenu; while it is null, hideMenuItems and showMenuItems do nothing.
     */
    private Menu menu;
    /**
     * Kept so that a reload can dispose the running countdown before starting a new one, leaving
     * only one timer writing mStateName.
     */
    private Disposable countdownDisposable;
    /**
     * Set when a payment type is submitted and cleared by onPayEvent; onResume uses it to ask for
     * a WeChat payment result again.
     */
    private boolean waitingPayResult = false;
    /**
     * 0 for Alipay, 1 for WeChat, 2 for any other radio choice, as mapped in
     * showPaymentTypeDialog.
     */
    private int payType;

    /**
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main looper. The Alipay worker thread posts its result map here, which keeps onPayEvent and
     * its toasts on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // The status string decides the outcome; payResult itself is only a wrapper
                    // around the map built by the SDK call.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPayEvent(1);
                    } else {
                        // Any status other than the success code reaches onPayEvent as -1, so the
                        // -2 cancel branch is never taken from this path.
                        onPayEvent(-1);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Message tag shared by the Alipay worker thread and payHandler; it must match on both sides
     * or the result is dropped.
     */
    private static final int PAY_RESULT_WHAT = 1;

    /**
     * Passing status and serviceStatus lets the click handlers have values before the detail
     * arrives; both are overwritten once setOrderDetail runs.
     */
    public static void start(Context context, int status, int serviceStatus, String orderId) {
        Intent intent = new Intent(context, UserOrderDetailActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("service_status", serviceStatus);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    /**
     * Without the status extras, orderStatus falls back to 0 and serviceStatus to -4 until the
     * first load replaces them.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, UserOrderDetailActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both listeners below re-request the detail for the same orderId; the click streams are
        // kept by addSubscribe so they end with the activity's subscriptions.
        loadingManager = LoadingAndRetryManager.generate(mStateContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View retryLoad = retryView.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(retryLoad)
                            // 防止重复提交
                            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getOrderDetail(orderId);
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View errorLoad = errorView.findViewById(R.id.error_load);
                    // The error view's reload control is forced visible so that the user always
                    // has a way to retry from the error page.
                    if (errorLoad.getVisibility() != View.VISIBLE) {
                        errorLoad.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(errorLoad)
                            // 防止重复提交
                            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getOrderDetail(orderId);
                                }
                            }));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The extras are read here, before the first request, because the request needs orderId.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("id");
        orderStatus = intent.getIntExtra("status", 0);
        serviceStatus = intent.getIntExtra("service_status", -4);

        // The goods list does not take part in nested scrolling, so it moves together with the
        // rest of the page.
        mGoodsList.setNestedScrollingEnabled(false);
        goodsAdapter = new UserOrderDetailProductListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mGoodsList, goodsAdapter);
        // First load: orderDetail is still null, so showProgress shows the full-page loading state
        // instead of a dialog.
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    protected void initListeners() {
        // The red button's action depends on orderStatus: pay, buy again or confirm receipt. For
        // status 1 the button stays visible, but the whole bar can be hidden for promotion goods.
        addSubscribe(RxView.clicks(mRedBtn)
                // 防止重复提交
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        switch (orderStatus) {
                            case 0:// 待付款

                                showPaymentTypeDialog(orderId);
                                break;
                            case 1:// 已付款
                                // The selectedProduct check only guards against an empty order;
                                // the whole goods list is sent, so an order with three goods puts
                                // all three in the cart.
                                if (selectedProduct != null) {
                                    mPresenter.addToCart(orderDetail.orderGoodsInfo);
                                }
                                break;
                            case 2:// 待收货
                                if (selectedProduct != null) {
                                    // Receipt is confirmed per shipment, so the first product's
                                    // orderGoodsExpressId is sent with operation 3, not the order
                                    // id.
                                    showConfirmDialog(selectedProduct.orderGoodsExpressId, 3);
                                }
                                break;
                            case 3:// 已签收
                                if (selectedProduct != null) {
                                    showConfirmDialog(selectedProduct.orderGoodsExpressId, 3);
                                }
                                break;
                            case 4:// 交易完成
                                if (selectedProduct != null) {
                                    mPresenter.addToCart(orderDetail.orderGoodsInfo);
                                }
                                break;
                            case 5:// 交易关闭
                                if (selectedProduct != null) {
                                    mPresenter.addToCart(orderDetail.orderGoodsInfo);
                                }
                                break;
                        }
                    }
                }));

        // The gray button cancels unpaid orders, shows logistics for statuses 2 to 4, and deletes
        // closed orders; status 1 has no case because the button is hidden then.
        addSubscribe(RxView.clicks(mGrayBtn)
                // 防止重复提交
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        switch (orderStatus) {
                            case 0:// 待付款
                                showCancelDialog(orderId);
                                break;
                            case 2:// 待收货
                                if (selectedProduct != null) {
                                    // Logistics are looked up by the first product's shipment id;
                                    // the answer arrives in setOrderLogistics.
                                    mPresenter.getOrderLogistics(selectedProduct.orderGoodsExpressId);
                                }
                                break;
                            case 3:// 已签收
                                if (selectedProduct != null) {
                                    mPresenter.getOrderLogistics(selectedProduct.orderGoodsExpressId);
                                }
                                break;
                            case 4:// 交易完成
                                if (selectedProduct != null) {
                                    mPresenter.getOrderLogistics(selectedProduct.orderGoodsExpressId);
                                }
                                break;
                            case 5:// 交易关闭
                                // Deleting uses the order id with operation 2; on success
                                // controlSuccess closes this screen.
                                showConfirmDialog(orderId, 2);
                                break;
                        }
                    }
                }));

        // For a completed order the extra button is Delete. In every other status it cancels the
        // after-sale request, and only when the first product's serviceStatus is 1, which is also
        // the only case where setOrderDetail shows it.
        addSubscribe(RxView.clicks(mOtherBtn)
                // 防止重复提交
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (orderStatus == 4) {
                            showConfirmDialog(orderId, 2);
                        } else {
                            // 取消售后
                            if (serviceStatus == 1 && selectedProduct != null) {
                                // The after-sale cancel works on the order-goods id, not the
                                // shipment id, with operation 4.
                                showConfirmDialog(selectedProduct.orderGoodsId, 4);
                            }
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mMessageBtn)
                // 防止重复提交
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UserShopAdviserActivity.start(mContext);
                    }
                }));

        // The number comes from the loaded detail; before the first load or with an empty number,
        // no dialog appears.
        addSubscribe(RxView.clicks(mCallServiceBtn)
                // 防止重复提交
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        showCallDialog();
                    }
                }));

        // Each product row has its own after-sale button, and the routing uses that row's
        // serviceStatus, not the shared serviceStatus field.
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // 售后
                    case R.id.service_btn:
                        ShopOrderProductItemBean bean = (ShopOrderProductItemBean) adapter.getItem(position);
                        if (bean != null) {
                            // -4, -1, 1, 3, 4 and 5 open the after-sale detail; -3, -2 and 0 open
                            // the application form with the product quantity; 2 opens the fill-in
                            // screen. Any other value does nothing.
                            switch (bean.serviceStatus) {
                                case -4:
                                case -1:
                                case 1:
                                case 3:
                                case 4:
                                case 5:
                                    UserOrderServiceDetailActivity.start(mContext, orderStatus, bean.serviceStatus, bean.orderGoodsId);
                                    break;
                                case -3:
                                case -2:
                                case 0:
                                    UserOrderServiceApplyActivity.start(mContext, orderStatus, bean.orderGoodsId, bean.num);
                                    break;
                                case 2:
                                    UserOrderServiceFillActivity.start(mContext, orderStatus, bean.serviceStatus, bean.orderGoodsId);
                                    break;
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Must run before any presenter call, since every handler and initData use mPresenter.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Called with each loaded detail. A null result shows the empty page and leaves the earlier
     * state fields untouched.
     */
    @Override
    public void setOrderDetail(UserOrderDetailBean detail) {
        if (detail == null) {
            loadingManager.showEmpty();
        } else {
            orderDetail = detail;
            // Menu items are hidden first, and only the status cases that meet the pickup
            // condition show them again, so a stale menu from an earlier load cannot remain.
            hideMenuItems();
            orderStatus = detail.orderStatus;
            // Example: an order with two goods takes goods[0] as selectedProduct and
            // goods[0].serviceStatus as serviceStatus; an empty or null list resets both to -4 and
            // null.
            if (detail.orderGoodsInfo != null && detail.orderGoodsInfo.size() > 0) {
                selectedProduct = detail.orderGoodsInfo.get(0);
                serviceStatus = selectedProduct.serviceStatus;
            } else {
                serviceStatus = -4;
                selectedProduct = null;
            }

            mUserName.setText(detail.receiverName);
            mMobile.setText(detail.receiverMobile);
            mAddressDetail.setText(detail.receiverAddress);
            // The adapter receives the same list object, so row positions match orderGoodsInfo
            // indexes.
            goodsAdapter.setNewData(detail.orderGoodsInfo);

            // Each amount is the currency prefix in a span sized 12, followed by the server
            // string, or "0.00" when the server sends it empty or null.
            mTotalPrice.setText(new SpanUtils()
                    .append(mContext.getString(R.string.money_unit_with_space))
                    .setFontSize(12, true)
                    .append(TextUtils.isEmpty(detail.orderMoney) ? "0.00" : detail.orderMoney)
                    .create());

            mPostageFee.setText(new SpanUtils()
                    .append(mContext.getString(R.string.money_unit_with_space))
                    .setFontSize(12, true)
                    .append(TextUtils.isEmpty(detail.shippingMoney) ? "0.00" : detail.shippingMoney)
                    .create());

            mPayMoney.setText(new SpanUtils()
                    .append(mContext.getString(R.string.money_unit_with_space))
                    .setFontSize(12, true)
                    .append(TextUtils.isEmpty(detail.payMoney) ? "0.00" : detail.payMoney)
                    .create());

            // The contact buttons get an icon, a 30-unit gap and a label; they are rebuilt on
            // every load.
            mMessageBtn.setText(new SpanUtils()
                    .appendImage(R.drawable.ic_user_order_detail_message)
                    .appendSpace(30)
                    .append(getString(R.string.user_order_detail_contract_message))
                    .create());

            mCallServiceBtn.setText(new SpanUtils()
                    .appendImage(R.drawable.ic_user_order_detail_mobile)
                    .appendSpace(30)
                    .append(getString(R.string.user_order_detail_contract_mobile))
                    .create());

            // The info block always begins with the order number line; each status case below adds
            // its own timestamps. Server times are in seconds and are multiplied by 1000 before
            // formatting.
            SpanUtils orderSpan = new SpanUtils();
            orderSpan.append(getString(R.string.user_order_detail_order_sn))
                    .appendLine(detail.orderNo);

            // A reload during a running countdown would otherwise leave two timers writing the
            // same title.
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }

            // Visibility is reset on every load because the earlier status may have hidden the
            // bar, the red button or the gray button.
            mBottomControlLayout.setVisibility(View.VISIBLE);
            mRedBtn.setVisibility(View.VISIBLE);
            mGrayBtn.setVisibility(View.VISIBLE);
            mOtherBtn.setVisibility(View.GONE);

            switch (detail.orderStatus) {
                case 0:// 待付款
                    mStateName.setText(R.string.user_order_state_wait_pay);
                    orderSpan.append(getString(R.string.user_order_detail_create_time))
                            .append(TimeUtils.getTime(detail.createTime * 1000L));

                    // Unpaid orders get a 30-minute window from creation. Example: createTime 1000
                    // and nowTime 1600 leave 1000 + 1800 - 1600 = 1200 seconds. At or past the
                    // window no countdown starts, and the plain state name stays.
                    if (detail.nowTime < detail.createTime + 30 * 60) {
                        startCountdown(detail.createTime + 30 * 60 - detail.nowTime, 0);
                    }

                    mRedBtn.setText(R.string.user_order_pay);
                    mGrayBtn.setText(R.string.user_order_cancel);
                    break;
                case 1:// 已付款
                    mStateName.setText(R.string.user_order_state_already_pay);
                    orderSpan.append(getString(R.string.user_order_detail_pay_method))
                            .appendLine(getString(R.string.pay_wechat))
                            .append(getString(R.string.user_order_detail_create_time))
                            .appendLine(TimeUtils.getTime(detail.createTime * 1000L))
                            .append(getString(R.string.user_order_detail_pay_time))
                            .append(TimeUtils.getTime(detail.payTime * 1000L));

                    mRedBtn.setText(R.string.user_order_buy);
                    mGrayBtn.setText(R.string.user_order_remind);
                    // The gray button text is set, but the button is hidden for paid orders, so
                    // the gray handler has no case 1.
                    mGrayBtn.setVisibility(View.GONE);

                    // The extra button appears only while the first product's after-sale status is
                    // 1, matching the condition in its click handler.
                    mOtherBtn.setVisibility(serviceStatus == 1 ? View.VISIBLE : View.GONE);
                    mOtherBtn.setText(R.string.user_order_cancel_service);

                    if (selectedProduct != null && selectedProduct.promotionType != 0) {
                        mBottomControlLayout.setVisibility(View.GONE);
                    }

                    // When shippingType is 2 and fetchCode is empty, the action-bar items are
                    // shown; the menu action then opens the fetch-code screen.
                    if (detail.shippingType == 2 && TextUtils.isEmpty(detail.fetchCode)) {
                        showMenuItems();
                    }
                    break;
                case 2:// 待收货
                    mStateName.setText(R.string.user_order_state_to_be_receipted);
                    // The countdown runs only while the first product's autoFinishTime is still
                    // ahead of server time. Example: 5000 - 4000 gives 1000 seconds of type-2
                    // countdown.
                    if (selectedProduct != null && selectedProduct.autoFinishTime - detail.nowTime > 0) {
                        startCountdown(selectedProduct.autoFinishTime - detail.nowTime, 2);
                    }
                    orderSpan.append(getString(R.string.user_order_detail_pay_method))
                            .appendLine(getString(R.string.pay_wechat))
                            .append(getString(R.string.user_order_detail_create_time))
                            .appendLine(TimeUtils.getTime(detail.createTime * 1000L))
                            .append(getString(R.string.user_order_detail_pay_time))
                            .appendLine(TimeUtils.getTime(detail.payTime * 1000L));

                    // The delivery time line is added only when the first product has a positive
                    // shippingTime; a zero time leaves it out.
                    if (detail.orderGoodsInfo != null && detail.orderGoodsInfo.size() > 0) {
                        ShopOrderProductItemBean productItemBean = detail.orderGoodsInfo.get(0);

                        if (productItemBean.shippingTime > 0) {
                            orderSpan.append(getString(R.string.user_order_detail_delivery_time))
                                    .append(TimeUtils.getTime(productItemBean.shippingTime * 1000L));
                        }
                    }

                    mOtherBtn.setVisibility(serviceStatus == 1 ? View.VISIBLE : View.GONE);
                    mOtherBtn.setText(R.string.user_order_cancel_service);

                    mRedBtn.setText(R.string.user_order_confirm);
                    mGrayBtn.setText(R.string.user_order_logistic);

                    if (detail.shippingType == 2 && TextUtils.isEmpty(detail.fetchCode)) {
                        showMenuItems();
                    }
                    break;
                case 3:// 已签收
                    mStateName.setText(R.string.user_order_state_received);
                    orderSpan.append(getString(R.string.user_order_detail_pay_method))
                            .appendLine(getString(R.string.pay_wechat))
                            .append(getString(R.string.user_order_detail_create_time))
                            .appendLine(TimeUtils.getTime(detail.createTime * 1000L))
                            .append(getString(R.string.user_order_detail_pay_time))
                            .appendLine(TimeUtils.getTime(detail.payTime * 1000L));

                    // The sign time is shown only when it is positive.
                    if (selectedProduct != null && selectedProduct.signTime > 0) {
                        orderSpan.append(getString(R.string.user_order_detail_complete_time))
                                .append(TimeUtils.getTime(selectedProduct.signTime * 1000L));
                    }

                    mRedBtn.setText(R.string.user_order_confirm);
                    mGrayBtn.setText(R.string.user_order_logistic);

                    if (detail.shippingType == 2 && TextUtils.isEmpty(detail.fetchCode)) {
                        showMenuItems();
                    }
                    break;
                case 4:// 交易完成
                    mStateName.setText(R.string.user_order_state_complete);
                    // For completed orders the extra button is Delete, which matches the
                    // orderStatus == 4 branch of its click handler.
                    mOtherBtn.setVisibility(View.VISIBLE);
                    mOtherBtn.setText(R.string.user_order_delete);

                    orderSpan.append(getString(R.string.user_order_detail_pay_method))
                            .appendLine(getString(R.string.pay_wechat))
                            .append(getString(R.string.user_order_detail_create_time))
                            .appendLine(TimeUtils.getTime(detail.createTime * 1000L))
                            .append(getString(R.string.user_order_detail_pay_time))
                            .appendLine(TimeUtils.getTime(detail.payTime * 1000L));

                    if (selectedProduct != null) {
                        if (selectedProduct.shippingTime > 0) {
                            orderSpan.append(getString(R.string.user_order_detail_delivery_time))
                                    .appendLine(TimeUtils.getTime(selectedProduct.shippingTime * 1000L));
                        }
                        if (selectedProduct.signTime > 0) {
                            orderSpan.append(getString(R.string.user_order_detail_complete_time))
                                    .append(TimeUtils.getTime(selectedProduct.signTime * 1000L));
                        }
                    }

                    mRedBtn.setText(R.string.user_order_buy);
                    mGrayBtn.setText(R.string.user_order_logistic);

                    // Promotion goods cannot be bought again here, so only the red button is
                    // hidden; logistics and delete stay available.
                    if (selectedProduct != null && selectedProduct.promotionType != 0) {
                        mRedBtn.setVisibility(View.GONE);
                    }

                    if (detail.shippingType == 2 && TextUtils.isEmpty(detail.fetchCode)) {
                        showMenuItems();
                    }
                    break;
                case 5:// 交易关闭
                    mStateName.setText(R.string.user_order_state_close);

                    // When the first product's serviceStatus is 5, the payment and delivery times
                    // are listed. Otherwise the closed order shows only its creation time.
                    if (serviceStatus == 5) {
                        orderSpan.append(getString(R.string.user_order_detail_pay_method))
                                .appendLine(getString(R.string.pay_wechat))
                                .append(getString(R.string.user_order_detail_create_time))
                                .appendLine(TimeUtils.getTime(detail.createTime * 1000L))
                                .append(getString(R.string.user_order_detail_pay_time))
                                .appendLine(TimeUtils.getTime(detail.payTime * 1000L));

                        if (selectedProduct != null && selectedProduct.shippingTime > 0) {
                            orderSpan.append(getString(R.string.user_order_detail_delivery_time))
                                    .append(TimeUtils.getTime(selectedProduct.shippingTime * 1000L));
                        }
                    } else {
                        orderSpan.append(getString(R.string.user_order_detail_create_time))
                                .append(TimeUtils.getTime(detail.createTime * 1000L));
                    }

                    mRedBtn.setText(R.string.user_order_buy);
                    mGrayBtn.setText(R.string.user_order_delete);

                    if (selectedProduct != null && selectedProduct.promotionType != 0) {
                        mRedBtn.setVisibility(View.GONE);
                    }
                    break;
            }
            // The info block is set after the switch so that every case's additions are included,
            // then the content replaces any loading or error page.
            mOrderInfo.setText(orderSpan.create());
            loadingManager.showContent();
        }
    }

    /**
     * Receives the operation code passed to controlOrder (1 cancel, 2 delete, 3 confirm, 4
     * after-sale cancel) and posts the matching event for other screens. Only a delete closes this
     * screen.
     */
    @Override
    public void controlSuccess(int state) {
        switch (state) {
            case 1:// 取消订单
                ToastUtils.showToast(getString(R.string.order_cancel_success));
                RxBus.getDefault().post(new BaseEvent(EventCode.ORDER_CANCEL, null));
                break;
            case 2:// 删除订单
                ToastUtils.showToast(getString(R.string.order_delete_success));
                RxBus.getDefault().post(new BaseEvent(EventCode.ORDER_DELETE, null));
                finish();
                break;
            case 3:// 确认收货
                ToastUtils.showToast(getString(R.string.order_confirm_success));
                RxBus.getDefault().post(new BaseEvent(EventCode.CONFIRM_RECEIPT, null));
                break;
            case 4:// 售后取消
                ToastUtils.showToast(getString(R.string.order_service_cancel_success));
                RxBus.getDefault().post(new BaseEvent(EventCode.SERVICE_CANCEL, null));
                break;
        }
    }

    /**
     * payType 1 sends a WeChat pay request built from the server fields, and 0 starts Alipay. Any
     * other value does nothing, and missing info only shows a toast.
     */
    @Override
    public void setPayInfo(WeChatPayInfoBean info, int payType) {
        if (payType == 1) {
            if (info != null && info.appid != null) {
                // The WeChat API object is created once and kept in wxApi for later payments.
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                }
                // Each PayReq field is copied one to one from the server's pay info; the WeChat
                // result does not come back through this method.
                PayReq request = new PayReq();
                request.appId = info.appid;
                request.partnerId = info.partnerid;
                request.prepayId = info.prepayid;
                request.packageValue = info.payPackage;
                request.nonceStr = info.noncestr;
                request.timeStamp = info.timestamp;
                request.sign = info.sign;
                wxApi.sendReq(request);
            } else {
                ToastUtils.showToast(getString(R.string.order_confirm_pay_info_empty));
            }
        } else if (payType == 0) {
            if (info != null && info.payInfo != null) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user finishes, which is why it runs on its own
                        // thread and hands its result map to payHandler instead of touching views.
                        PayTask alipay = new PayTask(UserOrderDetailActivity.this);
                        Map<String, String> result = alipay.payV2(info.payInfo, true);

                        Message msg = new Message();
                        msg.what = PAY_RESULT_WHAT;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtils.showToast(getString(R.string.order_confirm_pay_info_empty));
            }
        }
    }

    /**
     * Ends any pending payment wait first, so that onResume stops asking for the result. 1 is
     * success, -1 failure and -2 cancel; any other value only clears the flag.
     */
    @Override
    public void onPayEvent(int type) {
        waitingPayResult = false;
        switch (type) {
            case 1:// 支付成功
                ToastUtils.showToast(getString(R.string.pay_success));
                // Posts a BaseEvent with code 5000 for other screens, then reloads the order so
                // the new status and buttons appear.
                RxBus.getDefault().post(new BaseEvent(5000, null));
                mPresenter.getOrderDetail(orderId);
                break;
            case -1:// 支付失败
                ToastUtils.showToast(getString(R.string.pay_failed));
                break;
            case -2:// 支付取消
                ToastUtils.showToast(getString(R.string.pay_cancel));
                break;
        }
    }

    /**
     * A null bean or a null list only shows a toast; otherwise the logistics screen opens with the
     * whole bean.
     */
    @Override
    public void setOrderLogistics(LogisticIndexBean data) {
        if (data == null || data.list == null) {
            ToastUtils.showToast(getString(R.string.order_logistic_empty));
        } else {
            OrderLogisticInfoActivity.start(mContext, data);
        }
    }

    /**
     * Error code -5016 is handled as a successful payment: it toasts success and reloads. Every
     * other code shows the server message.
     */
    @Override
    public void showError(int code, String msg) {
        if (code == -5016) {
            onPayEvent(1);
        } else {
            ToastUtils.showToast(msg);
        }

        // Full-page error states apply only before the first successful load. Once the screen has
        // content, errors only show a toast, so the content stays visible.
        if (this.orderDetail == null) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                loadingManager.showError();
            } else {
                loadingManager.showRetry();
            }
        }
    }

    /**
     * The first load replaces the page with a loading view, and later requests show a dialog over
     * the content.
     */
    @Override
    public void showProgress() {
        if (this.orderDetail == null) {
            loadingManager.showLoading();
        } else {
            showLoadingProgressDialog();
        }
    }

    /**
     * Only the dialog is dismissed here; the full-page loading view is replaced later by
     * showContent, showEmpty, showError or showRetry.
     */
    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    /**
     * Callback of presenter.checkPermission, started from the call dialog. A denial shows a hint
     * and places no call.
     */
    @Override
    public void grantedPermission(boolean granted, String mobile) {
        if (granted) {
            callService(mobile);
        } else {
            ToastUtils.showToast(R.string.call_customer_service_hint);
        }
    }

    // 呼叫客服
    public void callService(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            try {
                // ACTION_CALL dials at once without a dialer screen. Any exception, for example
                // when no activity can take the intent, ends in a toast.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast(R.string.call_phone_not_available);
                e.printStackTrace();
            }
        }
    }

    // 弹出拨打电话对话框
    private void showCallDialog() {
        if (orderDetail != null) {
            if (!TextUtils.isEmpty(orderDetail.customerServiceMobile)) {
                new MaterialDialog.Builder(mContext)
                        .content(orderDetail.customerServiceMobile)
                        .positiveText(R.string.call_phone)
                        .negativeText(R.string.cancel)
                        .negativeColorRes(R.color.color_99)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The permission check runs first; grantedPermission then calls
                                // callService with the same number.
                                mPresenter.checkPermission(new RxPermissions(mContext), orderDetail.customerServiceMobile);
                            }
                        })
                        .show();
            }
        }
    }

    // 弹出微信对话框
    private void showWeixinDialog() {
        // Shows the stored WeChat id as a single centered list item. Tapping it copies the id to
        // the clipboard, and autoDismiss closes the dialog.
        if (orderDetail != null) {
            if (!TextUtils.isEmpty(orderDetail.weixinNo)) {
                new MaterialDialog.Builder(mContext)
                        .items(new SpanUtils()
                                .appendLine()
                                .append(getString(R.string.user_order_detail_weixin_no))
                                .append(orderDetail.weixinNo)
                                .appendImage(R.drawable.ic_user_order_detail_message_clip)
                                .appendLine()
                                .create())
                        .autoDismiss(true)
                        .itemsColorRes(R.color.text_black)
                        .itemsGravity(GravityEnum.CENTER)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                CommonUtils.copyToClipBoard(mContext, orderDetail.weixinNo);
                            }
                        })
                        .show();
            }
        }
    }

    // 取消、删除、确认收货  对话框
    private void showConfirmDialog(final String id, final int operation) {
        int content = -1;
        switch (operation) {
            case 1:// 取消订单
                content = R.string.order_cancel_dialog_title;
                break;
            case 2:// 删除订单
                content = R.string.order_delete_dialog_title;
                break;
            case 3:// 确认收货
                content = R.string.order_confirm_dialog_title;
                break;
            case 4:// 售后取消
                content = R.string.order_service_cancel_dialog_title;
                break;
        }
        new MaterialDialog.Builder(mContext)
                .title(R.string.quit_dialog_title)
                .content(content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.color_99)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // No reason is sent from this dialog; only the cancel sheet passes a
                        // reason string.
                        mPresenter.controlOrder(id, operation, null);
                    }
                })
                .show();
    }

    // 取消订单对话框
    private void showCancelDialog(final String orderId) {
        // Bottom sheet that lists the cancel reasons from a string-array resource, with a single
        // choice kept in the adapter's checked position.
        View cancelDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_user_order_cancel_reason, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(cancelDialog);
        RecyclerView recyclerView = (RecyclerView) cancelDialog.findViewById(R.id.recycler_view);

        List<String> cancelList = Arrays.asList(getResources().getStringArray(R.array.order_cancel_reason));
        final UserOrderCancelReasonAdapter adapter = new UserOrderCancelReasonAdapter(cancelList);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A repeated tap on the checked reason skips the full list refresh.
                if (adapter.getCheckedPosition() != position) {
                    adapter.setCheckedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        cancelDialog.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason sent is the text of the checked row, with operation 1 for the order
                // id; the sheet closes right after the request is made.
                String reason = adapter.getData().get(adapter.getCheckedPosition());
                mPresenter.controlOrder(orderId, 1, reason);
                bottomSheetDialog.dismiss();
            }
        });
        cancelDialog.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    // 计时功能
    private void startCountdown(final long totalSeconds, final int type) {
        // interval emits 0, 1, 2, … starting at once. take(totalSeconds + 1) with the map turns
        // this into a count down to zero: totalSeconds 3 gives 3, 2, 1, 0. observeOn moves each
        // value to the main thread before the text is updated.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(totalSeconds + 1)
                .map(new Function<Long, Long>() {

                    @Override
                    public Long apply(Long sequence) throws Exception {
                        return totalSeconds - sequence;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {

                    @Override
                    public void onNext(Long seconds) {
                        updateCountdownText(seconds);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Two seconds after reaching zero the order is reloaded, so an expired
                        // unpaid order or an auto-finished shipment shows its new state. map is
                        // used only to make that call.
                        addSubscribe(Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .map(new Function<Long, Boolean>() {
                                    @Override
                                    public Boolean apply(Long aLong) throws Exception {
                                        mPresenter.getOrderDetail(orderId);
                                        return true;
                                    }
                                })
                                .subscribe());
                    }

                    private void updateCountdownText(Long remainSeconds) {
                        int day = 0;
                        // Example: 90061 seconds gives 25 hours, which becomes 1 day and 1 hour;
                        // 90061 % 3600 = 61 leaves 1 minute and 1 second. Under 24 hours, day
                        // stays 0.
                        int hour = (int) (remainSeconds / 60 / 60);
                        if (hour > 23) {
                            day = hour / 24;
                            hour = hour % 24;
                        }
                        int rest = (int) (remainSeconds % (60 * 60));
                        int minute = (int) (rest / 60);
                        int second = (int) (rest % 60);

                        // Type 0 builds the unpaid title and type 2 the shipped title; other types
                        // leave the title unchanged.
                        if (type == 0) {// 待支付
                            mStateName.setText(buildCountdownText(
                                    getString(R.string.user_order_detail_wait_pay),
                                    getString(R.string.user_order_detail_wait_pay_content),
                                    day, hour, minute, second));
                        } else if (type == 2) {// 待收货
                            mStateName.setText(buildCountdownText(
                                    getString(R.string.user_order_detail_already_shipped),
                                    getString(R.string.user_order_detail_already_shipped_content),
                                    day, hour, minute, second));
                        }
                    }

                });
        addSubscribe(countdownDisposable);
    }

    // 创建倒计时文本
    private CharSequence buildCountdownText(String title, String content, int day, int hour, int minute, int second) {
        SpanUtils spanOrderStatus = new SpanUtils();
        spanOrderStatus.appendLine(title)
                .append(getString(R.string.user_order_detail_time_limit)).setFontSize(13, true);

        // The day part is left out when day is 0.
        if (day > 0) {
            spanOrderStatus.append(String.valueOf(day)).setFontSize(13, true)
                    .append(getString(R.string.user_order_detail_time_day)).setFontSize(13, true);
        }

        // Hours are not padded, while minutes and seconds are padded to two digits. Example: 1 h 5
        // min 7 s reads 1, 05, 07 with their unit strings.
        spanOrderStatus.append(String.valueOf(hour)).setFontSize(13, true)
                .append(getString(R.string.user_order_detail_time_hour)).setFontSize(13, true)
                .append(minute < 10 ? "0" + minute : String.valueOf(minute)).setFontSize(13, true)
                .append(getString(R.string.user_order_detail_time_minute)).setFontSize(13, true)
                .append(second < 10 ? "0" + second : String.valueOf(second)).setFontSize(13, true)
                .append(getString(R.string.user_order_detail_time_second)).setFontSize(13, true)
                .append(content).setFontSize(13, true);

        return spanOrderStatus.create();
    }

    /**
     * On return to this screen during a WeChat payment, the pay info is requested again with the
     * last argument true, because the WeChat result does not reach this class.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(orderId) && this.waitingPayResult && this.payType == 1) {
            mPresenter.getPayInfo(orderId, 1, true);
        }
    }

    /**
     * Posts the cart-added event and opens the cart with the products just added.
     */
    @Override
    public void addToCartSuccess(List<ShopOrderProductItemBean> orderProducts) {
        RxBus.getDefault().post(new BaseEvent(EventCode.SHOP_CART_ADD_SUCCESS, null));
        ShopCartIndexActivity.start(mContext, new ShopAddCartSuccessEvent(orderProducts));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_shop_order_detail, menu);
        // The menu is kept so that setOrderDetail can show or hide it, and it starts hidden.
        this.menu = menu;
        hideMenuItems();
        return true;
    }

    /**
     * The action_close item opens the fetch-code screen only after a detail has loaded; before
     * that the item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        int id = item.getItemId();

        if (id == R.id.action_close && orderDetail != null) {
            UserOrderCodeActivity.start(mContext, orderDetail.fetchCode);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Each item is both hidden and disabled, so a hidden item cannot be triggered.
     */
    private void hideMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
                menu.getItem(i).setEnabled(false);
            }
        }
    }

    /**
     * Shows and enables every item in the menu; there is no choice per item.
     */
    private void showMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }
    }

    // 选择支付方式
    private void showPaymentTypeDialog(final String orderId) {
        payType = 0;
        View bottomView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_order_payment_type, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(bottomView);
        final RadioGroup radioGroup = (RadioGroup) bottomView.findViewById(R.id.rg_payment_type);

        bottomView.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                // The checked radio id maps to Alipay 0 and WeChat 1. Any other id, including -1
                // when nothing is checked, maps to 2.
                payType = radioButtonId == R.id.payment_alipay ? 0 :
                        radioButtonId == R.id.payment_wechat ? 1 : 2;
                // The flag is set before the request so that onResume can resume a WeChat payment
                // that is left unfinished.
                waitingPayResult = true;
                // The last argument false marks a first request; setPayInfo then starts the chosen
                // payment with this payType.
                mPresenter.getPayInfo(orderId, payType, false);
                bottomSheetDialog.dismiss();
            }
        });

        bottomView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }
}
