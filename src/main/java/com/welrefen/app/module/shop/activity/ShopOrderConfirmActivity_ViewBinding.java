/*
 * Binds the confirm button, the pay amount text and the goods list from the activity's layout into
 * its fields, after the base toolbar bindings. unbind nulls those fields and then lets the base
 * class clear its own.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopOrderConfirmActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopOrderConfirmActivity target;

  @UiThread
  public ShopOrderConfirmActivity_ViewBinding(ShopOrderConfirmActivity target) {
    // Uses the window's decor view as the root to search, so every view of the activity layout is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderConfirmActivity_ViewBinding(ShopOrderConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'mPayMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopOrderConfirmActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmBtn = null;
    target.mPayMoney = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
