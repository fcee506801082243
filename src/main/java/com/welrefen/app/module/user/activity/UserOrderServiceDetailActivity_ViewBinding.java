/*
 * Binds the activity's view fields to views found by id and clears them again. The constructor
 * first lets the base toolbar binding bind its own views, then looks up each field under the given
 * root view. unbind reverses this: it clears this class's fields before calling the base unbind,
 * and it may be called only once.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class UserOrderServiceDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserOrderServiceDetailActivity target;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  @UiThread
  public UserOrderServiceDetailActivity_ViewBinding(UserOrderServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderServiceDetailActivity_ViewBinding(UserOrderServiceDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout and the field types must stay in step.
    target.mStateContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mStateContainer'", ScrollView.class);
    target.mStateName = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'mStateName'", TextView.class);
    target.mServiceTitle = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'mServiceTitle'", TextView.class);
    // line_1 is kept as a plain View, so no type is checked for it.
    target.mServiceLine = Utils.findRequiredView(source, R.id.line_1, "field 'mServiceLine'");
    target.mServiceContent = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'mServiceContent'", TextView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    target.mCancelServiceLayout = Utils.findRequiredViewAsType(source, R.id.cancel_service_layout, "field 'mCancelServiceLayout'", FrameLayout.class);
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImage'", ImageView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mGoodsPrice'", TextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", TextView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mSkuName = Utils.findRequiredViewAsType(source, R.id.sku_name, "field 'mSkuName'", TextView.class);
    target.mSkuCount = Utils.findRequiredViewAsType(source, R.id.sku_count, "field 'mSkuCount'", TextView.class);
    target.mMessageBtn = Utils.findRequiredViewAsType(source, R.id.message_btn, "field 'mMessageBtn'", TextView.class);
    target.mCallServiceBtn = Utils.findRequiredViewAsType(source, R.id.call_service_btn, "field 'mCallServiceBtn'", TextView.class);
    target.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'mOrderInfo'", TextView.class);
    target.mRefundInfoLayout = Utils.findRequiredViewAsType(source, R.id.refund_info_layout, "field 'mRefundInfoLayout'", ConstraintLayout.class);
    target.mRefundTotalMoney = Utils.findRequiredViewAsType(source, R.id.refund_total_money, "field 'mRefundTotalMoney'", TextView.class);
    target.mAccountMoney = Utils.findRequiredViewAsType(source, R.id.account_money, "field 'mAccountMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    UserOrderServiceDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mStateContainer = null;
    target.mStateName = null;
    target.mServiceTitle = null;
    target.mServiceLine = null;
    target.mServiceContent = null;
    target.mCancelBtn = null;
    target.mCancelServiceLayout = null;
    target.mGoodsImage = null;
    target.mGoodsPrice = null;
    target.mOriginalPrice = null;
    target.mGoodsName = null;
    target.mSkuName = null;
    target.mSkuCount = null;
    target.mMessageBtn = null;
    target.mCallServiceBtn = null;
    target.mOrderInfo = null;
    target.mRefundInfoLayout = null;
    target.mRefundTotalMoney = null;
    target.mAccountMoney = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
