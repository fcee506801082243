/*
 * Binds the banner, header layout, tab strip and view pager of a ShopSubjectIndexFragment by id
 * from its root view. unbind nulls all four fields again. Each lookup is required, so a layout
 * missing any of these ids fails at bind time rather than later in setData.
 */
package com.welrefen.app.module.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welrefen.app.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ShopSubjectIndexFragment_ViewBinding implements Unbinder {
  private ShopSubjectIndexFragment target;

  @UiThread
  public ShopSubjectIndexFragment_ViewBinding(ShopSubjectIndexFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mHeaderInfoLayout = Utils.findRequiredViewAsType(source, R.id.header_info_layout, "field 'mHeaderInfoLayout'", ConstraintLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSubjectIndexFragment target = this.target;
    // The target is dropped on the first unbind, so a second unbind throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mHeaderInfoLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
