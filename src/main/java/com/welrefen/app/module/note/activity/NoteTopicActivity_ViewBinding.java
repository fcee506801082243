/*
 * Binds the note topic screen's views to the activity's fields when constructed and detaches them
 * again in unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one runs the superclass binding first. It then assigns eight fields and wires two
 * click sources that both forward to target.onClick. unbind clears those fields, removes both
 * listeners and then hands over to the superclass unbind.
 */
package com.welrefen.app.module.note.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.welrefen.core.widget.CleanableEditText;

public class NoteTopicActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held only until unbind, which nulls it, so a second unbind finds null and throws.
   */
  private NoteTopicActivity target;

  /**
   * Kept only so unbind can remove the listener set on the cancel text view.
   */
  private View searchCancelView;

  /**
   * The search bar is a click source with no activity field, so this reference is the only handle
   * unbind has on it.
   */
  private View contentSearchBarView;

  @UiThread
  public NoteTopicActivity_ViewBinding(NoteTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteTopicActivity_ViewBinding(final NoteTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_search_cancel, "field 'mSearchCancel' and method 'onClick'");
    target.mSearchCancel = Utils.castView(view, R.id.txt_search_cancel, "field 'mSearchCancel'", TextView.class);
    searchCancelView = view;
    // Both click sources call the same target.onClick, so the view passed in is what tells the
    // cancel text and the search bar apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.mHotTopicTitle = Utils.findRequiredViewAsType(source, R.id.hot_topic_title, "field 'mHotTopicTitle'", TextView.class);
    target.mMaskView = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    // The description string names only the method, since this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.content_search_bar, "method 'onClick'");
    contentSearchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoteTopicActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind fail fast, before any field or
    // listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchText = null;
    target.mSearchEdit = null;
    target.mSearchCancel = null;
    target.searchLayout = null;
    target.mHotTopicTitle = null;
    target.mMaskView = null;

    // Removing the listeners drops the anonymous instances, which capture target, from views that
    // may outlive this binding.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    contentSearchBarView.setOnClickListener(null);
    contentSearchBarView = null;

    // The superclass unbind runs last, the reverse of the constructor, where the superclass bound
    // first.
    super.unbind();
  }
}
