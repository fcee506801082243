/*
 * Connects an IntegralOrderDetailActivity to its bottom control bar and its confirm and logistics
 * buttons, on top of the toolbar bindings the superclass makes. The constructor finds each
 * required view in the source view and assigns it to the activity. unbind clears those three
 * fields and then lets the superclass clear its own.
 */
package com.welrefen.app.module.integral.mall.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class IntegralOrderDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private IntegralOrderDetailActivity target;

  @UiThread
  public IntegralOrderDetailActivity_ViewBinding(IntegralOrderDetailActivity target) {
    // With no source given, the window's decor view is the root, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralOrderDetailActivity_ViewBinding(IntegralOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or has another type, so the layout must contain all
    // three views. The quoted names appear only in that error.
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", ConstraintLayout.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    target.mLogisticBtn = Utils.findRequiredViewAsType(source, R.id.logistic_btn, "field 'mLogisticBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralOrderDetailActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mControlLayout = null;
    target.mConfirmBtn = null;
    target.mLogisticBtn = null;

    super.unbind();
  }
}
