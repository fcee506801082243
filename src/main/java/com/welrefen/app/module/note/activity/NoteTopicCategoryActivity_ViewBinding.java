/*
 * Binds the recycler view and swipe refresh layout of the topic category screen to the activity's
 * fields once the superclass binding has run, and clears both in unbind. The first unbind nulls
 * target, so any later call throws.
 */
package com.welrefen.app.module.note.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class NoteTopicCategoryActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NoteTopicCategoryActivity target;

  @UiThread
  public NoteTopicCategoryActivity_ViewBinding(NoteTopicCategoryActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteTopicCategoryActivity_ViewBinding(NoteTopicCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string names the field in the error that is raised if the id is missing or
    // the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoteTopicCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // The superclass unbind runs after this class's own fields are cleared.
    super.unbind();
  }
}
