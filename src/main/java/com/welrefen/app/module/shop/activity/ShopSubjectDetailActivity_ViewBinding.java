/*
 * Binds the subject detail screen's share and collect buttons, recycler view and swipe-refresh
 * layout into the activity's @BindView fields through ButterKnife, after the toolbar bindings of
 * the base binding. unbind clears the same four fields before handing over to the base.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopSubjectDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopSubjectDetailActivity target;

  @UiThread
  public ShopSubjectDetailActivity_ViewBinding(ShopSubjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSubjectDetailActivity_ViewBinding(ShopSubjectDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type in the layout throws at bind
    // time, and the message names the field.
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.ic_share_btn, "field 'mShareBtn'", ImageView.class);
    target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.ic_collect_btn, "field 'mCollectBtn'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopSubjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again, and
    // the base unbind runs last.
    this.target = null;

    target.mShareBtn = null;
    target.mCollectBtn = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
