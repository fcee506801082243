/*
 * Copies sixteen views of the cart fragment's layout into its fields when constructed, and sets
 * those same fields back to null in unbind. The constructor finds each view by id under the given
 * source view. unbind drops the held fragment, so the pair works as one bind followed by one
 * release.
 */
package com.welrefen.app.module.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class ShopCartIndexFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private ShopCartIndexFragment target;

  @UiThread
  public ShopCartIndexFragment_ViewBinding(ShopCartIndexFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the quoted description, if
    // the layout lacks the id or the view there is not of the requested class. A layout edit that
    // drops or retypes one of these views therefore fails here rather than later as a null field.
    target.mStateContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mStateContainer'", ConstraintLayout.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'mEditBtn'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mTopControlLayout = Utils.findRequiredViewAsType(source, R.id.top_control_layout, "field 'mTopControlLayout'", ConstraintLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
    target.mPayInfoLayout = Utils.findRequiredViewAsType(source, R.id.pay_info_layout, "field 'mPayInfoLayout'", ConstraintLayout.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", ConstraintLayout.class);
    target.mTopCheckAll = Utils.findRequiredViewAsType(source, R.id.top_cb_all, "field 'mTopCheckAll'", CheckedTextView.class);
    target.mCheckAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCheckAll'", CheckedTextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    target.mAddCollectBtn = Utils.findRequiredViewAsType(source, R.id.add_collect_btn, "field 'mAddCollectBtn'", TextView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'mDeleteBtn'", TextView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", TextView.class);
    target.mArrowBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_arrow_back, "field 'mArrowBackBtn'", ImageButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartIndexFragment target = this.target;
    // A second call fails instead of passing quietly, because the fragment reference was already
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binder no longer holds the fragment.
    // Subclasses that override unbind must call it, as CallSuper marks.
    this.target = null;

    // Nulling every bound field stops the fragment from holding the old view tree once its views
    // are gone.
    target.mStateContainer = null;
    target.mEditBtn = null;
    target.mShopName = null;
    target.mTopControlLayout = null;
    target.mBottomLayout = null;
    target.mPayInfoLayout = null;
    target.mControlLayout = null;
    target.mTopCheckAll = null;
    target.mCheckAll = null;
    target.mTotalMoney = null;
    target.mAddCollectBtn = null;
    target.mDeleteBtn = null;
    target.mPayBtn = null;
    target.mArrowBackBtn = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
