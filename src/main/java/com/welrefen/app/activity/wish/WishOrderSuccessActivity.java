/*
 * Exchange success screen with two buttons: one opens the wish list to add another wish, and the
 * other just leaves. Both finish this screen and post EventMyWishClose, so subscribed wish screens
 * such as WishOrderActivity close as well.
 */
package com.welrefen.app.activity.wish;

import android.os.Bundle;
import android.view.View;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.event.EventMyWishClose;

import org.greenrobot.eventbus.EventBus;

public class WishOrderSuccessActivity extends BaseToolbarActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_order_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.add_wish_btn).setOnClickListener(this);
        findViewById(R.id.back_wish_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_wish_btn:
                openActivity(WishListAvtivity.class);
                finish();
                // This activity does not register on EventBus itself, so the event it posts only
                // reaches other subscribers.
                EventBus.getDefault().post(new EventMyWishClose());
                break;
            case R.id.back_wish_btn:
                finish();
                EventBus.getDefault().post(new EventMyWishClose());
                break;
            default:
                break;
        }
    }
}
