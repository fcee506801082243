/*
 * Binds the four views NoteAllCommentActivity works with to its fields by id: the list, its
 * refresh layout, the comment bar and the text view that opens the comment dialog. The toolbar
 * base binding runs first and binds its own views, and unbind nulls all four fields before
 * releasing the base. The one-argument constructor searches the window's decor view, and the other
 * one searches a given root.
 */
package com.welrefen.app.module.note.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class NoteAllCommentActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NoteAllCommentActivity target;

  @UiThread
  public NoteAllCommentActivity_ViewBinding(NoteAllCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteAllCommentActivity_ViewBinding(NoteAllCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. The quoted
    // field name appears in the error when a view is missing, so the layout must contain all four
    // ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.note_comment_edit, "field 'mCommentEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteAllCommentActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mCommentLayout = null;
    target.mCommentEdit = null;

    // The base binding is released only after this class's four fields are cleared.
    super.unbind();
  }
}
