/*
 * Shows a full-screen pop-up for a single coupon passed in the intent under "coupon_info". start
 * stores the coupon in the intent. initToolbar stretches the window and, on KitKat and later,
 * makes the status bar translucent. initData reads the coupon back and either finishes at once or
 * calls bindCoupon to fill in the background, price line and description. initListeners wires two
 * click-throttled buttons: one just closes, the other opens the coupon detail screen and then
 * closes.
 */
package com.welrefen.app.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.module.shop.activity.ShopCouponDetailActivity;
import com.welrefen.app.util.SpanUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class HomeCouponReceiveActivity extends BaseToolbarActivity {
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.coupon_type_layout)
    RelativeLayout mCouponTypeLayout;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.popup_close)
    TextView mDetailBtn;

    /**
     * Set by initData from the intent extra; it stays null only when that extra is missing.
     */
    private CouponItemBean couponItem;

    /**
     * The extra key must match the one read in initData, or the screen finishes without showing
     * anything.
     */
    public static void start(Context context, CouponItemBean bean) {
        Intent intent = new Intent(context, HomeCouponReceiveActivity.class);
        intent.putExtra("coupon_info", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        super.initToolbar(savedInstanceState);
        // Setting MATCH_PARENT on both axes makes the pop-up window fill the screen instead of
        // wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        applyStatusBarStyle();
    }

    private void applyStatusBarStyle() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the default bar.
        // setFitsSystemWindows pads the content so it does not sit under the translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setFitsSystemWindows(true);
            // 设置透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_coupon_receive;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        couponItem = getIntent().getParcelableExtra("coupon_info");
        // With no coupon the activity closes and bindCoupon never runs, so the views keep their
        // layout defaults.
        if (couponItem == null) {
            finish();
        } else {
            bindCoupon(couponItem);
        }
    }

    @Override
    protected void initListeners() {
        // throttleFirst passes only the first click in each window, so a double tap cannot trigger
        // the action twice.
        addSubscribe(RxView.clicks(mCloseBtn).throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        finish();
                    }
                }));
        addSubscribe(RxView.clicks(mDetailBtn).throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The null check covers the case where initData found no coupon. finish
                        // still runs either way.
                        if (couponItem != null) {
                            ShopCouponDetailActivity.start(mContext, couponItem);
                        }
                        finish();
                    }
                }));
    }

    private void bindCoupon(CouponItemBean coupon) {
        // couponType 0 picks the subtraction background and 1 the cash background. Every other
        // value falls through to the gift background.
        mCouponTypeLayout.setBackgroundResource(coupon.couponType == 0 ?
                R.drawable.bg_home_index_pop_coupon_subtraction :
                ((coupon.couponType == 1) ?
                        R.drawable.bg_home_index_pop_coupon_cash :
                        R.drawable.bg_home_index_pop_coupon_gift));
        SpanUtils spanUtils = new SpanUtils();
        Drawable drawable = getResources().getDrawable(R.drawable.ic_user_coupon_type_gift_small);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to its
        // intrinsic width and height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Types 0 and 1 build the same large bold white amount; an empty couponValue shows "0".
        // For example, type 0 with couponValue "20" and orderLimitValue "100" gives "¥", four
        // spaces and "20", followed by the threshold format filled with "100". A type outside 0 to
        // 2 matches no case, so nothing is appended and the price drawables are left as they were.
        switch (coupon.couponType) {
            case 0:
                spanUtils.append("¥").setForegroundColor(Color.WHITE)
                        .appendSpace(4)
                        .append(TextUtils.isEmpty(coupon.couponValue) ? "0" : coupon.couponValue).setBold().setFontSize(32, true).setForegroundColor(Color.WHITE)
                        .append(getString(R.string.coupon_threshold_format, TextUtils.isEmpty(coupon.orderLimitValue) ? "0" : coupon.orderLimitValue));
                mPrice.setCompoundDrawables(null, null, null, null);
                break;
            case 1:
                spanUtils.append("¥").setForegroundColor(Color.WHITE)
                        .appendSpace(4)
                        .append(TextUtils.isEmpty(coupon.couponValue) ? "0" : coupon.couponValue).setBold().setFontSize(32, true).setForegroundColor(Color.WHITE)
                        .append(getString(R.string.coupon_discount_format, coupon.orderLimitValue, coupon.couponValue));
                mPrice.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                // Gift coupons show the small gift icon to the left of the product name. A generic
                // gift-name string is used when the product name is empty.
                mPrice.setCompoundDrawables(drawable, null, null, null);
                spanUtils.append(TextUtils.isEmpty(coupon.productName) ? getString(R.string.coupon_gift_name) : coupon.productName);
                break;
        }
        mPrice.setText(spanUtils.create());
        mDesc.setText(coupon.couponDescription);
    }
}
