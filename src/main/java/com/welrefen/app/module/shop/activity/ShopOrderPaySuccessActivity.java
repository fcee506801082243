/*
 * Shows the payment success screen with two actions. The order button opens the user's order list
 * and closes this screen. The discovery button opens the shop's home tab and keeps this screen
 * open.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.module.user.activity.UserOrderActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ShopOrderPaySuccessActivity extends BaseToolbarActivity {

    @BindView(R.id.discovery_btn)
    TextView mDiscoveryBtn;
    @BindView(R.id.order_btn)
    TextView mOrderBtn;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopOrderPaySuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_order_pay_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {

        // throttleFirst passes only the first tap in each one-second window, so a double tap opens
        // a single order list.
        addSubscribe(RxView.clicks(mOrderBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                UserOrderActivity.start(mContext);
                finish();
            }
        }));

        addSubscribe(RxView.clicks(mDiscoveryBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // No finish here, so going back from the shop home returns to this success screen.
                ShopIndexActivity.start(mContext, ShopIndexActivity.TAB_HOME_INDEX);
            }
        }));

    }
}
