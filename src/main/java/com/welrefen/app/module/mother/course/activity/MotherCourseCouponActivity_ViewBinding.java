/*
 * Binds the coupon activity's view fields on top of the base toolbar bindings. The constructor
 * finds the required coupon button inside the given root, and unbind clears it before the base
 * class releases its own bindings.
 */
package com.welrefen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class MotherCourseCouponActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MotherCourseCouponActivity activity;

  @UiThread
  public MotherCourseCouponActivity_ViewBinding(MotherCourseCouponActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity hierarchy
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotherCourseCouponActivity_ViewBinding(MotherCourseCouponActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.mGetCouponBtn = Utils.findRequiredViewAsType(source, R.id.get_coupon, "field 'mGetCouponBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    MotherCourseCouponActivity target = this.activity;
    // The target is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mGetCouponBtn = null;

    super.unbind();
  }
}
