/*
 * Binds the activity's views. The constructor runs the base toolbar bindings, then finds each
 * required view by id under the source view, assigns it to the matching activity field, and routes
 * white-arrow clicks to the activity's onClick. unbind undoes this by clearing the fields and the
 * click listener, and it may run only once per binding.
 */
package com.welrefen.app.module.note.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class NoteTopicDetailsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NoteTopicDetailsActivity target;

  private View whiteArrowView;

  @UiThread
  public NoteTopicDetailsActivity_ViewBinding(NoteTopicDetailsActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteTopicDetailsActivity_ViewBinding(NoteTopicDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws if the id is missing; the message names both the field and the
    // onClick method that need this view.
    View view = Utils.findRequiredView(source, R.id.white_arrow, "field 'mWhiteArrow' and method 'onClick'");
    target.mWhiteArrow = Utils.castView(view, R.id.white_arrow, "field 'mWhiteArrow'", LinearLayout.class);
    // The view is kept so unbind can remove its listener after the activity's field has been
    // cleared.
    whiteArrowView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, then calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", ImageView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mCountTitle = Utils.findRequiredViewAsType(source, R.id.count_title, "field 'mCountTitle'", TextView.class);
    target.mSortRadioGroup = Utils.findRequiredViewAsType(source, R.id.sort_radio_group, "field 'mSortRadioGroup'", RadioGroup.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoteTopicDetailsActivity target = this.target;
    // A second unbind call fails here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mWhiteArrow = null;
    target.mUserImage = null;
    target.mHeaderTitle = null;
    target.mCountTitle = null;
    target.mSortRadioGroup = null;
    target.mHeaderLayout = null;

    // Removing the listener lets the view stop holding a reference to the activity.
    whiteArrowView.setOnClickListener(null);
    whiteArrowView = null;

    // The base class clears its own bindings last, after this class has cleared its fields.
    super.unbind();
  }
}
