/*
 * Binds the three views that SubjectThumbActivity uses, in addition to the toolbar views that the
 * parent binding handles, and releases them later. The one-argument constructor searches the
 * window's decor view. The two-argument one lets the parent bind first, then looks up each view by
 * id and type. unbind clears this class's fields first and the parent's last, the reverse of
 * setup.
 */
package com.welrefen.app.module.home.subject.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class SubjectThumbActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SubjectThumbActivity target;

  @UiThread
  public SubjectThumbActivity_ViewBinding(SubjectThumbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectThumbActivity_ViewBinding(SubjectThumbActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the given class, and the quoted field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'mTipsLayout'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectThumbActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTipsLayout = null;

    super.unbind();
  }
}
