/*
 * Finds each search-screen view by id inside a root view, casts it to the field's type and assigns
 * it to the HomeSearchActivity fields, then sets those fields back to null on unbind. The parent
 * binding's constructor runs first, so the toolbar bindings exist before these fields. In unbind,
 * this class's fields are cleared before the parent's. Each binding can be unbound once; the
 * target reference serves as the "still bound" flag.
 */
package com.welrefen.app.module.home.search.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.welrefen.core.widget.CleanableEditText;

public class HomeSearchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HomeSearchActivity target;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // The window's decor view is the root of the whole window, so ids anywhere in the activity's
    // content view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type, and its
    // error names the field described in the quoted text. A layout change that drops or retypes
    // one of these views breaks binding at construction time.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", CleanableEditText.class);
    target.mSearchCancel = Utils.findRequiredViewAsType(source, R.id.txt_search_cancel, "field 'mSearchCancel'", TextView.class);
    target.mHotRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot, "field 'mHotRecyclerView'", RecyclerView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.mSearchInfoLayout = Utils.findRequiredViewAsType(source, R.id.search_info_layout, "field 'mSearchInfoLayout'", LinearLayout.class);
    target.mHotRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_hot, "field 'mHotRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_search, "field 'mSearchRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding stops holding the activity
    // even though its fields are then set to null one by one.
    this.target = null;

    target.mSearchEdit = null;
    target.mSearchCancel = null;
    target.mHotRecyclerView = null;
    target.mSearchRecyclerView = null;
    target.mSearchInfoLayout = null;
    target.mHotRefreshLayout = null;
    target.mSearchRefreshLayout = null;
    target.mSearchLayout = null;

    // The parent unbinds last, after this class's fields, mirroring the construction order.
    super.unbind();
  }
}
