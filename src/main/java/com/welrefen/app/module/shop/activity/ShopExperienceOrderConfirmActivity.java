/*
 * Order confirmation screen that only sets its layout; the view, data and listener hooks do
 * nothing.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;

public class ShopExperienceOrderConfirmActivity extends BaseToolbarActivity {

    /**
     * Takes no extras, so the opened screen is the same whichever product it was started from.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShopExperienceOrderConfirmActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_experience_order_confirm;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
