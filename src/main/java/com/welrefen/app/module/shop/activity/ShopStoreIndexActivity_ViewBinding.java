/*
 * Binds the store-list screen's RecyclerView and SwipeRefreshLayout fields to their views after
 * the base toolbar bindings, and clears both fields again on unbind.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopStoreIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopStoreIndexActivity activity;

  @UiThread
  public ShopStoreIndexActivity_ViewBinding(ShopStoreIndexActivity activity) {
    // With no explicit root given, views are looked up under the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ShopStoreIndexActivity_ViewBinding(ShopStoreIndexActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopStoreIndexActivity activity = this.activity;
    // A second unbind fails here because the first one cleared the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRecyclerView = null;
    activity.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
