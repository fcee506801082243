/*
 * Finds the recycler and swipe-refresh views of MotherCoursePayCouponActivity in its layout,
 * assigns them to the activity's fields, and clears them on unbind. The one-argument constructor
 * searches from the window's decor view. The base class binding runs first with the same root.
 * unbind clears this class's fields before calling super.
 */
package com.welrefen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class MotherCoursePayCouponActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MotherCoursePayCouponActivity target;

  @UiThread
  public MotherCoursePayCouponActivity_ViewBinding(MotherCoursePayCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotherCoursePayCouponActivity_ViewBinding(MotherCoursePayCouponActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or its view has a different type, so
    // the layout and the field types must match.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MotherCoursePayCouponActivity target = this.target;
    // A null target marks the bindings as already released, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
