/*
 * Binds the swipe-refresh layout and the recycler view of NoteActiveListActivity to its fields by
 * view id and clears them on unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any given root. The toolbar base binding runs first and
 * binds its own views.
 */
package com.welrefen.app.module.note.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class NoteActiveListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NoteActiveListActivity target;

  @UiThread
  public NoteActiveListActivity_ViewBinding(NoteActiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteActiveListActivity_ViewBinding(NoteActiveListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class.
    // The quoted field name is used in its error message when the view is missing.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoteActiveListActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
