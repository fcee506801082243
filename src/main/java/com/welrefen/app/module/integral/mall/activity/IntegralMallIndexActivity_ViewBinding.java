/*
 * Connects an IntegralMallIndexActivity to its list and pull-to-refresh views, on top of the
 * toolbar bindings the superclass makes. The constructor finds each required view in the source
 * view and assigns it to the activity. unbind clears those fields and then lets the superclass
 * clear its own.
 */
package com.welrefen.app.module.integral.mall.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class IntegralMallIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private IntegralMallIndexActivity target;

  @UiThread
  public IntegralMallIndexActivity_ViewBinding(IntegralMallIndexActivity target) {
    // With no source given, the window's decor view is the root, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallIndexActivity_ViewBinding(IntegralMallIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted field name is used only
    // in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralMallIndexActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
