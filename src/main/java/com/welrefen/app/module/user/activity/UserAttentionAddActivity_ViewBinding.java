/*
 * Binds UserAttentionAddActivity's views for Butter Knife. The constructor looks up each required
 * view by id in the source view, casts it and stores it in the activity's field. It also sets
 * debounced click listeners on the search bar and the cancel button, and both call the activity's
 * onClick. unbind reverses this by clearing the fields and listeners, then lets the base toolbar
 * binding clear its own.
 */
package com.welrefen.app.module.user.activity;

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

public class UserAttentionAddActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserAttentionAddActivity target;

  private View searchBarView;

  private View searchCancelView;

  @UiThread
  public UserAttentionAddActivity_ViewBinding(UserAttentionAddActivity target) {
    // Without an explicit source, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAttentionAddActivity_ViewBinding(final UserAttentionAddActivity target, View source) {
    // The base binding runs first, so the toolbar views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing from the
    // layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_search_cancel, "field 'mSearchCancel' and method 'onClick'");
    target.mSearchCancel = Utils.castView(view, R.id.txt_search_cancel, "field 'mSearchCancel'", TextView.class);
    // The cancel view is kept so unbind can remove its listener; searchBarView is kept for the
    // same reason.
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.mSearchEmptyLayout = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'mSearchEmptyLayout'", TextView.class);
    target.mRecommendUserTitle = Utils.findRequiredViewAsType(source, R.id.hot_topic_title, "field 'mRecommendUserTitle'", TextView.class);
    target.mMaskView = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    view = Utils.findRequiredView(source, R.id.content_search_bar, "method 'onClick'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserAttentionAddActivity target = this.target;
    // A second unbind finds target null and throws, since the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchText = null;
    target.mSearchEdit = null;
    target.mSearchCancel = null;
    target.searchLayout = null;
    target.mSearchEmptyLayout = null;
    target.mRecommendUserTitle = null;
    target.mMaskView = null;

    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;

    // The base class is unbound last, after this class has dropped its own references.
    super.unbind();
  }
}
