/*
 * Looks up the fragment's recycler view and swipe refresh layout in the inflated root and stores
 * them in its fields; findRequiredViewAsType throws if an id is missing or its view has another
 * type. unbind sets both fields back to null.
 */
package com.welrefen.app.module.mother.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class MotherCourseIndexFragment_ViewBinding implements Unbinder {
  private MotherCourseIndexFragment target;

  @UiThread
  public MotherCourseIndexFragment_ViewBinding(MotherCourseIndexFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotherCourseIndexFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, which is why the progress methods check for null before
    // use.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
