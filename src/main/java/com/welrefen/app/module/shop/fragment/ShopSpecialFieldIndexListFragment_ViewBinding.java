/*
 * Binds a ShopSpecialFieldIndexListFragment's recycler view and swipe-refresh layout from its root
 * view, and nulls both fields on unbind. The refresh field's null state after unbind is what the
 * fragment's progress methods check for.
 */
package com.welrefen.app.module.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class ShopSpecialFieldIndexListFragment_ViewBinding implements Unbinder {
  private ShopSpecialFieldIndexListFragment target;

  @UiThread
  public ShopSpecialFieldIndexListFragment_ViewBinding(ShopSpecialFieldIndexListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted field name is used in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSpecialFieldIndexListFragment target = this.target;
    // The first unbind clears the target, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
