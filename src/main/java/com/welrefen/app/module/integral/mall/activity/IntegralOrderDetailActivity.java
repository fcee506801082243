/*
 * Shows one integral-mall order, a physical product or a coupon, and lets the user change the
 * delivery address, confirm receipt, open logistics or copy a coupon code. start puts the order
 * type and id into the intent. initViews reads them and inflates the matching ViewStub, initData
 * asks the presenter for the detail, and setDetail fills the product or coupon view from the
 * answer. A picked address comes back through onActivityResult, goes to the presenter, and is
 * shown in updateConsigneeSuccess. Confirming calls confirmOrderSuccess, which reloads the detail.
 * Both success callbacks post an RxBus event carrying the order id.
 */
package com.welrefen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.activity.user.UserAddressSelectActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.annotation.IntegralOrderType;
import com.welrefen.app.model.bean.integral.order.IntegralOrderDetailBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.OrderAddressEvent;
import com.welrefen.app.model.user.AddressItemBean;
import com.welrefen.app.module.integral.mall.contract.IntegralOrderDetailContract;
import com.welrefen.app.module.integral.mall.presenter.IntegralOrderDetailPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.util.CommonUtils;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.TimeUtils;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class IntegralOrderDetailActivity extends BaseMvpActivity<IntegralOrderDetailPresenter> implements IntegralOrderDetailContract.View {
    @BindView(R.id.control_layout)
    ConstraintLayout mControlLayout;
    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.logistic_btn)
    TextView mLogisticBtn;

    /**
     * Keys shared by start and initViews; renaming one without the other makes initViews fall back
     * to its defaults.
     */
    private static final String EXTRA_ORDER_TYPE = "order_type";
    private static final String EXTRA_ORDER_ID = "order_id";

    /**
     * Read once in initViews, defaulting to PRODUCT; it picks the stub and the title and is sent
     * with every detail request.
     */
    private int orderType;
    private String orderId;
    /**
     * Id of the consignee on screen, set only by bindConsignee and handed to the address picker as
     * the current choice; stays null until a valid address has been bound.
     */
    private String addressId;
    /**
     * Root of the inflated info stub; if no stub was found it stays null and both bind methods do
     * nothing.
     */
    private View infoView;
    private ConstraintLayout addressEmptyLayout;
    private ConstraintLayout addressInfoLayout;
    private TextView consigneeNameView;
    private TextView consigneeAddressView;
    private TextView consigneeModifyBtn;
    private TextView consigneeAddBtn;
    private TextView couponCodeView;
    /**
     * Address returned from the picker, held from onActivityResult until updateConsigneeSuccess
     * shows that same bean.
     */
    private AddressItemBean selectedAddress;

    /**
     * orderType should be an IntegralOrderType value, because initViews compares it with PRODUCT
     * and COUPON.
     */
    public static void start(Context context, int orderType, String orderId) {
        Intent intent = new Intent(context, IntegralOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_order_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only COUPON changes the title, but any type other than PRODUCT inflates the coupon stub
        // below.
        orderType = getIntent().getIntExtra(EXTRA_ORDER_TYPE, IntegralOrderType.PRODUCT);
        if (orderType == IntegralOrderType.COUPON) setTitle(R.string.title_activity_integral_coupon_detail);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        ViewStub infoViewStub = (ViewStub) findViewById(orderType == IntegralOrderType.PRODUCT ? R.id.product_info_stub : R.id.coupon_info_stub);
        // A ViewStub leaves its parent once inflated, so checking for a parent stops a second
        // inflate, which ViewStub rejects.
        if (null != infoViewStub && null != infoViewStub.getParent()) {
            infoView = infoViewStub.inflate();
            // These return null when the inflated layout lacks the view, which is why
            // initListeners null-checks each before subscribing.
            consigneeModifyBtn = infoView.findViewById(R.id.consignee_modify);
            consigneeAddBtn = infoView.findViewById(R.id.consignee_add);
            couponCodeView = infoView.findViewById(R.id.coupon_code);
        }
    }

    @Override
    protected void initData() {
        // Runs after initViews, so orderType and orderId are already set; the reply comes back
        // through setDetail.
        mPresenter.getOrderDetail(orderType, orderId);
    }

    @Override
    protected void initListeners() {
        // Every stream here uses throttleFirst: the first click passes and later clicks inside the
        // half window are dropped, so a double tap opens one screen or sends one request.
        if (consigneeModifyBtn != null) addSubscribe(RxView.clicks(consigneeModifyBtn)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UserAddressSelectActivity.start(mContext, addressId);
                        // Only the modify button also sends an analytics event; the add button
                        // just opens the picker.
                        ApiManager.getInstance().dmpEvent(mContext, "click_goods_box_detail_address");
                    }
                }));
        if (consigneeAddBtn != null) addSubscribe(RxView.clicks(consigneeAddBtn)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UserAddressSelectActivity.start(mContext, addressId);
                    }
                }));
        // The logistics and confirm buttons are bound views, so they are subscribed without a null
        // check; bindProductDetail decides whether they are visible.
        addSubscribe(RxView.clicks(mLogisticBtn)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        OrderLogisticInfoActivity.start(mContext, orderId);
                    }
                }));
        addSubscribe(RxView.clicks(mConfirmBtn)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // confirmOrderSuccess later reloads this order and broadcasts its new
                        // status.
                        mPresenter.confirmOrder(orderId);
                    }
                }));
        // A long press copies whatever the code view shows, which bindCouponDetail sets to the
        // coupon code.
        if (null != couponCodeView) addSubscribe(RxView.longClicks(couponCodeView)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        CommonUtils.copyToClipBoard(mContext, couponCodeView.getText().toString());
                    }
                }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setDetail(IntegralOrderDetailBean item) {
        // A null detail shows the generic response error and leaves every view as it was.
        if (null == item) {
            ToastUtils.showToast(getString(R.string.response_error));
            return;
        }
        // The branch uses the type in the response, not the intent's type; any other type binds
        // nothing.
        switch (item.type) {
            case IntegralOrderType.PRODUCT:
                bindProductDetail(item);
                break;
            case IntegralOrderType.COUPON:
                bindCouponDetail(item);
                break;
        }
    }

    /**
     * Fills the coupon stub with the thumbnail, name, points, source, creation time, expiry, code
     * and usage text. It looks each view up again on every call.
     */
    private void bindCouponDetail(IntegralOrderDetailBean item) {
        if (null != infoView) {
            ImageView productImageView = infoView.findViewById(R.id.product_image);
            TextView productNameView = infoView.findViewById(R.id.title_1);
            TextView integralView = infoView.findViewById(R.id.integral);
            TextView accessWayView = infoView.findViewById(R.id.access_way);
            TextView accessTimeView = infoView.findViewById(R.id.access_time);
            TextView PeriodOfValidityView = infoView.findViewById(R.id.period_of_validity);
            TextView couponCodeView = infoView.findViewById(R.id.coupon_code);
            TextView usageMethodView = infoView.findViewById(R.id.usage_method);
            TextView usageConditionsView = infoView.findViewById(R.id.usage_conditions);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.smallPicture))
                    .imgView(productImageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            productNameView.setText(item.name);
            integralView.setText(item.integral);
            // Source 1 shows the exchange label; any other source shows the prize label.
            accessWayView.setText(item.source == 1 ? R.string.integral_order_detail_add_exchange : R.string.integral_order_detail_add_prize);
            // Times arrive in seconds and are scaled to milliseconds; the 1000L keeps the product
            // in long arithmetic, so 2,000,000,000 s becomes 2,000,000,000,000 ms without int
            // overflow.
            accessTimeView.setText(TimeUtils.getTime(item.createTime * 1000L, TimeUtils.DATE_FORMAT_HOUR));
            // An expiryTime of 0 shows the always-valid text instead of a date.
            PeriodOfValidityView.setText(item.expiryTime == 0 ? mContext.getString(R.string.coupon_always_valid) : TimeUtils.getTime(item.expiryTime * 1000L, TimeUtils.DATE_FORMAT_HOUR));
            couponCodeView.setText(item.code);
            usageMethodView.setText(getString(R.string.usage_method, item.useMethod));
            usageConditionsView.setText(getString(R.string.usage_conditions, item.useCondition));
        }
    }

    /**
     * Fills the product stub, keeps the address views in fields, binds the consignee, and then
     * sets the modify button and bottom controls from the order status.
     */
    private void bindProductDetail(IntegralOrderDetailBean item) {
        if (null != infoView) {
            ImageView productImageView = infoView.findViewById(R.id.product_image);
            TextView productNameView = infoView.findViewById(R.id.title);
            TextView integralView = infoView.findViewById(R.id.integral);
            TextView productNameView1 = infoView.findViewById(R.id.title_1);
            TextView accessWayView = infoView.findViewById(R.id.access_way);
            TextView accessTimeView = infoView.findViewById(R.id.access_time);
            // Stored in fields because bindConsignee, also called from updateConsigneeSuccess,
            // needs them; bindConsignee must not run before this method has set them.
            addressEmptyLayout = infoView.findViewById(R.id.address_empty_layout);
            addressInfoLayout = infoView.findViewById(R.id.address_info_layout);
            consigneeNameView = infoView.findViewById(R.id.consignee_name);
            consigneeAddressView = infoView.findViewById(R.id.consignee_address);
            TextView orderStatusView = infoView.findViewById(R.id.order_status);
            TextView instructionView = infoView.findViewById(R.id.instructions);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.smallPicture))
                    .imgView(productImageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            productNameView.setText(item.name);
            productNameView1.setText(item.name);
            integralView.setText(item.integral);
            accessWayView.setText(item.source == 1 ? R.string.integral_order_add_time_exchange : R.string.integral_order_add_time_prize);
            accessTimeView.setText(TimeUtils.getTime(item.createTime * 1000L));
            instructionView.setText(getString(R.string.integral_order_product_instructions, item.instruction));
            // Copies the response's consignee fields into an AddressItemBean, so the response and
            // a picked address both go through bindConsignee.
            AddressItemBean addressItem = new AddressItemBean();
            addressItem.id = item.consigneeId;
            addressItem.consignee = item.consignee;
            addressItem.mobile = item.mobile;
            addressItem.province = item.province;
            addressItem.city = item.city;
            addressItem.county = item.county;
            addressItem.address = item.address;
            bindConsignee(addressItem);
            // The address can be changed only while status is 1.
            consigneeModifyBtn.setVisibility(item.status == 1 ? View.VISIBLE : View.GONE);
            // Status 1 to 4 map to pending delivery, shipped, expired and completed; any other
            // value shows the generic text.
            orderStatusView.setText(item.status == 1 ?
                    R.string.integral_order_pending_delivery :
                    item.status == 2 ?
                            R.string.integral_order_already_shipped :
                            item.status == 3 ?
                                    R.string.integral_order_expired :
                                    item.status == 4 ?
                                            R.string.integral_order_already_completed :
                                            R.string.integral_order_already_other);
            // For example, status 2 shows the bar with confirm and logistics, status 4 shows only
            // logistics, 1 and 3 hide the bar, and any other status shows the bar with neither
            // button.
            mControlLayout.setVisibility(item.status == 1 || item.status == 3 ? View.GONE : View.VISIBLE);
            mConfirmBtn.setVisibility(item.status == 2 ? View.VISIBLE : View.GONE);
            mLogisticBtn.setVisibility(item.status == 2 || item.status == 4 ? View.VISIBLE : View.GONE);
        }
    }

    private void bindConsignee(AddressItemBean consigneeBean) {
        // An address counts as set only with a non-null id and a non-empty name; otherwise the
        // empty layout shows and addressId keeps its old value.
        if (null != consigneeBean && null != consigneeBean.id && !TextUtils.isEmpty(consigneeBean.consignee)) {
            addressEmptyLayout.setVisibility(View.GONE);
            addressInfoLayout.setVisibility(View.VISIBLE);
            this.addressId = consigneeBean.id;
            consigneeNameView.setText(getString(R.string.integral_product_detail_consignee_format, consigneeBean.consignee, consigneeBean.mobile));
            // Drops repeated region names by changing the bean itself. County is cleared when it
            // equals province or city, then city when it equals province, so the county check
            // still sees the original city. Province "A", city "A", county "B" and address "C"
            // give "AB C".
            if (!TextUtils.isEmpty(consigneeBean.county) && (consigneeBean.county.equals(consigneeBean.province) || consigneeBean.county.equals(consigneeBean.city)))
                consigneeBean.county = null;
            if (!TextUtils.isEmpty(consigneeBean.city) && consigneeBean.city.equals(consigneeBean.province)) consigneeBean.city = null;
            StringBuilder addressBuilder = new StringBuilder();
            addressBuilder.append(consigneeBean.province);
            if (!TextUtils.isEmpty(consigneeBean.city)) addressBuilder.append(consigneeBean.city);
            if (!TextUtils.isEmpty(consigneeBean.county)) addressBuilder.append(consigneeBean.county);
            // Only the street part is set off by a space; the region names are joined without one.
            addressBuilder.append(" ").append(consigneeBean.address);
            consigneeAddressView.setText(addressBuilder.toString());
        } else {
            addressEmptyLayout.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateConsigneeSuccess() {
        // Relies on selectedAddress having been set in onActivityResult. After binding, its id and
        // the order id are posted so listeners can update that order.
        bindConsignee(selectedAddress);
        RxBus.getDefault().post(new OrderAddressEvent(EventCode.UPDATE_USER_ADDRESS_ID, orderId, selectedAddress.id));
    }

    @Override
    public void confirmOrderSuccess() {
        // Reloads the detail so the status text and buttons refresh, then posts status 4, the
        // value the status text maps to completed.
        mPresenter.getOrderDetail(orderType, orderId);
        RxBus.getDefault().post(new OrderAddressEvent(EventCode.UPDATE_ORDER_STATUS, orderId, 4));
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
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
        // Only ADDRESS_AREA results with RESULT_OK are handled; a cancelled pick leaves the
        // address unchanged.
        if (requestCode == RequestCodes.ADDRESS_AREA && resultCode == RESULT_OK) {
            if (data.hasExtra("ADDRESS_ITEM")) {
                selectedAddress = data.getParcelableExtra("ADDRESS_ITEM");
                if (null != selectedAddress) {
                    // The screen is not changed yet; updateConsigneeSuccess binds selectedAddress
                    // once the update succeeds.
                    mPresenter.updateOrderConsignee(orderId, selectedAddress.id);
                }
            }
        }
    }
}
