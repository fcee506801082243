/*
 * Connects a HomeIndexFragment to the views of its inflated layout. The constructor looks up nine
 * views in source by id and stores each in the fragment's matching field, and unbind sets every
 * one of those fields back to null. The binding holds the fragment only until unbind, which may
 * run once.
 */
package com.welrefen.app.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.view.home.HomeIndexHeaderView;
import com.welrefen.app.view.home.HomeToolbarView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeIndexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how unbind detects a second call.
   */
  private HomeIndexFragment target;

  @UiThread
  public HomeIndexFragment_ViewBinding(HomeIndexFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if source holds no view with that id or the view is
    // not of the given class; the quoted field text names the field in that message.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'mToolbarView'", HomeToolbarView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeIndexHeaderView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mBackToWork = Utils.findRequiredViewAsType(source, R.id.back_to_work, "field 'mBackToWork'", ImageView.class);
    target.mContractService = Utils.findRequiredViewAsType(source, R.id.contract_service, "field 'mContractService'", ImageView.class);
    target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'mMessageCount'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above instead of clearing
    // the fields again.
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbarView = null;
    target.mHeaderView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBackToWork = null;
    target.mContractService = null;
    target.mMessageCount = null;
    target.mContainer = null;
  }
}
