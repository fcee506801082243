/*
 * Butter Knife binding for the activity. After the base binding handles its own views, it fills
 * the tab layout and pager fields from the given view tree, and it clears them again in unbind.
 */
package com.welrefen.app.module.home.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class GestationWeekActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GestationWeekActivity target;

  @UiThread
  public GestationWeekActivity_ViewBinding(GestationWeekActivity target) {
    // The single-argument form binds against the window's decor view, which is the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestationWeekActivity_ViewBinding(GestationWeekActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GestationWeekActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
