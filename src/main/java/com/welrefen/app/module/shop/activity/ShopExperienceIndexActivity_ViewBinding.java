/*
 * Attaches the index screen's RecyclerView and SwipeRefreshLayout to fields of
 * ShopExperienceIndexActivity and clears them again on unbind. The base toolbar binding runs first
 * on construction and last on unbind.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopExperienceIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopExperienceIndexActivity target;

  @UiThread
  public ShopExperienceIndexActivity_ViewBinding(ShopExperienceIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopExperienceIndexActivity_ViewBinding(ShopExperienceIndexActivity target,
      View source) {
    // The base toolbar views are bound before the list and refresh views.
    super(target, source);

    this.target = target;

    // The lookup throws if recycler_view is missing under source or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopExperienceIndexActivity target = this.target;
    // A repeated unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
