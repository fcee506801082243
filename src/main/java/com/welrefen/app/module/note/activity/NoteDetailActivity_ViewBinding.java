/*
 * Connects NoteDetailActivity's toolbar, list, refresh and comment-bar fields to views in its
 * layout. It also routes taps on two views to target.onClick. Both click views are kept in fields
 * so unbind can detach their listeners, since the activity holds no field for them. Unbinding
 * nulls all eight fields, removes both listeners, then lets the parent release the inherited
 * bindings. A second unbind throws.
 */
package com.welrefen.app.module.note.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class NoteDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NoteDetailActivity target;

  private View commentEditView;

  private View commentCountView;

  @UiThread
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // view is reused for each click target; its value is copied into a field before it is
    // overwritten by the next lookup.
    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_head, "field 'mToolbarAvatar'", ImageView.class);
    target.mToolbarUserName = Utils.findRequiredViewAsType(source, R.id.image_user_name, "field 'mToolbarUserName'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.note_comment_count, "field 'mCommentCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Each click view is only looked up and given a listener, not stored on the activity. The
    // "method 'onClick'" text appears in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.note_comment_edit, "method 'onClick'");
    commentEditView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both views share target.onClick, so the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.note_comment_view, "method 'onClick'");
    commentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbarAvatar = null;
    target.mToolbarUserName = null;
    target.mContainer = null;
    target.mCommentLayout = null;
    target.mCommentCount = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    commentEditView.setOnClickListener(null);
    commentEditView = null;
    commentCountView.setOnClickListener(null);
    commentCountView = null;

    super.unbind();
  }
}
