/*
 * Connects a UserTryoutActivity to its views. The constructor lets the base toolbar binding run
 * first, then finds the tab strip and view pager under the given root and stores them in the
 * activity. unbind clears both fields and then the base ones.
 */
package com.welrefen.app.module.tryout.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserTryoutActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserTryoutActivity target;

  @UiThread
  public UserTryoutActivity_ViewBinding(UserTryoutActivity target) {
    // With no root given, the window's decor view is searched, so the whole activity layout is in
    // scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTryoutActivity_ViewBinding(UserTryoutActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class makes this lookup fail, with the quoted field name
    // in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserTryoutActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
