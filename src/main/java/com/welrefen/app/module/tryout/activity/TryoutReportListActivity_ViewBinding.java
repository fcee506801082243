/*
 * Looks up the recycler view and swipe refresh layout of a TryoutReportListActivity by id and
 * stores them in its fields, after the toolbar base binding has bound its own views. The
 * one-argument constructor searches from the window's decor view. unbind nulls both fields before
 * the base class unbinds.
 */
package com.welrefen.app.module.tryout.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class TryoutReportListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TryoutReportListActivity target;

  @UiThread
  public TryoutReportListActivity_ViewBinding(TryoutReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryoutReportListActivity_ViewBinding(TryoutReportListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id, or if the view is of another type, so a
    // broken layout fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TryoutReportListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
