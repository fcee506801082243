/*
 * Connects NoteCommentDetailActivity's @BindView fields to views in its layout and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. The parent
 * binding is constructed first and released last, so inherited toolbar bindings live exactly as
 * long as these.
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

public class NoteCommentDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NoteCommentDetailActivity target;

  @UiThread
  public NoteCommentDetailActivity_ViewBinding(NoteCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteCommentDetailActivity_ViewBinding(NoteCommentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or its view has another type,
    // so a layout change surfaces here rather than as a later null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.note_comment_edit, "field 'mCommentEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteCommentDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mCommentLayout = null;
    target.mCommentEdit = null;

    super.unbind();
  }
}
