/*
 * Binds the five view fields of PregnancyCalendarActivity to views looked up by id in a root view,
 * after the base toolbar bindings, and clears them again on unbind.
 */
package com.welrefen.app.module.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class PregnancyCalendarActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PregnancyCalendarActivity target;

  @UiThread
  public PregnancyCalendarActivity_ViewBinding(PregnancyCalendarActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PregnancyCalendarActivity_ViewBinding(PregnancyCalendarActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so a
    // layout without one of these views fails here at bind time.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.left_month, "field 'mLeftBtn'", ImageView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_month, "field 'mRightBtn'", ImageView.class);
    target.mCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mCurrentMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    PregnancyCalendarActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's click handlers that check mCalendarView find null and skip their
    // work.
    target.mCalendarView = null;
    target.mRecyclerView = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mCurrentMonth = null;

    // The base toolbar bindings are released after this class's own fields.
    super.unbind();
  }
}
