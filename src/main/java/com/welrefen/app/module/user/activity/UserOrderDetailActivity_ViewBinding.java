/*
 * Binds the order detail screen's views with ButterKnife: the state header, the bottom action bar
 * with its three buttons, the receiver's name, phone and address, the goods list, the price lines,
 * the message and call-service buttons and the order info text. The constructor looks up each id
 * in the given root view, checks its type and stores it on the activity. unbind nulls the same
 * sixteen fields and then lets the base toolbar binding release its own. A second unbind throws.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class UserOrderDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserOrderDetailActivity target;

  @UiThread
  public UserOrderDetailActivity_ViewBinding(UserOrderDetailActivity target) {
    // Searches the window's decor view, so this must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderDetailActivity_ViewBinding(UserOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Any missing id or wrong view class stops binding here with an exception naming the field, so
    // the layout must contain every id below.
    target.mStateContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mStateContainer'", ConstraintLayout.class);
    target.mRedBtn = Utils.findRequiredViewAsType(source, R.id.red_btn, "field 'mRedBtn'", TextView.class);
    target.mGrayBtn = Utils.findRequiredViewAsType(source, R.id.gray_btn, "field 'mGrayBtn'", TextView.class);
    target.mOtherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'mOtherBtn'", TextView.class);
    // The three buttons above sit in this bottom bar; they are bound as TextViews, not Buttons, so
    // the layout may use any TextView subclass for them.
    target.mBottomControlLayout = Utils.findRequiredViewAsType(source, R.id.bottom_control, "field 'mBottomControlLayout'", ConstraintLayout.class);
    target.mStateName = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'mStateName'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mAddressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'mAddressDetail'", TextView.class);
    // Only the RecyclerView is bound here; its adapter and layout manager are left to the
    // activity.
    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mGoodsList'", RecyclerView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mPostageFee = Utils.findRequiredViewAsType(source, R.id.postage_fee, "field 'mPostageFee'", TextView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'mPayMoney'", TextView.class);
    target.mMessageBtn = Utils.findRequiredViewAsType(source, R.id.message_btn, "field 'mMessageBtn'", TextView.class);
    target.mCallServiceBtn = Utils.findRequiredViewAsType(source, R.id.call_service_btn, "field 'mCallServiceBtn'", TextView.class);
    target.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'mOrderInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    UserOrderDetailActivity target = this.target;
    // this.target is cleared before the fields, so even if the nulling below fails a repeat call
    // still reports that bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; code running after unbind
    // must not use these fields.
    target.mStateContainer = null;
    target.mRedBtn = null;
    target.mGrayBtn = null;
    target.mOtherBtn = null;
    target.mBottomControlLayout = null;
    target.mStateName = null;
    target.mUserName = null;
    target.mMobile = null;
    target.mAddressDetail = null;
    target.mGoodsList = null;
    target.mTotalPrice = null;
    target.mPostageFee = null;
    target.mPayMoney = null;
    target.mMessageBtn = null;
    target.mCallServiceBtn = null;
    target.mOrderInfo = null;

    // The base fields are released last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
