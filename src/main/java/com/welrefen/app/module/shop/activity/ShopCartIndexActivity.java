/*
 * Hosts the shopping cart screen as a ShopCartIndexFragment inside R.id.container, optionally
 * handing it the ShopAddCartSuccessEvent that opened the screen.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.event.shop.ShopAddCartSuccessEvent;
import com.welrefen.app.module.shop.fragment.ShopCartIndexFragment;

public class ShopCartIndexActivity extends BaseToolbarActivity {

    private ShopAddCartSuccessEvent addCartEvent;

    /**
     * Opens the cart without an event.
     */
    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, ShopAddCartSuccessEvent addCartSuccessEvent) {
        Intent intent = new Intent(context, ShopCartIndexActivity.class);
        // The "data" extra is written only for a non-null event, so otherwise the hasExtra check
        // in initViews leaves addCartEvent null.
        if (addCartSuccessEvent != null) {
            intent.putExtra("data", addCartSuccessEvent);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent().hasExtra("data")) {
            addCartEvent = getIntent().getParcelableExtra("data");
        }
        // The fragment is added when there is no saved state, with true passed as its first argument.
        if (savedInstanceState == null) {
            ShopCartIndexFragment cartIndexFragment = ShopCartIndexFragment.newInstance(true, addCartEvent);
            // After recreation the fragment manager restores the earlier fragment, so adding it
            // again would stack a second copy in the container.
            getSupportFragmentManager().beginTransaction().add(R.id.container, cartIndexFragment).commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
