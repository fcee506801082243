/*
 * ButterKnife binding for the year-card order screen. The constructor lets the base toolbar
 * binding run first, then looks up the price, WeChat and activation-code text views in the source
 * view and assigns them to the activity's fields. unbind clears them again.
 */
package com.welrefen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class YearCardPayOrderActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private YearCardPayOrderActivity target;

  @UiThread
  public YearCardPayOrderActivity_ViewBinding(YearCardPayOrderActivity target) {
    // Without an explicit source view, the window's decor view is searched, so the lookup covers
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearCardPayOrderActivity_ViewBinding(YearCardPayOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, so the layout must
    // contain all three text views.
    target.mCardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'mCardPrice'", TextView.class);
    target.mPayWechat = Utils.findRequiredViewAsType(source, R.id.pay_wechat, "field 'mPayWechat'", TextView.class);
    target.mPayActivationCode = Utils.findRequiredViewAsType(source, R.id.pay_activation_code, "field 'mPayActivationCode'", TextView.class);
  }

  @Override
  public void unbind() {
    YearCardPayOrderActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardPrice = null;
    target.mPayWechat = null;
    target.mPayActivationCode = null;

    super.unbind();
  }
}
