/*
 * Binds the subject index activity's views. After the base toolbar binding runs, the constructor
 * finds the banner, header, tab strip and pager by id under the source view and stores them in the
 * activity's fields. unbind nulls those fields first, then lets the base binding release its own.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ShopSubjectIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopSubjectIndexActivity target;

  @UiThread
  public ShopSubjectIndexActivity_ViewBinding(ShopSubjectIndexActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSubjectIndexActivity_ViewBinding(ShopSubjectIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has a different type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mHeaderInfoLayout = Utils.findRequiredViewAsType(source, R.id.header_info_layout, "field 'mHeaderInfoLayout'", ConstraintLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopSubjectIndexActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mHeaderInfoLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
