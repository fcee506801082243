/*
 * Binds the recycler view and swipe refresh layout of a TryoutUserListActivity by id, after the
 * toolbar base binding binds its own views. unbind clears both before the base class unbinds. The
 * one-argument form searches from the window's decor view.
 */
package com.welrefen.app.module.tryout.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class TryoutUserListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TryoutUserListActivity target;

  @UiThread
  public TryoutUserListActivity_ViewBinding(TryoutUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryoutUserListActivity_ViewBinding(TryoutUserListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or wrong view type throws at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TryoutUserListActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
