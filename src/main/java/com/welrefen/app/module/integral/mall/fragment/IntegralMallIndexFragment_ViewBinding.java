/*
 * Copies the index fragment's rule-title text view, recycler list and swipe-refresh layout out of
 * an inflated view into the fragment's fields, and clears them again on unbind.
 */
package com.welrefen.app.module.integral.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class IntegralMallIndexFragment_ViewBinding implements Unbinder {
  private IntegralMallIndexFragment target;

  @UiThread
  public IntegralMallIndexFragment_ViewBinding(IntegralMallIndexFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found there has a different
    // type, so a layout change surfaces as an exception here.
    target.mRuleTitle = Utils.findRequiredViewAsType(source, R.id.rule_title, "field 'mRuleTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallIndexFragment target = this.target;
    // Target is cleared before the fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRuleTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
