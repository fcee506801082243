/*
 * Connects the product detail screen to its layout after the parent has done its toolbar bindings.
 * It sets the message count TextView and two ConstraintLayouts, the info container and the rush
 * info layout. unbind() clears them before the parent is unbound.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopProductDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopProductDetailActivity target;

  @UiThread
  public ShopProductDetailActivity_ViewBinding(ShopProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopProductDetailActivity_ViewBinding(ShopProductDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the layout or has another view type.
    target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'mMessageCount'", TextView.class);
    target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'mInfoContainer'", ConstraintLayout.class);
    target.mRushInfoLayout = Utils.findRequiredViewAsType(source, R.id.rush_info_layout, "field 'mRushInfoLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShopProductDetailActivity target = this.target;
    // unbind works only once, and later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageCount = null;
    target.mInfoContainer = null;
    target.mRushInfoLayout = null;

    super.unbind();
  }
}
