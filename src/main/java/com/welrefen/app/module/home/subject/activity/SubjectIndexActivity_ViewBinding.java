/*
 * Binds SubjectIndexActivity's five view fields from a root view after the base class binds its
 * own, and unbind clears them again. A binding is one-shot: after unbind, a second unbind throws.
 */
package com.welrefen.app.module.home.subject.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.welrefen.app.view.banner.BannerLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SubjectIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SubjectIndexActivity target;

  @UiThread
  public SubjectIndexActivity_ViewBinding(SubjectIndexActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectIndexActivity_ViewBinding(SubjectIndexActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or, for the typed lookups, has another type. The
    // error names the field given in the description string.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mAppBarLine = Utils.findRequiredView(source, R.id.app_bar_line, "field 'mAppBarLine'");
    target.mHeaderInfoLayout = Utils.findRequiredViewAsType(source, R.id.header_info_layout, "field 'mHeaderInfoLayout'", ConstraintLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'mRecyclerBanner'", BannerLayout.class);
  }

  @Override
  public void unbind() {
    SubjectIndexActivity target = this.target;
    // target is cleared before the fields, so any later unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mAppBarLine = null;
    target.mHeaderInfoLayout = null;
    target.mViewPager = null;
    target.mRecyclerBanner = null;

    // The base bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
