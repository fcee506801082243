/*
 * Binds the tab layout and pager fields of a ShopCollectionIndexActivity from a view tree, on top
 * of the base toolbar bindings, and clears them again on unbind.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ShopCollectionIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopCollectionIndexActivity target;

  @UiThread
  public ShopCollectionIndexActivity_ViewBinding(ShopCollectionIndexActivity target) {
    // Uses the window's decor view as the root that is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCollectionIndexActivity_ViewBinding(ShopCollectionIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or has another type, naming the field in the
    // message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopCollectionIndexActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
