/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout by id from the root view passed in, and
 * sets both fields back to null on unbind. Unlike the activity binding, it has no parent binding
 * and always needs the root view passed in.
 */
package com.welrefen.app.module.home.subject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class SubjectIndexListFragment_ViewBinding implements Unbinder {
  private SubjectIndexListFragment target;

  @UiThread
  public SubjectIndexListFragment_ViewBinding(SubjectIndexListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectIndexListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
