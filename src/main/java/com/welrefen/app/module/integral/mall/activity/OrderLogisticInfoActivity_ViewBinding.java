/*
 * ButterKnife binding for OrderLogisticInfoActivity. After the toolbar base binding runs, the
 * constructors look up the recycler view and swipe layout by id under a root view and assign them
 * to the activity's fields; unbind clears them again.
 */
package com.welrefen.app.module.integral.mall.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class OrderLogisticInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private OrderLogisticInfoActivity activity;

  @UiThread
  public OrderLogisticInfoActivity_ViewBinding(OrderLogisticInfoActivity activity) {
    // The one-argument form searches the window's whole decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OrderLogisticInfoActivity_ViewBinding(OrderLogisticInfoActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or belongs
    // to a view of another type.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderLogisticInfoActivity activity = this.activity;
    // A second unbind throws, because the first one clears the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRecyclerView = null;
    activity.mSwipeRefreshLayout = null;

    // This class's fields are cleared before the base toolbar bindings.
    super.unbind();
  }
}
