/*
 * Connects the view with id recycler_view to the activity's mRecyclerView after the base toolbar
 * bindings, and clears it on unbind. The one-argument constructor searches the window's decor
 * view.
 */
package com.welrefen.app.module.tryout.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class TryoutApplySuccessActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TryoutApplySuccessActivity target;

  @UiThread
  public TryoutApplySuccessActivity_ViewBinding(TryoutApplySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryoutApplySuccessActivity_ViewBinding(TryoutApplySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception naming the field if recycler_view is missing from the layout or is
    // not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TryoutApplySuccessActivity target = this.target;
    // target is cleared after the first unbind, so a second call throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
