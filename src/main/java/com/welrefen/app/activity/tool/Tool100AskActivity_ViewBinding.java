/*
 * View binding for Tool100AskActivity: it fills the two annotated fields from the layout after the
 * base toolbar bindings, and unbind nulls them again. findRequiredViewAsType throws if either view
 * is missing or has the wrong type.
 */
package com.welrefen.app.activity.tool;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class Tool100AskActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private Tool100AskActivity target;

  @UiThread
  public Tool100AskActivity_ViewBinding(Tool100AskActivity target) {
    // With no source view given, lookups run from the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Tool100AskActivity_ViewBinding(Tool100AskActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayoutSearch = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_search, "field 'mRefreshLayoutSearch'", SwipeRefreshLayout.class);
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mRecyclerViewSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Tool100AskActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null; clearing target
    // first makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayoutSearch = null;
    target.mRecyclerViewSearch = null;

    super.unbind();
  }
}
