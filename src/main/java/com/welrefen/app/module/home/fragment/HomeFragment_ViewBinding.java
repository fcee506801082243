/*
 * Connects HomeFragment's four view fields to the views with matching ids inside the root view;
 * the constructor fills them and unbind clears them. A missing view or one of the wrong type fails
 * at binding time instead of leaving a null field.
 */
package com.welrefen.app.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.view.BackToTopView;
import com.welrefen.app.view.home.HomeToolbarView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'mToolbar'", HomeToolbarView.class);
    target.mToTopView = Utils.findRequiredViewAsType(source, R.id.back_to_top_view, "field 'mToTopView'", BackToTopView.class);
  }

  /**
   * Nulls every bound field so the fragment holds no views after unbinding; a second call throws,
   * because target is cleared on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mToTopView = null;
  }
}
