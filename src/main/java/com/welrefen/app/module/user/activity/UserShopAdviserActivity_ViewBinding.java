/*
 * Binds the recycler view and the swipe refresh layout of UserShopAdviserActivity by id, after the
 * parent binding handles its own views, and sets them back to null on unbind. Both ids are
 * required, so a missing view or a wrong type makes the lookup fail.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class UserShopAdviserActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserShopAdviserActivity target;

  @UiThread
  public UserShopAdviserActivity_ViewBinding(UserShopAdviserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserShopAdviserActivity_ViewBinding(UserShopAdviserActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserShopAdviserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
