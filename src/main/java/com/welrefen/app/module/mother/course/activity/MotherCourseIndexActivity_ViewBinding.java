/*
 * Finds the course home screen's list and refresh layout inside a root view and stores them in the
 * activity's fields, then clears them on unbind. The one-argument constructor uses the window's
 * decor view, and the base toolbar bindings run first.
 */
package com.welrefen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class MotherCourseIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MotherCourseIndexActivity target;

  @UiThread
  public MotherCourseIndexActivity_ViewBinding(MotherCourseIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotherCourseIndexActivity_ViewBinding(MotherCourseIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MotherCourseIndexActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
