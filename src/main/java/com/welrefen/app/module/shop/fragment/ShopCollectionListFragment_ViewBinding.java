/*
 * Finds the collection fragment's recycler view and swipe-refresh layout by id under the given
 * view, and nulls both fields in unbind. The constructor throws IllegalStateException if either id
 * is missing or holds another view class. A second unbind also throws, because the fragment
 * reference is already cleared.
 */
package com.welrefen.app.module.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class ShopCollectionListFragment_ViewBinding implements Unbinder {
  private ShopCollectionListFragment target;

  @UiThread
  public ShopCollectionListFragment_ViewBinding(ShopCollectionListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCollectionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
