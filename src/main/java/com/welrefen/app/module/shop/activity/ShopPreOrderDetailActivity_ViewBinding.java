/*
 * Connects the pre-order detail screen to its layout. The constructor finds ten views by id,
 * checks their types and stores them in the activity's fields: nine TextViews and one ImageView.
 * unbind() sets the same fields back to null and then lets the parent clear its toolbar bindings.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopPreOrderDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopPreOrderDetailActivity target;

  @UiThread
  public ShopPreOrderDetailActivity_ViewBinding(ShopPreOrderDetailActivity target) {
    // Using the decor view as the root lets any id in the window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPreOrderDetailActivity_ViewBinding(ShopPreOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // In ButterKnife, findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name is used in that error message, so each id in
    // activity_shop_pre_order_detail must exist with the listed type.
    target.mStateName = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'mStateName'", TextView.class);
    target.mTimeDisplay = Utils.findRequiredViewAsType(source, R.id.time_display, "field 'mTimeDisplay'", TextView.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mOrderAdviser = Utils.findRequiredViewAsType(source, R.id.order_adviser, "field 'mOrderAdviser'", TextView.class);
    target.mOrderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'mOrderSn'", TextView.class);
    target.mOrderRemark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'mOrderRemark'", TextView.class);
    target.mOrderBtn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'mOrderBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopPreOrderDetailActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at once with "Bindings
    // already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds any of these views, and code that runs later must
    // not touch them.
    target.mStateName = null;
    target.mTimeDisplay = null;
    target.mProductImage = null;
    target.mProductName = null;
    target.mProductPrice = null;
    target.mStoreName = null;
    target.mOrderAdviser = null;
    target.mOrderSn = null;
    target.mOrderRemark = null;
    target.mOrderBtn = null;

    // The parent is unbound last, after this class's fields are cleared.
    super.unbind();
  }
}
