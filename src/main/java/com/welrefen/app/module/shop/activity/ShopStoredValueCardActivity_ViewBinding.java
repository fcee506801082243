/*
 * Binds the stored-value card screen's recycler view and swipe-refresh layout into the activity's
 * fields through ButterKnife, on top of the toolbar bindings that the base binding sets up, and
 * unbind sets them back to null.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopStoredValueCardActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopStoredValueCardActivity target;

  @UiThread
  public ShopStoredValueCardActivity_ViewBinding(ShopStoredValueCardActivity target) {
    // Uses the window's decor view as the lookup root, so the views must already be in the content
    // layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopStoredValueCardActivity_ViewBinding(ShopStoredValueCardActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopStoredValueCardActivity target = this.target;
    // A second unbind fails fast here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
