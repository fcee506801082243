/*
 * Binds and releases the recycler view of a ShopProductDetailFragment. The constructor finds it by
 * id in the root view and stores it in the fragment. unbind drops the target first and then nulls
 * the field, so a repeated unbind throws instead of clearing twice.
 */
package com.welrefen.app.module.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class ShopProductDetailFragment_ViewBinding implements Unbinder {
  private ShopProductDetailFragment target;

  @UiThread
  public ShopProductDetailFragment_ViewBinding(ShopProductDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
