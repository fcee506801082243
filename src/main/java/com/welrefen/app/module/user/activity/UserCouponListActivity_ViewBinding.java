/*
 * Connects a UserCouponListActivity to its tab strip, view pager and no-network layout by looking
 * up each required id under the source view. unbind clears those three fields and then the
 * parent's bindings. Neither method sets any click listeners.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserCouponListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserCouponListActivity target;

  @UiThread
  public UserCouponListActivity_ViewBinding(UserCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCouponListActivity_ViewBinding(UserCouponListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLoadErrorLayout = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mLoadErrorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserCouponListActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLoadErrorLayout = null;

    super.unbind();
  }
}
