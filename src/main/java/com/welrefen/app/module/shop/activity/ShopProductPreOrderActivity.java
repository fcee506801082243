/*
 * Lets a user book a product visit: it shows who is booking and at which store, collects a visit
 * time and a remark, and submits the booking through the presenter. initData requests the booking
 * info, and setPreOrderInfo fills the header from it. If an error arrives before any info has
 * loaded, showError falls back to the user's values cached in SpUtil. A picked time is kept in
 * selectedTime, which submitPreOrder requires before sending. On success, addSuccess posts an
 * event on RxBus, opens the booking detail and finishes.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonParseException;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.app.model.bean.shop.order.ShopPreOrderItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.bean.shop.ApiOrderReservation;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.contract.ShopProductPreOrderContract;
import com.welrefen.app.module.shop.presenter.ShopProductPreOrderPresenter;
import com.welrefen.app.view.pickerview.TimePickerDialog;
import com.welrefen.app.view.pickerview.data.Type;
import com.welrefen.app.view.pickerview.listener.OnDateSetListener;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.TimeUtils;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/*
 * 商品预约（购买）
 *
 */

public class ShopProductPreOrderActivity extends BaseMvpActivity<ShopProductPreOrderPresenter> implements ShopProductPreOrderContract.View, OnDateSetListener {

    @BindView(R.id.user_avatar)
    CircleImageView mUserAvatar;
    @BindView(R.id.nickname)
    TextView mNickname;
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.adviser)
    TextView mAdviser;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.order_time_layout)
    LinearLayout mOrderTimeLayout;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.order_btn)
    TextView mOrderBtn;

    private String productId;
    private String themeId;

    /**
     * The chosen visit time in epoch milliseconds; 0 means no time has been picked yet.
     */
    private long selectedTime;
    /**
     * Becomes true on the first setPreOrderInfo and stays true, so later errors do not overwrite
     * server data with cached values.
     */
    private boolean infoLoaded = false;

    /**
     * themeId is passed along unchanged into the booking request and may be null.
     */
    public static void start(Context context, String id, String themeId) {
        Intent starter = new Intent(context, ShopProductPreOrderActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("theme_id", themeId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_product_pre_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The base toolbar's divider line is hidden on this screen when it exists.
        if (mAppBarLine != null) {
            mAppBarLine.setVisibility(View.GONE);
        }

        productId = getIntent().getStringExtra("id");
        themeId = getIntent().getStringExtra("theme_id");
    }

    @Override
    protected void initData() {
        mPresenter.getPreOrderInfo(productId);
    }

    @Override
    protected void initListeners() {
        //立即预约购买
        addSubscribe(RxView.clicks(mOrderBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                submitPreOrder();
            }
        }));
        //预约到店时间
        addSubscribe(RxView.clicks(mOrderTimeLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Passes the current time as both the picker's minimum and its starting value.
                showTimePicker(System.currentTimeMillis(), System.currentTimeMillis());
            }
        }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void addSuccess(String id) {
        ToastUtils.showToast(getString(R.string.shop_product_pre_order_ensure_hint));
        // The event carries the product id, while the new booking id returned by the server goes
        // to the detail screen.
        RxBus.getDefault().post(new BaseEvent(EventCode.SHOP_PRE_ORDER_SUCCESS, productId));
        ShopPreOrderDetailActivity.start(mContext, id);
        finish();
    }

    @Override
    public void setPreOrderInfo(ShopPreOrderItemBean itemBean) {
        if (!infoLoaded) {
            infoLoaded = true;
        }
        ImageLoader imageLoader = new ImageLoader.Builder().url(itemBean.photo).placeHolder(R.drawable.user_ic_def_avatar).errorHolder(R.drawable.user_ic_def_avatar).imgView(mUserAvatar).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        mNickname.setText(itemBean.nickname);
        mMobile.setText(itemBean.mobile);
        mStoreName.setText(itemBean.shopName);
        mAdviser.setText(itemBean.saleNickname);
    }

    /**
     * Fallback header built from values cached under the shown keys; a missing key yields null
     * text or the default avatar.
     */
    private void fillUserInfoFromCache() {
        String avatar = SpUtil.getInstance().getString("avatar_full_path", null);
        ImageLoader imageLoader = new ImageLoader.Builder().url(avatar).placeHolder(R.drawable.user_ic_def_avatar).errorHolder(R.drawable.user_ic_def_avatar).imgView(mUserAvatar).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        String nickname = SpUtil.getInstance().getString("user_nickname", null);
        mNickname.setText(nickname);
        String mobile = SpUtil.getInstance().getString("user_mobile", null);
        mMobile.setText(mobile);
        String userBindStore = SpUtil.getInstance().getString("user_bind_store", null);
        // The bound store is cached as JSON. If it fails to parse, the store and adviser fields
        // are left as they are, and only a stack trace is printed.
        if (!TextUtils.isEmpty(userBindStore)) {
            try {
                ShopStoreAdviserItemBean itemBean = GsonConvertUtil.fromJson(userBindStore, ShopStoreAdviserItemBean.class);
                mStoreName.setText(itemBean.storeName);
                mAdviser.setText(itemBean.salesNickName);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // The cache is used only when the server info never arrived. The error toast shows in
        // either case.
        if (!infoLoaded) {
            fillUserInfoFromCache();
        }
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

    private void submitPreOrder() {
        // Validation order: a time must be picked first, then a remark is required. Because the
        // remark is trimmed, one made only of spaces is rejected.
        if (selectedTime == 0) {
            ToastUtils.showToast(getString(R.string.shop_product_pre_order_time_title));
        } else {
            String remark = mRemark.getText().toString().trim();
            if (TextUtils.isEmpty(remark)) {
                ToastUtils.showToast(getString(R.string.shop_product_pre_order_remark_hint));
            } else {
                // The request takes seconds, so milliseconds are divided by 1000 with the
                // remainder dropped; for example, 90500 ms becomes 90.
                ApiOrderReservation reservation = new ApiOrderReservation(productId, themeId, selectedTime / 1000, remark);
                mPresenter.addPreOrder(reservation);
            }
        }
    }

    /**
     * Holds the most recently shown picker; each click builds a new one.
     */
    TimePickerDialog timePicker;

    private void showTimePicker(long min, long current) {
        timePicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setMinMillSeconds(min)
                .setCurrentMillSeconds(current)
                .setType(Type.ALL)
                .setWheelItemTextSize(14)
                .build();
        timePicker.show(getSupportFragmentManager(), "time");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millSeconds) {
        String text = TimeUtils.getTime(millSeconds, TimeUtils.DATE_FORMAT_HOUR);
        mTime.setText(text);
        // Stored only after a pick, so closing the picker without choosing leaves the earlier
        // time, or 0.
        selectedTime = millSeconds;
    }
}
