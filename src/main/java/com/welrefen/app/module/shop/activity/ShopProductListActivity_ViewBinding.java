/*
 * Binds the list screen's nine views to the activity's fields, on top of the toolbar views that
 * the base binding handles. The one-argument constructor searches the window's decor view. Each
 * lookup fails, naming the quoted field, if the id is missing from the layout or the view has the
 * wrong type. unbind nulls every field before the base class unbinds, which is why the activity's
 * progress methods check for null.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopProductListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopProductListActivity target;

  @UiThread
  public ShopProductListActivity_ViewBinding(ShopProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopProductListActivity_ViewBinding(ShopProductListActivity target, View source) {
    super(target, source);

    this.target = target;

    // All nine views are required, so the layout has to contain each of these ids.
    target.mAllCount = Utils.findRequiredViewAsType(source, R.id.all_product_count, "field 'mAllCount'", TextView.class);
    target.mFilterBtn = Utils.findRequiredViewAsType(source, R.id.filter_btn, "field 'mFilterBtn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'mResetBtn'", TextView.class);
    target.mEnsureBtn = Utils.findRequiredViewAsType(source, R.id.ensure_btn, "field 'mEnsureBtn'", TextView.class);
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.drawer_list, "field 'mDrawerList'", RecyclerView.class);
    target.mDrawerListLayout = Utils.findRequiredViewAsType(source, R.id.drawer_list_layout, "field 'mDrawerListLayout'", ConstraintLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    ShopProductListActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllCount = null;
    target.mFilterBtn = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mResetBtn = null;
    target.mEnsureBtn = null;
    target.mDrawerList = null;
    target.mDrawerListLayout = null;
    target.mDrawerLayout = null;

    super.unbind();
  }
}
