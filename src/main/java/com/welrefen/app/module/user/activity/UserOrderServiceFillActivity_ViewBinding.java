/*
 * Binds the views of UserOrderServiceFillActivity by id onto its annotated fields and releases
 * them again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument one lets the parent binding handle its own views first, then looks up each id with
 * findRequiredViewAsType, which fails when a view is missing or has another type. unbind clears
 * this class's fields before the parent's, and a second unbind throws IllegalStateException.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class UserOrderServiceFillActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Non-null only between construction and the first unbind, and used as the guard against
   * clearing twice.
   */
  private UserOrderServiceFillActivity target;

  @UiThread
  public UserOrderServiceFillActivity_ViewBinding(UserOrderServiceFillActivity target) {
    // The decor view spans the whole activity layout, so every id looked up below must exist in
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderServiceFillActivity_ViewBinding(UserOrderServiceFillActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each description string names the field in the error raised when its lookup fails.
    target.mApplyTypeLayout = Utils.findRequiredViewAsType(source, R.id.apply_type_layout, "field 'mApplyTypeLayout'", ConstraintLayout.class);
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImage'", ImageView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mGoodsPrice'", TextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", TextView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mSkuName = Utils.findRequiredViewAsType(source, R.id.sku_name, "field 'mSkuName'", TextView.class);
    target.mSkuCount = Utils.findRequiredViewAsType(source, R.id.sku_count, "field 'mSkuCount'", TextView.class);
    target.mApplyCount = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'mApplyCount'", TextView.class);
    target.mContract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'mContract'", TextView.class);
    target.mApplyMoney = Utils.findRequiredViewAsType(source, R.id.apply_money, "field 'mApplyMoney'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mImageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'mImageList'", RecyclerView.class);
    target.mExpress = Utils.findRequiredViewAsType(source, R.id.express, "field 'mExpress'", TextView.class);
    target.mCourierNum = Utils.findRequiredViewAsType(source, R.id.courier_num, "field 'mCourierNum'", EditText.class);
    target.mExpressInfoLayout = Utils.findRequiredViewAsType(source, R.id.express_info_layout, "field 'mExpressInfoLayout'", LinearLayout.class);
    target.mApplyBtn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'mApplyBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserOrderServiceFillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the guard above.
    this.target = null;

    target.mApplyTypeLayout = null;
    target.mGoodsImage = null;
    target.mGoodsPrice = null;
    target.mOriginalPrice = null;
    target.mGoodsName = null;
    target.mSkuName = null;
    target.mSkuCount = null;
    target.mApplyCount = null;
    target.mContract = null;
    target.mApplyMoney = null;
    target.mDesc = null;
    target.mImageList = null;
    target.mExpress = null;
    target.mCourierNum = null;
    target.mExpressInfoLayout = null;
    target.mApplyBtn = null;

    // The parent unbind runs last, the reverse of the construction order.
    super.unbind();
  }
}
