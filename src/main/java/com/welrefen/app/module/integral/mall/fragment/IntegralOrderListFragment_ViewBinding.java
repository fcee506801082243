/*
 * Copies the order-list fragment's recycler list and swipe-refresh layout out of an inflated view
 * into its fields, and nulls them on unbind so the fragment stops holding those views.
 */
package com.welrefen.app.module.integral.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class IntegralOrderListFragment_ViewBinding implements Unbinder {
  private IntegralOrderListFragment target;

  @UiThread
  public IntegralOrderListFragment_ViewBinding(IntegralOrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralOrderListFragment target = this.target;
    // Target is cleared before the fields, so any unbind after the first throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
