/*
 * Wires the add-event screen's views into the activity's fields with ButterKnife lookups, and
 * routes clicks on the start-time, end-time and remind-time rows to the activity's single onClick.
 * The two-argument constructor lets the toolbar base binding do its lookups first, then fills each
 * field from the source view. unbind undoes this: it nulls the fields, detaches the three
 * listeners and calls the base unbind last. The three saved click views are kept only so unbind
 * can remove their listeners.
 */
package com.welrefen.app.module.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class CalendarEventAddActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private CalendarEventAddActivity target;

  private View viewStartTime;

  private View viewEndTime;

  private View viewRemindTimeLayout;

  @UiThread
  public CalendarEventAddActivity_ViewBinding(CalendarEventAddActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarEventAddActivity_ViewBinding(final CalendarEventAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", EditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.suggestion_count, "field 'mCount'", TextView.class);
    // Throws an exception naming the field if the layout lacks this id. The view is fetched uncast
    // first because it also needs a click listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'mStartTime' and method 'onClick'");
    target.mStartTime = Utils.castView(view, R.id.start_time, "field 'mStartTime'", TextView.class);
    viewStartTime = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStartTimeArrow = Utils.findRequiredViewAsType(source, R.id.arrow_start_time, "field 'mStartTimeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.end_time, "field 'mEndTime' and method 'onClick'");
    target.mEndTime = Utils.castView(view, R.id.end_time, "field 'mEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEndTimeArrow = Utils.findRequiredViewAsType(source, R.id.arrow_end_time, "field 'mEndTimeArrow'", ImageView.class);
    target.mRemindTime = Utils.findRequiredViewAsType(source, R.id.remind_time, "field 'mRemindTime'", TextView.class);
    target.mRemindTimeArrow = Utils.findRequiredViewAsType(source, R.id.arrow_remind_time, "field 'mRemindTimeArrow'", ImageView.class);
    target.mActionFilter = Utils.findRequiredViewAsType(source, R.id.action_filter, "field 'mActionFilter'", TextView.class);
    // The remind-time row is only clickable and is never stored in a field; the text and arrow
    // inside it are bound separately above.
    view = Utils.findRequiredView(source, R.id.remind_time_layout, "method 'onClick'");
    viewRemindTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CalendarEventAddActivity target = this.target;
    // A second unbind throws rather than silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mCount = null;
    target.mStartTime = null;
    target.mStartTimeArrow = null;
    target.mEndTime = null;
    target.mEndTimeArrow = null;
    target.mRemindTime = null;
    target.mRemindTimeArrow = null;
    target.mActionFilter = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewRemindTimeLayout.setOnClickListener(null);
    viewRemindTimeLayout = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
