/*
 * Links the fragment's RecyclerView and SwipeRefreshLayout fields to views looked up by id in the
 * given root view. unbind nulls them again once the views go away.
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

public class ShopSubjectIndexListFragment_ViewBinding implements Unbinder {
  private ShopSubjectIndexListFragment target;

  @UiThread
  public ShopSubjectIndexListFragment_ViewBinding(ShopSubjectIndexListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSubjectIndexListFragment target = this.target;
    // Unbinding is allowed only once. target is nulled next, so a second call throws here rather
    // than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
