/*
 * Binds the pre-order screen's views onto a ShopProductPreOrderActivity and clears them again. The
 * constructor lets the toolbar base binding run first, then looks up nine views in the source tree
 * and writes them into the activity's fields. unbind nulls those same fields, then lets the base
 * clear its own.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopProductPreOrderActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopProductPreOrderActivity target;

  @UiThread
  public ShopProductPreOrderActivity_ViewBinding(ShopProductPreOrderActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopProductPreOrderActivity_ViewBinding(ShopProductPreOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name goes into that error message.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mAdviser = Utils.findRequiredViewAsType(source, R.id.adviser, "field 'mAdviser'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.mOrderBtn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'mOrderBtn'", TextView.class);
    target.mOrderTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_time_layout, "field 'mOrderTimeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopProductPreOrderActivity target = this.target;
    // A second unbind fails here instead of silently running twice, since target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mNickname = null;
    target.mMobile = null;
    target.mStoreName = null;
    target.mAdviser = null;
    target.mTime = null;
    target.mRemark = null;
    target.mOrderBtn = null;
    target.mOrderTimeLayout = null;

    super.unbind();
  }
}
