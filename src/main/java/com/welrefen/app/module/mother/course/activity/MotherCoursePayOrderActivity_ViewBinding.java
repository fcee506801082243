/*
 * Looks up the twelve views that MotherCoursePayOrderActivity uses for the album summary, coupon
 * row, price breakdown and pay button, and assigns them to its fields. unbind clears them. The
 * one-argument constructor searches from the window's decor view, and the base class binding runs
 * first with the same root.
 */
package com.welrefen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class MotherCoursePayOrderActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MotherCoursePayOrderActivity target;

  @UiThread
  public MotherCoursePayOrderActivity_ViewBinding(MotherCoursePayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotherCoursePayOrderActivity_ViewBinding(MotherCoursePayOrderActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or its view is not the declared class. For example,
    // coupon_info_layout must be a ConstraintLayout and coupon_price_layout a FrameLayout.
    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumContent = Utils.findRequiredViewAsType(source, R.id.album_content, "field 'mAlbumContent'", TextView.class);
    target.mPresentPrice = Utils.findRequiredViewAsType(source, R.id.present_price, "field 'mPresentPrice'", TextView.class);
    target.mCouponSelect = Utils.findRequiredViewAsType(source, R.id.coupon_select, "field 'mCouponSelect'", TextView.class);
    target.mCouponValue = Utils.findRequiredViewAsType(source, R.id.coupon_value, "field 'mCouponValue'", TextView.class);
    target.mCouponInfoLayout = Utils.findRequiredViewAsType(source, R.id.coupon_info_layout, "field 'mCouponInfoLayout'", ConstraintLayout.class);
    target.mAlbumPrice = Utils.findRequiredViewAsType(source, R.id.album_price, "field 'mAlbumPrice'", TextView.class);
    target.mReducePrice = Utils.findRequiredViewAsType(source, R.id.reduce_price, "field 'mReducePrice'", TextView.class);
    target.mCouponPriceLayout = Utils.findRequiredViewAsType(source, R.id.coupon_price_layout, "field 'mCouponPriceLayout'", FrameLayout.class);
    target.mRealPaymentPrice = Utils.findRequiredViewAsType(source, R.id.real_payment_price, "field 'mRealPaymentPrice'", TextView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    MotherCoursePayOrderActivity target = this.target;
    // A null target means the views were already released, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared before super.unbind, so the activity keeps no view references after
    // the bindings are released.
    target.mAlbumImage = null;
    target.mAlbumTitle = null;
    target.mAlbumContent = null;
    target.mPresentPrice = null;
    target.mCouponSelect = null;
    target.mCouponValue = null;
    target.mCouponInfoLayout = null;
    target.mAlbumPrice = null;
    target.mReducePrice = null;
    target.mCouponPriceLayout = null;
    target.mRealPaymentPrice = null;
    target.mPayBtn = null;

    super.unbind();
  }
}
