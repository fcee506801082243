/*
 * Binds the order screen's divider line, tab strip and pager to the activity's fields with
 * ButterKnife, and clears them again on unbind, once only, with the base toolbar binding running
 * first on bind and last on unbind.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserOrderActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserOrderActivity target;

  @UiThread
  public UserOrderActivity_ViewBinding(UserOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderActivity_ViewBinding(UserOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // The divider is only shown or hidden, so it is bound as a plain View with no type check.
    target.mAppBarLine = Utils.findRequiredView(source, R.id.app_bar_line, "field 'mAppBarLine'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLine = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
