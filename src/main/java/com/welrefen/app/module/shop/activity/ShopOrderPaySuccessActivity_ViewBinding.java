/*
 * Connects the pay-success screen to its layout. The constructor sets the activity's order and
 * discovery buttons from the layout, after the parent class has done its toolbar bindings.
 * unbind() clears the two buttons and then hands over to the parent.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopOrderPaySuccessActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopOrderPaySuccessActivity target;

  @UiThread
  public ShopOrderPaySuccessActivity_ViewBinding(ShopOrderPaySuccessActivity target) {
    // With no root view given, the window's decor view is used, so the ids are searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderPaySuccessActivity_ViewBinding(ShopOrderPaySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mOrderBtn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'mOrderBtn'", TextView.class);
    target.mDiscoveryBtn = Utils.findRequiredViewAsType(source, R.id.discovery_btn, "field 'mDiscoveryBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopOrderPaySuccessActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderBtn = null;
    target.mDiscoveryBtn = null;

    // The parent is unbound only after this class has cleared its own fields.
    super.unbind();
  }
}
