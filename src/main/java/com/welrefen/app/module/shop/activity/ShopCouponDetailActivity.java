/*
 * Shows one coupon: its name, price line, QR code, bar code, validity dates, description and usage
 * scope, plus a button back to the main screen's user tab. The coupon comes either from the
 * "coupon_info" parcel set by start or, for a push-opened intent, from JSON nested in the push
 * message's customer_coupon field. initData fills every view from it. If no coupon can be
 * obtained, the views stay as the layout defines them.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.zxing.RxBarCode;
import com.welrefen.app.util.zxing.RxQRCode;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.TimeUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 优惠券详情
 */
public class ShopCouponDetailActivity extends BaseToolbarActivity {

    @BindView(R.id.coupon_price)
    TextView mCouponPrice;
    @BindView(R.id.coupon_name)
    TextView mCouponName;
    @BindView(R.id.product_info_layout)
    ConstraintLayout mProductInfoLayout;
    @BindView(R.id.product_image)
    ImageView mProductImage;
    @BindView(R.id.product_name)
    TextView mProductName;
    @BindView(R.id.qr_code)
    ImageView mQrCode;
    @BindView(R.id.bar_code)
    ImageView mBarCode;
    @BindView(R.id.bar_code_format)
    TextView mBarCodeFormat;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.instructions)
    TextView mInstructions;
    @BindView(R.id.permissions)
    TextView mPermissions;
    @BindView(R.id.back_user_index)
    TextView mUserIndexBtn;

    /**
     * Set only in initData; null when neither source yields a coupon.
     */
    private CouponItemBean coupon;

    public static void start(Context context, CouponItemBean item) {
        Intent intent = new Intent(context, ShopCouponDetailActivity.class);
        intent.putExtra("coupon_info", item);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_coupon_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("fromPush")) {
            // Two parses: the push message JSON first, then its customer_coupon string as a
            // CouponItemBean. A null push model or an empty field leaves coupon null.
            PushMessageModel pushModel = GsonConvertUtil.fromJson(getIntent().getStringExtra("pushMessage"), PushMessageModel.class);
            if (pushModel != null && !TextUtils.isEmpty(pushModel.customer_coupon)) {
                coupon = GsonConvertUtil.fromJson(pushModel.customer_coupon, CouponItemBean.class);
            }
        } else {
            coupon = getIntent().getParcelableExtra("coupon_info");
        }
        if (coupon == null) return;
        mCouponName.setText(coupon.couponName);
        // Gift coupons (type 2) also show the product block. It uses a fallback name when
        // productName is empty and a rounded image whose 3dp radius is converted to pixels.
        if (coupon.couponType == 2) {
            mProductInfoLayout.setVisibility(View.VISIBLE);
            mProductName.setText(TextUtils.isEmpty(coupon.productName) ? getString(R.string.coupon_gift_name) : coupon.productName);
            ImageLoader loader = new ImageLoader.Builder()
                    .url(coupon.productUrl)
                    .imgView(mProductImage)
                    .build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
        }
        // Types 0 and 1 build "¥", an 8dp gap, the value in bold at size 32 (shown as "0" when
        // empty), another gap and a grey condition text. Type 2 shows only the grey threshold
        // text, and any other type leaves the price empty.
        SpanUtils spanUtils = new SpanUtils();
        switch (coupon.couponType) {
            case 0://代金券
                spanUtils.append("¥").setBold().setFontSize(17, true)
                .appendSpace(DisplayUtil.dip2px(mContext,8)).append(TextUtils.isEmpty(coupon.couponValue) ? "0" : coupon.couponValue).setBold().setFontSize(32, true)
                        .appendSpace(DisplayUtil.dip2px(mContext,8))
                        .append(mContext.getString(R.string.coupon_threshold_format, coupon.orderLimitValue))
                        .setForegroundColor(getResources().getColor(R.color.color_66));
                break;
            case 1://折扣券
                spanUtils.append("¥").setBold().setFontSize(17, true)
                .appendSpace(DisplayUtil.dip2px(mContext,8)).append(TextUtils.isEmpty(coupon.couponValue) ? "0" : coupon.couponValue).setBold().setFontSize(32, true)
                        .appendSpace(DisplayUtil.dip2px(mContext,8))
                        .append(mContext.getString(R.string.coupon_discount_format, coupon.orderLimitValue, coupon.couponValue))
                        .setForegroundColor(getResources().getColor(R.color.color_66));
                break;
            case 2://礼品券
                spanUtils.append(mContext.getString(R.string.coupon_threshold_format, coupon.orderLimitValue))
                .setForegroundColor(getResources().getColor(R.color.color_66));
                break;
        }
        mCouponPrice.setText(spanUtils.create());
        // Both codes encode couponCode on a transparent background: a 148dp square QR code and a
        // 300 by 60 dp bar code.
        RxQRCode.builder(coupon.couponCode).backColor(Color.TRANSPARENT).codeColor(Color.BLACK).codeSide(DisplayUtil.dip2px(mContext, 148f)).into(mQrCode);
        RxBarCode.builder(coupon.couponCode).backColor(Color.TRANSPARENT).codeColor(Color.BLACK).codeWidth(DisplayUtil.dip2px(mContext, 300f)).codeHeight(DisplayUtil.dip2px(mContext, 60f)).into(mBarCode);
        // Puts a space after every full group of four characters, so "12345678901" shows as "1234
        // 5678 901" and "12345678" gets a trailing space. An empty code clears the text.
        mBarCodeFormat.setText(TextUtils.isEmpty(coupon.couponCode) ? null : coupon.couponCode.replaceAll("(.{4})", "$1 "));
        // Begin and expire times are both formatted with DATE_FORMAT_DATE_POINT and placed into
        // one range string.
        mTime.setText(getString(R.string.coupon_end_time_format2,
                TimeUtils.getTime(coupon.beginTime, TimeUtils.DATE_FORMAT_DATE_POINT),
                TimeUtils.getTime(coupon.expireTime, TimeUtils.DATE_FORMAT_DATE_POINT)));
        mInstructions.setText(coupon.couponDescription);
        // Any limitType other than 0 or 1 falls through to the product-limited text.
        mPermissions.setText(coupon.limitType == 0 ? R.string.shop_coupon_detail_use_no_limit :
                coupon.limitType == 1 ? R.string.shop_coupon_detail_use_limit_cate :
                        R.string.shop_coupon_detail_use_limit_product);//0不限 1二级目录 2商品ID
    }

    @Override
    protected void initListeners() {
        // throttleFirst keeps the first click and drops further clicks for 500 ms, so a double tap
        // opens the main screen only once.
        addSubscribe(RxView.clicks(mUserIndexBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                MainActivity.start(mContext, MainActivity.TAB_USER_INDEX);
            }
        }));
    }
}
