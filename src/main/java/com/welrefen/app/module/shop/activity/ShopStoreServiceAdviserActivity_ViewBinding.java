/*
 * Binds the adviser-picker screen's RecyclerView and SwipeRefreshLayout fields to their views
 * after the base toolbar bindings, and sets them back to null on unbind.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopStoreServiceAdviserActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopStoreServiceAdviserActivity activity;

  @UiThread
  public ShopStoreServiceAdviserActivity_ViewBinding(ShopStoreServiceAdviserActivity activity) {
    // With no explicit root given, views are searched for under the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ShopStoreServiceAdviserActivity_ViewBinding(ShopStoreServiceAdviserActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // field in its message.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopStoreServiceAdviserActivity activity = this.activity;
    // A second unbind call fails here because the first one already cleared the activity
    // reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRecyclerView = null;
    activity.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
