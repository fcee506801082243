/*
 * Binds the RecyclerView and SwipeRefreshLayout fields of MotherCourseCateIndexActivity to views
 * found by id, after the base toolbar binding has run, and clears them again on unbind.
 * Construction needs both views to exist in the layout, and unbind may run only once.
 */
package com.welrefen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class MotherCourseCateIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MotherCourseCateIndexActivity target;

  @UiThread
  public MotherCourseCateIndexActivity_ViewBinding(MotherCourseCateIndexActivity target) {
    // Without an explicit root, the window's decor view is searched, so the whole activity layout
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotherCourseCateIndexActivity_ViewBinding(MotherCourseCateIndexActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MotherCourseCateIndexActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // This class's fields are cleared first, then the base class releases its own.
    super.unbind();
  }
}
