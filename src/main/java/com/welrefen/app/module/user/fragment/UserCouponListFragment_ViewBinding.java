/*
 * Binds the recycler view and refresh layout fields of UserCouponListFragment to the views in its
 * inflated layout and clears them again. The constructor looks up each id in source and casts it,
 * failing if a view is absent. unbind drops the fragment and nulls both fields, once only.
 */
package com.welrefen.app.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class UserCouponListFragment_ViewBinding implements Unbinder {
  private UserCouponListFragment target;

  @UiThread
  public UserCouponListFragment_ViewBinding(UserCouponListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCouponListFragment target = this.target;
    // Clearing target before the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
