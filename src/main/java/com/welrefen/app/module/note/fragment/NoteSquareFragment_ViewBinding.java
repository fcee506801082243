/*
 * Binds views from a NoteSquareFragment layout to the fragment's fields and sends clicks on four
 * of those views to the fragment's single onClick method. The constructor finds each view by id
 * under the source view and assigns it to the target. For each clickable view it also keeps its
 * own reference, so unbind can later detach that view's listener. unbind clears the fragment's
 * fields and the listeners, and calling it a second time throws.
 */
package com.welrefen.app.module.note.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class NoteSquareFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private NoteSquareFragment target;

  /**
   * This and the next three references stay on the binding, so unbind can still reach the
   * clickable views after it has nulled the fragment's fields.
   */
  private View viewFill;

  private View categorySwitchView;

  private View sortNewestView;

  private View sortHottestView;

  @UiThread
  public NoteSquareFragment_ViewBinding(final NoteSquareFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type, so the layout and these fields must change together.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshCountText = Utils.findRequiredViewAsType(source, R.id.refresh_count_text, "field 'refreshCountText'", TextView.class);
    target.mNoteCategoryLayout = Utils.findRequiredViewAsType(source, R.id.note_category_layout, "field 'mNoteCategoryLayout'", LinearLayout.class);
    target.mNoteCateList = Utils.findRequiredViewAsType(source, R.id.note_cate_list, "field 'mNoteCateList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_fill, "field 'mViewFill' and method 'onClick'");
    target.mViewFill = view;
    this.viewFill = view;
    // All four listeners call the same target.onClick, so that method has to tell the sources
    // apart by the clicked view; the debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_category_btn, "field 'mCategorySwitch' and method 'onClick'");
    // castView types the view already found, because this id needs both a click listener and a
    // LinearLayout field.
    target.mCategorySwitch = Utils.castView(view, R.id.show_category_btn, "field 'mCategorySwitch'", LinearLayout.class);
    this.categorySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoteCateName = Utils.findRequiredViewAsType(source, R.id.note_cate_name, "field 'mNoteCateName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_newest, "field 'mSortNewest' and method 'onClick'");
    target.mSortNewest = Utils.castView(view, R.id.sort_newest, "field 'mSortNewest'", TextView.class);
    this.sortNewestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_hottest, "field 'mSortHottest' and method 'onClick'");
    target.mSortHottest = Utils.castView(view, R.id.sort_hottest, "field 'mSortHottest'", TextView.class);
    this.sortHottestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteSquareFragment target = this.target;
    // target is read and then nulled before anything else, so a second call fails here and clears
    // nothing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.refreshCountText = null;
    target.mNoteCategoryLayout = null;
    target.mNoteCateList = null;
    target.mViewFill = null;
    target.mCategorySwitch = null;
    target.mNoteCateName = null;
    target.mSortNewest = null;
    target.mSortHottest = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the fragment.
    viewFill.setOnClickListener(null);
    viewFill = null;
    categorySwitchView.setOnClickListener(null);
    categorySwitchView = null;
    sortNewestView.setOnClickListener(null);
    sortNewestView = null;
    sortHottestView.setOnClickListener(null);
    sortHottestView = null;
  }
}
