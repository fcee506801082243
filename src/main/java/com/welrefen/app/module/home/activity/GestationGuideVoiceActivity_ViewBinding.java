/*
 * Binds the voice guide activity's tab strip and view pager from its layout after the toolbar base
 * binding has run. unbind nulls both and then releases the base binding. Each lookup throws an
 * exception naming the field if its id is missing from the layout.
 */
package com.welrefen.app.module.home.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class GestationGuideVoiceActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GestationGuideVoiceActivity target;

  @UiThread
  public GestationGuideVoiceActivity_ViewBinding(GestationGuideVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestationGuideVoiceActivity_ViewBinding(GestationGuideVoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GestationGuideVoiceActivity target = this.target;
    // A second unbind throws rather than clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
