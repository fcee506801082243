/*
 * Finds the list screen's refresh layout, RecyclerView, search box and cancel text by id inside a
 * root view, and assigns them to HomeSearchListActivity's fields. unbind sets those fields back to
 * null. The parent binding is constructed first and unbound last. These fields must be filled
 * before the activity's initViews and initListeners use them.
 */
package com.welrefen.app.module.home.search.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.welrefen.core.widget.CleanableEditText;

public class HomeSearchListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HomeSearchListActivity target;

  @UiThread
  public HomeSearchListActivity_ViewBinding(HomeSearchListActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchListActivity_ViewBinding(HomeSearchListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes binding fail, and the error names the quoted
    // field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", CleanableEditText.class);
    target.txtSearchCancel = Utils.findRequiredViewAsType(source, R.id.txt_search_cancel, "field 'txtSearchCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSearchListActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSearchEdit = null;
    target.txtSearchCancel = null;

    super.unbind();
  }
}
