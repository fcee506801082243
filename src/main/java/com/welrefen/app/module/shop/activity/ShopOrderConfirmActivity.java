/*
 * Confirms a shop order and pays for it with WeChat or Alipay. The summary arrives through the
 * intent and is shown in one RecyclerView: the goods are the rows, the header holds the address,
 * payment and shipping choices, and the footer holds the price summary. Changing quantity,
 * shipping or address asks the presenter for a new summary, which comes back through
 * setOrderConfirmInfo. Confirming first creates the order (confirmSuccess stores payOrderId), then
 * requests pay info, which setPayInfo hands to a payment SDK. Results return through onPayEvent.
 * The methods share consigneeId, payOrderId, payType, promotionType and payPending.
 */
package com.welrefen.app.module.shop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.user.UserAddressSelectActivity;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.annotation.common.AddressControlType;
import com.welrefen.app.model.bean.common.AddressControlBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.bean.shop.PayResult;
import com.welrefen.app.model.bean.shop.order.ShopOrderConfirmInfoBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirm;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirmGoodsItem;
import com.welrefen.app.model.user.AddressItemBean;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.adapter.ShopOrderConfirmAdapter;
import com.welrefen.app.module.shop.contract.ShopOrderConfirmContract;
import com.welrefen.app.module.shop.presenter.ShopOrderConfirmPresenter;
import com.welrefen.app.util.CommonUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements the contract view so the injected presenter can push summaries, the created order id,
 * pay info, address changes and errors back into this screen.
 */
public class ShopOrderConfirmActivity extends BaseMvpActivity<ShopOrderConfirmPresenter> implements ShopOrderConfirmContract.View {

    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.pay_money)
    TextView mPayMoney;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ShopOrderConfirmAdapter goodsAdapter;

    private LinearLayout headerLayout;
    private TextView addressEmptyView;
    private ConstraintLayout addressInfoLayout;
    private TextView userNameView;
    private TextView mobileView;
    private TextView defaultTextView;
    private TextView addressDetailView;
    private RadioGroup paymentTypeGroup;
    private RadioGroup shippingTypeGroup;

    private LinearLayout footerLayout;
    private TextView goodsOriginalPriceView;
    private TextView salesPromotionView;
    private TextView shareDiscountView;
    private TextView totalDiscountView;
    private TextView postageFeeView;
    private TextView subtotalView;

    private ConstraintLayout totalDiscountLayout;
    private ConstraintLayout shareDiscountLayout;

    /**
     * Id of the chosen address. Null means no address is chosen, and in that case submitOrder
     * refuses to create an order.
     */
    private String consigneeId;
    private ShopOrderConfirmInfoBean orderConfirmInfo;
    /**
     * Id of the order created by confirmSuccess. While it is set, submitOrder only re-requests pay
     * info instead of confirming again. setOrderConfirmInfo clears it whenever a new summary
     * arrives.
     */
    private String payOrderId;
    /**
     * 0 for Alipay, 1 for WeChat, 2 for any other payment button, as mapped by the payment group
     * listener.
     */
    private int payType;
    /**
     * Id read from the "id" extra. refreshOrderConfirmInfo uses it instead of the goods list when
     * promotionType is 1.
     */
    private String sourceId;
    private IWXAPI wxApi;
    /**
     * Copied from the first goods item in renderGoods. The value 1 shows the share and total
     * discount rows, switches refreshes to the sourceId request, and makes back press always show
     * the dialog.
     */
    private int promotionType;
    /**
     * True from each pay info request until onPayEvent runs. onResume uses it to ask again after a
     * WeChat payment.
     */
    private boolean payPending = false;

    // 支付宝支付结果消息标识
    private static final int ALIPAY_SDK_FLAG = 1;

    /**
     * 发起支付宝支付操作句柄
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        // Runs on the thread that created the handler, so the result map posted from the
        // background Alipay thread reaches onPayEvent there rather than on the worker thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_SDK_FLAG:
                    // msg.obj is the map returned by payV2 in setPayInfo.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功后的跳转
                        onPayEvent(1);
                    } else {
                        // Any status other than 9000 counts as a failure, which shows the retry
                        // dialog and closes the pay state of the created order.
                        onPayEvent(-1);
                    }
                    break;
            }
        }
    };


    /**
     * Stores the summary under "order_info" and the source id under "id", the same keys initData
     * reads back.
     */
    public static void start(Context context, ShopOrderConfirmInfoBean confirmInfo, String sourceId) {
        Intent intent = new Intent(context, ShopOrderConfirmActivity.class);
        intent.putExtra("order_info", confirmInfo);
        intent.putExtra("id", sourceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_confirm;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Inflated with no parent because the adapter attaches it as a header view. Its child
        // views are therefore looked up on it, not on the activity.
        headerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.header_shop_order_confirm, null);

        addressEmptyView = headerLayout.findViewById(R.id.address_empty_layout);
        addressInfoLayout = headerLayout.findViewById(R.id.address_info_layout);
        userNameView = headerLayout.findViewById(R.id.user_name);
        mobileView = headerLayout.findViewById(R.id.mobile);
        defaultTextView = headerLayout.findViewById(R.id.default_text);
        addressDetailView = headerLayout.findViewById(R.id.address_detail);

        paymentTypeGroup = headerLayout.findViewById(R.id.rg_payment_type);

        shippingTypeGroup = headerLayout.findViewById(R.id.shipping_type_group);

        // Also inflated with no parent, because it becomes the adapter's footer. The price and
        // discount views live inside it.
        footerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_shop_order_confirm, null);
        goodsOriginalPriceView = footerLayout.findViewById(R.id.goods_original_price);
        salesPromotionView = footerLayout.findViewById(R.id.sales_promotion);
        shareDiscountView = footerLayout.findViewById(R.id.share_discount);
        totalDiscountView = footerLayout.findViewById(R.id.total_discount);

        postageFeeView = footerLayout.findViewById(R.id.postage_fee);
        subtotalView = footerLayout.findViewById(R.id.subtotal);


        totalDiscountLayout = footerLayout.findViewById(R.id.total_discount_layout);
        shareDiscountLayout = footerLayout.findViewById(R.id.share_discount_layout);

    }

    @Override
    protected void initData() {

        // WeChat is the default until the user picks another payment button, because the payment
        // listener skips the group's initial state.
        payType = 1;
        sourceId = getIntent().getStringExtra("id");
        orderConfirmInfo = getIntent().getParcelableExtra("order_info");

        // Starts empty. The setOrderConfirmInfo call below fills it through renderGoods.
        goodsAdapter = new ShopOrderConfirmAdapter(null);
        goodsAdapter.addHeaderView(headerLayout);
        goodsAdapter.addFooterView(footerLayout);

        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, goodsAdapter);
        // Renders the intent's summary the same way a server refresh does. Through renderAddress,
        // this also passes the initial consigneeId to the presenter.
        setOrderConfirmInfo(orderConfirmInfo);
    }

    /**
     * Only the first item decides promotionType, the discount row visibility, the promotion name
     * and the stock clamp. Example: limitNum 2, stock 5, num 3 lowers stock to 2, then num to 2,
     * then requests a new summary because the priced quantity changed.
     */
    private void renderGoods(ShopOrderConfirmInfoBean orderConfirmInfo) {
        goodsAdapter.setNewData(orderConfirmInfo.confirmOrderGoodsList);
        if (orderConfirmInfo.confirmOrderGoodsList != null && orderConfirmInfo.confirmOrderGoodsList.size() > 0) {
            ShopOrderProductItemBean firstGoods = orderConfirmInfo.confirmOrderGoodsList.get(0);
            promotionType = firstGoods.promotionType;
            shareDiscountLayout.setVisibility(firstGoods.promotionType == 1 ? View.VISIBLE : View.GONE);
            totalDiscountLayout.setVisibility(firstGoods.promotionType == 1 ? View.VISIBLE : View.GONE);
            salesPromotionView.setText(firstGoods.discountName);
            // A limitNum of zero or less leaves stock as it is.
            if (firstGoods.limitNum > 0) {
                if (firstGoods.stock > firstGoods.limitNum) {
                    firstGoods.stock = firstGoods.limitNum;
                }
            }
            if (firstGoods.num > firstGoods.stock) {
                firstGoods.num = firstGoods.stock;
                refreshOrderConfirmInfo();
            }
        }
    }

    /**
     * Missing money strings are shown as "0.00". The goods price row, the subtotal and the bottom
     * pay label all show payMoney.
     */
    private void renderPriceSummary(ShopOrderConfirmInfoBean orderConfirmInfo) {
        SpanUtils spanUtils;

        spanUtils = new SpanUtils();
        goodsOriginalPriceView.setText(spanUtils
                .append(getString(R.string.money_unit_with_space))
                .setFontSize(12, true)
                .append(TextUtils.isEmpty(orderConfirmInfo.payMoney) ? "0.00" : orderConfirmInfo.payMoney)
                .create());

        spanUtils = new SpanUtils();
        totalDiscountView.setText(spanUtils
                .append(getString(R.string.money_unit_reduce_with_space))
                .setFontSize(12, true)
                .append(TextUtils.isEmpty(orderConfirmInfo.saveMoney) ? "0.00" : orderConfirmInfo.saveMoney)
                .create()
        );

        spanUtils = new SpanUtils();
        // A shipping fee of exactly zero shows the free-postage text instead of an amount.
        postageFeeView.setText(
                orderConfirmInfo.shippingFee == 0 ?
                        getString(R.string.product_detail_postage_free) :
                        spanUtils
                                .append(getString(R.string.money_unit_with_space))
                                .setFontSize(12, true)
                                .append(CommonUtils.getPriceFormat(String.valueOf(orderConfirmInfo.shippingFee)))
                                .create()
        );


        spanUtils = new SpanUtils();
        shareDiscountView.setText(
                spanUtils
                        .append(getString(R.string.money_unit_reduce_with_space))
                        .setFontSize(12, true)

                        .append(TextUtils.isEmpty(orderConfirmInfo.promotionMoney) ? "0.00" : orderConfirmInfo.promotionMoney)
                        .create()
        );

        spanUtils = new SpanUtils();
        subtotalView.setText(
                spanUtils
                        .append(getString(R.string.money_unit_with_space))
                        .append(TextUtils.isEmpty(orderConfirmInfo.payMoney) ? "0.00" : orderConfirmInfo.payMoney)
                        .setFontSize(18, true)
                        .create()
        );

        spanUtils = new SpanUtils();
        mPayMoney.setText(
                spanUtils
                        .append(getString(R.string.order_to_pay_format))
                        .append(getString(R.string.money_unit_with_space))
                        .setFontSize(12, true)
                        .append(TextUtils.isEmpty(orderConfirmInfo.payMoney) ? "0.00" : orderConfirmInfo.payMoney)
                        .create()
        );

        // A shippingType of 1 selects seller shipping and any other value selects self taking. If
        // this differs from the current selection, the shipping listener in initListeners fires
        // and requests another summary.
        shippingTypeGroup.check(orderConfirmInfo.shippingType == 1 ? R.id.seller_shipping : R.id.self_taking);
    }

    /**
     * Copies the receiver fields of the summary into an address item. A null consigneeId there
     * makes renderAddress show the empty address state.
     */
    private void setAddressFromOrder(ShopOrderConfirmInfoBean orderConfirmInfo) {
        AddressItemBean addressItem = new AddressItemBean();
        addressItem.id = orderConfirmInfo.consigneeId;
        addressItem.consignee = orderConfirmInfo.receiverName;
        addressItem.mobile = orderConfirmInfo.receiverMobile;
        addressItem.province = orderConfirmInfo.receiverProvince;
        addressItem.city = orderConfirmInfo.receiverCity;
        addressItem.county = orderConfirmInfo.receiverDistrict;
        addressItem.address = orderConfirmInfo.receiverAddress;
        renderAddress(addressItem);
    }

    @Override
    protected void initListeners() {
        // throttleFirst passes the first tap in each 500 ms window, so a double tap does not
        // submit twice.
        addSubscribe(RxView.clicks(mConfirmBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                submitOrder();
            }
        }));

        addSubscribe(RxView.clicks(addressEmptyView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                UserAddressSelectActivity.start(mContext, consigneeId);
            }
        }));

        addSubscribe(RxView.clicks(addressInfoLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                UserAddressSelectActivity.start(mContext, consigneeId);
            }
        }));

        // skip(1) drops the value emitted on subscribe, and throttleLast keeps only the last
        // change in each 50 ms window. The checked id itself is unused, because
        // refreshOrderConfirmInfo reads the group directly.
        addSubscribe(RxRadioGroup.checkedChanges(shippingTypeGroup).skip(1).throttleLast(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onCheckedChanged((Integer) o);
            }

            public void onCheckedChanged(Integer checkedId) {
                refreshOrderConfirmInfo();
            }
        }));

        // Changing the payment choice only updates payType. No new summary is requested.
        addSubscribe(RxRadioGroup.checkedChanges(paymentTypeGroup).skip(1).throttleLast(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onCheckedChanged((Integer) o);
            }

            public void onCheckedChanged(Integer checkedId) {
                // 0: 支付宝, 1: 微信, 2: 其他
                payType = checkedId == R.id.payment_alipay ? 0 :
                        checkedId == R.id.payment_wechat ? 1 : 2;
            }
        }));

        // The reduce and add buttons change the item's num with no bounds check here, then redraw
        // the rows and request a summary priced with the new quantity.
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopOrderProductItemBean item = (ShopOrderProductItemBean) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.sku_reduce:
                            item.num--;
                            break;
                        case R.id.sku_add:
                            item.num++;
                            break;

                    }
                    adapter.notifyDataSetChanged();
                    refreshOrderConfirmInfo();
                }
            }
        });

    }

    /**
     * Does nothing without a summary. If an order already exists, it retries payment for it. With
     * no address, it shows a toast. Otherwise it creates the order from the summary's check value.
     */
    private void submitOrder() {
        if (orderConfirmInfo != null) {
            if (!TextUtils.isEmpty(payOrderId)) {
                payPending = true;
                this.mPresenter.getPayInfo(payOrderId, payType, false);
            } else {
                if (consigneeId == null) {
                    ToastUtils.showToast(getString(R.string.tryout_apply_address_empty));
                } else {
                    this.mPresenter.orderConfirm(orderConfirmInfo.check);
                }
            }
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Both the initial render and every presenter refresh come through here. The address is set
     * before renderGoods because renderGoods may call refreshOrderConfirmInfo, which reads
     * consigneeId.
     */
    @Override
    public void setOrderConfirmInfo(ShopOrderConfirmInfoBean orderConfirmInfo) {
        this.orderConfirmInfo = orderConfirmInfo;
        // A new summary means a new order must be created on the next submit.
        this.payOrderId = null;
        setAddressFromOrder(orderConfirmInfo);
        renderGoods(orderConfirmInfo);
        renderPriceSummary(orderConfirmInfo);
    }

    @Override
    public void confirmSuccess(String orderId) {
        // Announces the new order on RxBus before payment starts, so listeners see it even if
        // payment later fails.
        RxBus.getDefault().post(new BaseEvent(EventCode.ORDER_ADD_SUCCESS, null));
        this.payOrderId = orderId;
        payPending = true;
        // Payment starts right away with the payType chosen at this moment.
        this.mPresenter.getPayInfo(payOrderId, payType, false);
    }

    /**
     * Branches on the payType passed in by the presenter, not on the field. A value other than 0
     * or 1 does nothing and leaves payPending true.
     */
    @Override
    public void setPayInfo(final WeChatPayInfoBean payBean, int payType) {

        if (payType == 1) {
            if (payBean != null && payBean.appid != null) {
                if (wxApi == null) {
                    // The WeChat API object is created on the first WeChat payment and reused
                    // afterwards.
                    wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                }
                PayReq req = new PayReq();
                //appid
                req.appId = payBean.appid;
                //商户号
                req.partnerId = payBean.partnerid;
                //预支付订单号
                req.prepayId = payBean.prepayid;
                req.packageValue = payBean.payPackage;
                //随机字符串
                req.nonceStr = payBean.noncestr;
                //时间戳
                req.timeStamp = payBean.timestamp;
                //签名
                req.sign = payBean.sign;
                // No result comes back through this call. onResume asks the presenter again when
                // the user returns while payPending is still true.
                wxApi.sendReq(req);
            } else {
                ToastUtils.showToast(getString(R.string.order_confirm_pay_info_empty));
            }
        } else if (payType == 0) {
            if (payBean != null && payBean.payInfo != null) {

                // payV2 runs on a new thread because it returns only when the Alipay flow ends.
                // Its result map goes through payHandler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ShopOrderConfirmActivity.this);
                        Map<String, String> result = alipay.payV2(payBean.payInfo, true);

                        Message msg = new Message();
                        msg.what = ALIPAY_SDK_FLAG;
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


    @Override
    public void onPayEvent(int payResult) {
        // Any result ends the pending state, so onResume stops re-querying.
        payPending = false;
        // 1 means success, while -1 and -2 both mean failure. Any other value only clears
        // payPending.
        switch (payResult) {
            case 1:
                goToPaySuccess();
                break;
            case -1:
            case -2:
                showPayFailedDialog();
                // The pay state is closed only when an order exists. payOrderId is kept, so the
                // retry dialog pays the same order.
                if (!TextUtils.isEmpty(payOrderId)) {
                    mPresenter.closePayState(payOrderId);
                }
                break;
        }
    }

    private void goToPaySuccess() {
        ShopOrderPaySuccessActivity.start(mContext);
        // Finishing means back from the success screen does not return to an already paid order.
        finish();
    }

    @Override
    public void showError(int code, String message) {
        // The code -5016 is handled exactly like a successful payment. Every other error code just
        // shows its message.
        if (code == -5016) {
            onPayEvent(1);
        } else {
            ToastUtils.showToast(message);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 16391 when RESULT_OK is returned with an "ADDRESS_ITEM" extra.
        if (requestCode == 16391) {
            if (resultCode == RESULT_OK) {
                if (data.hasExtra("ADDRESS_ITEM")) {
                    AddressItemBean address = data.getParcelableExtra("ADDRESS_ITEM");
                    // A new summary is requested only when the address id changed. The address is
                    // re-rendered in every case, so edited details still show.
                    if (!address.id.equals(consigneeId)) {
                        this.consigneeId = address.id;
                        refreshOrderConfirmInfo();
                    }
                    renderAddress(address);
                }
            }
        }
    }

    /**
     * A null item, or one with no id, shows the empty address state and clears consigneeId. In
     * both branches the resulting id, null included, is passed to the presenter.
     */
    private void renderAddress(AddressItemBean addressItem) {
        if (addressItem == null || addressItem.id == null) {
            addressEmptyView.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
            consigneeId = null;
        } else {
            addressEmptyView.setVisibility(View.GONE);
            addressInfoLayout.setVisibility(View.VISIBLE);

            consigneeId = addressItem.id;
            userNameView.setText(addressItem.consignee);
            mobileView.setText(addressItem.mobile);
            addressDetailView.setText(CommonUtils.getAddressFormat(addressItem));
            defaultTextView.setVisibility(addressItem.is_default == 1 ? View.VISIBLE : View.GONE);
        }
        this.mPresenter.refreshConsigneeId(consigneeId);
    }

    /**
     * Non-promotion orders are repriced from the goods list: each item sends its sku, promotion id
     * and num, plus the current address and shipping choice (seller shipping is 1, anything else
     * 2). An empty list sends nothing. Promotion orders are repriced by sourceId and address, and
     * are skipped when sourceId is empty.
     */
    private void refreshOrderConfirmInfo() {
        if (promotionType != 1) {
            if (orderConfirmInfo != null && orderConfirmInfo.confirmOrderGoodsList != null && orderConfirmInfo.confirmOrderGoodsList.size() > 0) {
                ApiOrderConfirm confirm = new ApiOrderConfirm();

                confirm.consigneeId = consigneeId;
                confirm.shippingType = shippingTypeGroup.getCheckedRadioButtonId() == R.id.seller_shipping ? 1 : 2;

                List<ApiOrderConfirmGoodsItem> confirmGoodsList = new ArrayList<>(orderConfirmInfo.confirmOrderGoodsList.size());
                for (ShopOrderProductItemBean item : orderConfirmInfo.confirmOrderGoodsList) {
                    confirmGoodsList.add(new ApiOrderConfirmGoodsItem(item.skuId, promotionType, item.promotionId, item.num));
                }
                confirm.addOrderGoodList = confirmGoodsList;
                this.mPresenter.getOrderConfirmInfo(confirm);
            }
        } else {
            if (!TextUtils.isEmpty(sourceId)) {
                this.mPresenter.getOrderConfirmInfo(sourceId, consigneeId);
            }
        }
    }

    @Override
    public void onAddressControl(AddressControlBean addressControl) {
        if (addressControl != null) {
            switch (addressControl.type) {
                case AddressControlType.MODIFY:
                    renderAddress(addressControl.addressItem);
                    break;
                case AddressControlType.DELETE:
                    renderAddress(null);
                    refreshOrderConfirmInfo();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves directly only for a non-promotion order that has not been created yet. Every
        // other case goes through the confirm dialog.
        if (promotionType != 1 && TextUtils.isEmpty(payOrderId)) {
            super.onBackPressed();
        } else {
            showBackDialog();
        }
    }

    private void showBackDialog() {

        // Shows the rush text for a promotion order not yet created, and the preference text
        // otherwise. Confirm runs submitOrder (create or pay), Back finishes, and the dialog
        // cannot be dismissed any other way.
        new MaterialDialog.Builder(mContext)
                .title(R.string.order_confirm_back_title)
                .content(promotionType == 1 && TextUtils.isEmpty(payOrderId) ? R.string.order_confirm_back_rush_content : R.string.order_confirm_back_preference_content)
                .positiveText(R.string.order_confirm_btn_confirm)
                .negativeText(R.string.order_confirm_btn_back)
                .negativeColorRes(R.color.color_99)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        submitOrder();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        }).show();
    }

    private void showPayFailedDialog() {

        // Confirm retries payment for the same payOrderId. Cancel only closes the dialog, and a
        // later tap on confirm also retries the same order.
        new MaterialDialog.Builder(mContext)
                .title(R.string.order_confirm_pay_failed_title)
                .content(R.string.order_confirm_pay_failed_preference_content)
                .positiveText(R.string.order_confirm_btn_confirm)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.color_99)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        payPending = true;
                        mPresenter.getPayInfo(payOrderId, payType, false);
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only a pending WeChat payment is re-queried on return. It is the only call that passes
        // true as the last argument.
        if (!TextUtils.isEmpty(payOrderId) && payPending && payType == 1) {
            this.mPresenter.getPayInfo(payOrderId, payType, true);
        }
    }
}
