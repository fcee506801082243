/*
 * Attaches the coupon detail screen's twelve views to fields of ShopCouponDetailActivity and later
 * clears them. The one-argument constructor searches the activity's window decor view, and the
 * two-argument form searches whatever root the caller supplies. Construction binds the base
 * toolbar views first, then looks up each field by layout id and casts it to its declared type.
 * unbind reverses this, nulling this class's fields before handing off to the base unbind.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopCouponDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind. It becomes null after the first unbind, which is how a
   * repeated unbind is detected.
   */
  private ShopCouponDetailActivity target;

  @UiThread
  public ShopCouponDetailActivity_ViewBinding(ShopCouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCouponDetailActivity_ViewBinding(ShopCouponDetailActivity target, View source) {
    // The base binding runs first, so the toolbar views are in place before the coupon-specific
    // fields are looked up.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name appears only in that error message.
    target.mCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'mCouponName'", TextView.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductInfoLayout = Utils.findRequiredViewAsType(source, R.id.product_info_layout, "field 'mProductInfoLayout'", ConstraintLayout.class);
    target.mCouponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'mCouponPrice'", TextView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", ImageView.class);
    target.mBarCode = Utils.findRequiredViewAsType(source, R.id.bar_code, "field 'mBarCode'", ImageView.class);
    target.mBarCodeFormat = Utils.findRequiredViewAsType(source, R.id.bar_code_format, "field 'mBarCodeFormat'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mInstructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'mInstructions'", TextView.class);
    target.mPermissions = Utils.findRequiredViewAsType(source, R.id.permissions, "field 'mPermissions'", TextView.class);
    // The field name and the id differ here. The view found is the one with id back_user_index.
    target.mUserIndexBtn = Utils.findRequiredViewAsType(source, R.id.back_user_index, "field 'mUserIndexBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCouponDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a later unbind call hits the check
    // above.
    this.target = null;

    target.mCouponName = null;
    target.mProductImage = null;
    target.mProductName = null;
    target.mProductInfoLayout = null;
    target.mCouponPrice = null;
    target.mQrCode = null;
    target.mBarCode = null;
    target.mBarCodeFormat = null;
    target.mTime = null;
    target.mInstructions = null;
    target.mPermissions = null;
    target.mUserIndexBtn = null;

    // The base unbind runs last, releasing its toolbar views only after this class's own fields
    // are cleared.
    super.unbind();
  }
}
