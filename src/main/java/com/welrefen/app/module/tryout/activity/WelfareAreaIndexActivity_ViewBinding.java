/*
 * Connects a WelfareAreaIndexActivity to its list and refresh layout. The constructor lets the
 * base toolbar binding run first, then finds both views under the root and stores them in the
 * activity's fields. unbind clears them before the base ones.
 */
package com.welrefen.app.module.tryout.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class WelfareAreaIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WelfareAreaIndexActivity target;

  @UiThread
  public WelfareAreaIndexActivity_ViewBinding(WelfareAreaIndexActivity target) {
    // With no root given, the window's decor view is searched, so the whole activity layout is in
    // scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareAreaIndexActivity_ViewBinding(WelfareAreaIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has a different class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WelfareAreaIndexActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so calling unbind twice
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
