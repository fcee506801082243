/*
 * A ButterKnife view binding for the category index screen. The constructor lets the toolbar base
 * binding go first, then finds each required view by id and stores it in the activity's fields. It
 * gives the cancel text and the search bar debouncing click listeners that forward to the
 * activity's onClick. unbind reverses this: it clears the fields and listeners, then calls the
 * base unbind, and a second call throws.
 */
package com.welrefen.app.module.tool.knowledge.activity;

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

public class ToolKnowledgeCateIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ToolKnowledgeCateIndexActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View searchCancelView;

  private View searchBarView;

  @UiThread
  public ToolKnowledgeCateIndexActivity_ViewBinding(ToolKnowledgeCateIndexActivity target) {
    // Without an explicit root, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolKnowledgeCateIndexActivity_ViewBinding(final ToolKnowledgeCateIndexActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field in its
    // message.
    target.mAppBarLine = Utils.findRequiredView(source, R.id.app_bar_line, "field 'mAppBarLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", CleanableEditText.class);
    // The cancel text is both a field and a click target, so it is found once and then cast to
    // TextView separately.
    view = Utils.findRequiredView(source, R.id.txt_search_cancel, "field 'mSearchCancel' and method 'onClick'");
    target.mSearchCancel = Utils.castView(view, R.id.txt_search_cancel, "field 'mSearchCancel'", TextView.class);
    searchCancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.mMaskView = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    // The search bar has no field, only a click handler, so it is remembered only in
    // searchBarView.
    view = Utils.findRequiredView(source, R.id.content_search_bar, "method 'onClick'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ToolKnowledgeCateIndexActivity target = this.target;
    // A second unbind fails at once instead of clearing null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLine = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchText = null;
    target.mSearchEdit = null;
    target.mSearchCancel = null;
    target.searchLayout = null;
    target.mMaskView = null;

    // Removing the listeners drops their references to the activity, so a cleared binding does not
    // keep it alive.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;

    // The base binding is released last, matching the order in the constructor.
    super.unbind();
  }
}
