/*
 * Binds the list and the swipe layout from the given root view into the fragment's fields, and
 * unbind clears them again. findRequiredViewAsType throws when a view is missing or has the wrong
 * type. After unbind the fields are null, which is why the fragment's progress methods check for
 * null.
 */
package com.welrefen.app.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.core.widget.VpSwipeRefreshLayout;

public class GestationWeekDetailFragment_ViewBinding implements Unbinder {
  private GestationWeekDetailFragment target;

  @UiThread
  public GestationWeekDetailFragment_ViewBinding(GestationWeekDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestationWeekDetailFragment target = this.target;
    // Allows only one unbind; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
