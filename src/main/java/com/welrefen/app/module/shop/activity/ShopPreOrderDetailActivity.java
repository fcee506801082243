/*
 * Shows one pre-order and lets the user cancel it or open its product. start() puts the order id
 * in the "id" extra, and initData() reads it back and asks the presenter for the details. The
 * presenter answers through setOrderDetail(), which fills every view and stores status and
 * goodsId. The button's click handler reads those two fields to choose between cancelling and
 * opening the product. When a cancel succeeds, cancelSuccess() loads the details again, so the
 * status and button refresh, and it posts a bus event.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.order.ShopPreOrderItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.contract.ShopPreOrderDetailContract;
import com.welrefen.app.module.shop.presenter.ShopPreOrderDetailPresenter;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.TimeUtils;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ShopPreOrderDetailActivity extends BaseMvpActivity<ShopPreOrderDetailPresenter> implements ShopPreOrderDetailContract.View {

    @BindView(R.id.state_name)
    TextView mStateName;
    @BindView(R.id.time_display)
    TextView mTimeDisplay;
    @BindView(R.id.product_image)
    ImageView mProductImage;
    @BindView(R.id.product_name)
    TextView mProductName;
    @BindView(R.id.product_price)
    TextView mProductPrice;
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.order_adviser)
    TextView mOrderAdviser;
    @BindView(R.id.order_sn)
    TextView mOrderSn;
    @BindView(R.id.order_remark)
    TextView mOrderRemark;
    @BindView(R.id.order_btn)
    TextView mOrderBtn;
    /**
     * Set once in initData() from the launching intent and reused for every reload and cancel.
     */
    private String orderId;
    /**
     * Updated only when the loaded order carries a product, so it keeps its earlier value
     * otherwise.
     */
    private String goodsId;
    /**
     * Holds the status from the last setOrderDetail() and stays 0 until details first arrive.
     */
    private int status;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ShopPreOrderDetailActivity.class);
        // The "id" key must match the one initData() reads.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_pre_order_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("id");
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    protected void initListeners() {
        // throttleFirst lets the first click through and drops any clicks in the next 500 ms, so a
        // quick double tap sends one cancel, not two.
        addSubscribe(RxView.clicks(mOrderBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Status 1 (the "wait" state text) turns the button into cancel, and every
                        // other status opens the product page.
                        if (status == 1) mPresenter.cancelOrder(orderId);
                        else ShopProductDetailActivity.start(mContext, goodsId);
                    }
                }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setOrderDetail(ShopPreOrderItemBean bean) {
        status = bean.status;
        mStateName.setText(getStateText(bean.status));
        // arriveTime is a long in seconds, so the multiply is done in long: 1,600,000,000 * 1000
        // would overflow an int.
        mTimeDisplay.setText(getString(R.string.shop_pre_order_detail_time_format,
                TimeUtils.getTime(bean.arriveTime * 1000, TimeUtils.DATE_FORMAT_HOUR)));
        // Status 4 (the "close" state text) paints the state and time red, and all other states
        // use the brown shop colour.
        mStateName.setTextColor(bean.status == 4 ? Color.RED : getResources().getColor(R.color.shop_brown_color));
        mTimeDisplay.setTextColor(bean.status == 4 ? Color.RED : getResources().getColor(R.color.shop_brown_color));

        // With no product, the image, name and price keep what they showed before.
        if (bean.product != null) {
            goodsId = bean.product.goodsId;
            final ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(bean.product.pictureVO == null ? null : bean.product.pictureVO.picCover)
                    .imgView(mProductImage)
                    .build();
            // The corner radius is 4 dp, turned into pixels for this screen's density.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 4.0f));
            mProductName.setText(bean.product.goodsName);
            // The price is the money unit at size 10, then promotionPrice. TextUtils.isEmpty is
            // true for null or "", so a missing price reads "0.00".
            mProductPrice.setText(new SpanUtils()
                    .append(mContext.getString(R.string.money_unit))
                    .setFontSize(10, true)
                    .append(TextUtils.isEmpty(bean.product.promotionPrice) ? "0.00" : bean.product.promotionPrice)
                    .create());
        }

        mStoreName.setText(bean.shopName);
        mOrderAdviser.setText(bean.saleNickname);
        mOrderSn.setText(bean.reservationCode);
        mOrderRemark.setText(bean.remark);
        // Text, background and text colour all hang on the same check. Status 1 gives a gray
        // cancel button with the 66 grey text, and any other status gives a yellow product button
        // with white text.
        mOrderBtn.setText(bean.status == 1 ?
                R.string.shop_pre_order_detail_cancel : R.string.shop_pre_order_detail_product);
        mOrderBtn.setBackgroundResource(bean.status == 1 ?
                R.drawable.bg_shop_pre_order_control_btn_gray : R.drawable.bg_shop_pre_order_control_btn_yellow);
        mOrderBtn.setTextColor(bean.status == 1 ? getResources().getColor(R.color.color_66) : Color.WHITE);
    }

    @Override
    public void cancelSuccess() {
        // Reloading brings a new status through setOrderDetail(), which also swaps the button from
        // cancel to product.
        mPresenter.getOrderDetail(orderId);
        // notify other screens that this product's pre-order changed
        RxBus.getDefault().post(new BaseEvent(EventCode.SHOP_PRE_ORDER_SUCCESS, goodsId));
    }

    @Override
    public void showError(int errorType, String errorMsg) {
        // errorType is ignored here, and only the message is shown.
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

    /**
     * Turns status codes 0 to 5 into their state strings. Any other value gives an empty string,
     * so the state label goes blank.
     */
    private String getStateText(int status) {
        String stateText = "";
        switch (status) {
            case 0:
                stateText = getString(R.string.shop_product_detail_order);
                break;
            case 1:
                stateText = getString(R.string.shop_product_detail_wait);
                break;
            case 2:
                stateText = getString(R.string.shop_product_detail_confirm);
                break;
            case 3:
                stateText = getString(R.string.shop_product_detail_complete);
                break;
            case 4:
                stateText = getString(R.string.shop_product_detail_close);
                break;
            case 5:
                stateText = getString(R.string.shop_product_detail_cancel);
                break;
        }
        return stateText;
    }
}
