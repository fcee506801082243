/*
 * Fills the fragment's RecyclerView and SwipeRefreshLayout fields from the inflated layout by id,
 * and clears them on unbind. The constructor runs on the UI thread. findRequiredViewAsType fails
 * if either id is missing or holds a view of another type. Binding must happen before initData
 * touches these fields.
 */
package com.welrefen.app.module.note.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class NoteRankingListFragment_ViewBinding implements Unbinder {
  private NoteRankingListFragment target;

  @UiThread
  public NoteRankingListFragment_ViewBinding(NoteRankingListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteRankingListFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call to unbind hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
