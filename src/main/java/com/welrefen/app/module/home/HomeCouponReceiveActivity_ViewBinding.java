/*
 * Binds the five views of HomeCouponReceiveActivity, its close button, type background layout,
 * price text, description and detail button, to fields by resource id, and nulls them on unbind.
 * The one-argument constructor searches the window decor view. The base binding runs first so its
 * own views are ready before these are looked up. Each lookup requires the view to exist with the
 * expected type. Unbind clears this class's fields and then defers to the base.
 */
package com.welrefen.app.module.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class HomeCouponReceiveActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HomeCouponReceiveActivity target;

  @UiThread
  public HomeCouponReceiveActivity_ViewBinding(HomeCouponReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCouponReceiveActivity_ViewBinding(HomeCouponReceiveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    target.mCouponTypeLayout = Utils.findRequiredViewAsType(source, R.id.coupon_type_layout, "field 'mCouponTypeLayout'", RelativeLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    // The view with id popup_close is bound to mDetailBtn, which the activity treats as the button
    // that opens coupon details.
    target.mDetailBtn = Utils.findRequiredViewAsType(source, R.id.popup_close, "field 'mDetailBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCouponReceiveActivity target = this.target;
    // Because target is nulled right after this check, any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;
    target.mCouponTypeLayout = null;
    target.mPrice = null;
    target.mDesc = null;
    target.mDetailBtn = null;

    super.unbind();
  }
}
