/*
 * Binds the activity's RecyclerView field to the recycler_view view, either in the window's decor
 * view or in a given source view. unbind releases the field and the target before the base binding
 * clears its own views.
 */
package com.welrefen.app.module.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class BabyGrowthActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private BabyGrowthActivity target;

  @UiThread
  public BabyGrowthActivity_ViewBinding(BabyGrowthActivity target) {
    // Uses the whole window as the search root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyGrowthActivity_ViewBinding(BabyGrowthActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: a layout without recycler_view fails here instead of leaving the field
    // null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BabyGrowthActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
