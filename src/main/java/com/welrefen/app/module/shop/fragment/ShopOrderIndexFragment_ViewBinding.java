/*
 * Binds a ShopOrderIndexFragment's recycler view and swipe-refresh layout. The constructor looks
 * both up by id in the given root view and writes them into the fragment's fields. unbind nulls
 * the fields again, so the fragment does not keep the views after its layout is gone.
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

public class ShopOrderIndexFragment_ViewBinding implements Unbinder {
  private ShopOrderIndexFragment target;

  @UiThread
  public ShopOrderIndexFragment_ViewBinding(ShopOrderIndexFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderIndexFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
