/*
 * Binds the timeline activity's RecyclerView from its layout after the toolbar base binding has
 * run, and clears it on unbind. The lookup throws if the layout has no recycler_view id.
 */
package com.welrefen.app.module.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class CalendarTimelineActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CalendarTimelineActivity target;

  @UiThread
  public CalendarTimelineActivity_ViewBinding(CalendarTimelineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarTimelineActivity_ViewBinding(CalendarTimelineActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CalendarTimelineActivity target = this.target;
    // A second unbind throws instead of clearing the binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
