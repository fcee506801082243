/*
 * Binds DiscoveryIndexActivity's recycler view and swipe-refresh layout fields to views in its
 * layout, and clears them again on unbind. The one-argument constructor searches the activity's
 * window decor view. The two-argument constructor lets the base binding set up its own views
 * first, then looks up both fields by id. A binding is built once and unbound at most once.
 */
package com.welrefen.app.module.discovery.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.welrefen.core.widget.VpSwipeRefreshLayout;

public class DiscoveryIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DiscoveryIndexActivity target;

  @UiThread
  public DiscoveryIndexActivity_ViewBinding(DiscoveryIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryIndexActivity_ViewBinding(DiscoveryIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryIndexActivity target = this.target;
    // Because target is nulled just below, a second unbind call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // The base binding clears its own fields after this class has cleared its two.
    super.unbind();
  }
}
