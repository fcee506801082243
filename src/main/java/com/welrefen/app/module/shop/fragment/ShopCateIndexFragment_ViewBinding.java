/*
 * Finds the category fragment's two lists, its state container and its search box by id under the
 * given view, and clears those four fields in unbind. A missing id or a wrong view class makes the
 * constructor throw IllegalStateException. A second unbind also throws, because the fragment
 * reference is already null.
 */
package com.welrefen.app.module.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class ShopCateIndexFragment_ViewBinding implements Unbinder {
  private ShopCateIndexFragment target;

  @UiThread
  public ShopCateIndexFragment_ViewBinding(ShopCateIndexFragment target, View source) {
    this.target = target;

    target.mCateList = Utils.findRequiredViewAsType(source, R.id.cate_list, "field 'mCateList'", RecyclerView.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'mContentList'", RecyclerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mContainer'", ConstraintLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCateIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releases the fragment; subclasses that override unbind must call it, as CallSuper marks.
    this.target = null;

    target.mCateList = null;
    target.mContentList = null;
    target.mContainer = null;
    target.mSearchLayout = null;
  }
}
