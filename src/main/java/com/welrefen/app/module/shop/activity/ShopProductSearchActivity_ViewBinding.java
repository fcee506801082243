/*
 * Binds the search screen's count label, list, refresh layout, search box and cancel button onto a
 * ShopProductSearchActivity after the toolbar base binding runs, and clears them in unbind before
 * the base does.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.welrefen.core.widget.CleanableEditText;

public class ShopProductSearchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopProductSearchActivity target;

  @UiThread
  public ShopProductSearchActivity_ViewBinding(ShopProductSearchActivity target) {
    // Defaults the lookup root to the window's decor view, which holds the content only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopProductSearchActivity_ViewBinding(ShopProductSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Any missing id or mismatched type throws here, naming the field in the message.
    target.mAllCount = Utils.findRequiredViewAsType(source, R.id.all_product_count, "field 'mAllCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", CleanableEditText.class);
    target.txtSearchCancel = Utils.findRequiredViewAsType(source, R.id.txt_search_cancel, "field 'txtSearchCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopProductSearchActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call. Afterwards the
    // activity sees null views, which its progress methods check for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllCount = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchEdit = null;
    target.txtSearchCancel = null;

    super.unbind();
  }
}
