/*
 * ButterKnife binding that, when constructed, finds recycler_view and swipe_refresh_layout in the
 * given root view and assigns them to the fragment's fields. It throws if either view is missing
 * or has the wrong type. unbind nulls both fields and drops the target.
 */
package com.welrefen.app.module.tryout.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class UserTryoutRecordFragment_ViewBinding implements Unbinder {
  private UserTryoutRecordFragment target;

  @UiThread
  public UserTryoutRecordFragment_ViewBinding(UserTryoutRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTryoutRecordFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
