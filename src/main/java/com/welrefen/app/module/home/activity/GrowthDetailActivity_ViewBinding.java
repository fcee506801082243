/*
 * Butter Knife binding that lets the base binding handle its views, then fills the activity's
 * recycler view field from the given view tree, and sets the field to null again in unbind.
 */
package com.welrefen.app.module.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class GrowthDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GrowthDetailActivity target;

  @UiThread
  public GrowthDetailActivity_ViewBinding(GrowthDetailActivity target) {
    // Binds against the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthDetailActivity_ViewBinding(GrowthDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GrowthDetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
