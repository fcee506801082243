/*
 * Binds a UserIndexFragment's view fields to views inside one layout root, and later clears them.
 * The constructor finds each view by resource id under source, checks its type and assigns it
 * straight to the fragment's field. unbind sets those same fields to null and drops its own
 * reference to the fragment. The target field is the only state: it is non-null from construction
 * until the first unbind, and a second unbind throws.
 */
package com.welrefen.app.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.view.PercentageCropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserIndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled in; unbind reads it to know what to clear, and a null
   * value means the bindings are already cleared.
   */
  private UserIndexFragment target;

  /**
   * source must be the root view that holds every id listed below. Each lookup fails with an
   * exception if a view is missing or has the wrong class, and the quoted field name goes into
   * that error message. The fields are assigned directly, so none of them can be private in
   * UserIndexFragment.
   */
  @UiThread
  public UserIndexFragment_ViewBinding(UserIndexFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // The view under header_bg must be the app's own PercentageCropImageView, not a plain
    // ImageView, or this lookup fails.
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", PercentageCropImageView.class);
    // The view must be a CircleImageView from the hdodenhof library, so the layout has to declare
    // that class for user_avatar.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mGradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'mGradeName'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignature'", TextView.class);
    target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'mMessageCount'", TextView.class);
    // The code binds this field as a TextView, not a layout group, so the view with id
    // message_layout must be a TextView or a subclass of it.
    target.mMessageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'mMessageLayout'", TextView.class);
    target.mStateNameLayout = Utils.findRequiredViewAsType(source, R.id.state_name_layout, "field 'mStateNameLayout'", LinearLayout.class);
    target.mStateName = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'mStateName'", TextView.class);
    target.mStateInfoLayout = Utils.findRequiredViewAsType(source, R.id.state_info_layout, "field 'mStateInfoLayout'", LinearLayout.class);
    target.mStateInfoTitle = Utils.findRequiredViewAsType(source, R.id.state_info_title, "field 'mStateInfoTitle'", TextView.class);
    target.mStateInfo = Utils.findRequiredViewAsType(source, R.id.state_info, "field 'mStateInfo'", TextView.class);
    target.mUserLevelLayout = Utils.findRequiredViewAsType(source, R.id.user_level_layout, "field 'mUserLevelLayout'", LinearLayout.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", TextView.class);
    target.mUserLevelCount = Utils.findRequiredViewAsType(source, R.id.user_level_count, "field 'mUserLevelCount'", TextView.class);
    target.mUserIntegralLayout = Utils.findRequiredViewAsType(source, R.id.user_integral_layout, "field 'mUserIntegralLayout'", LinearLayout.class);
    target.mUserIntegral = Utils.findRequiredViewAsType(source, R.id.user_integral, "field 'mUserIntegral'", TextView.class);
    target.mUserIntegralCount = Utils.findRequiredViewAsType(source, R.id.user_integral_count, "field 'mUserIntegralCount'", TextView.class);
    target.mUserNoteCount = Utils.findRequiredViewAsType(source, R.id.user_note_count, "field 'mUserNoteCount'", TextView.class);
    target.mUserNoteLayout = Utils.findRequiredViewAsType(source, R.id.user_note_layout, "field 'mUserNoteLayout'", LinearLayout.class);
    target.mUserAttentionCount = Utils.findRequiredViewAsType(source, R.id.user_attention_count, "field 'mUserAttentionCount'", TextView.class);
    target.mUserAttentionLayout = Utils.findRequiredViewAsType(source, R.id.user_attention_layout, "field 'mUserAttentionLayout'", LinearLayout.class);
    target.mUserFansCount = Utils.findRequiredViewAsType(source, R.id.user_fans_count, "field 'mUserFansCount'", TextView.class);
    target.mUserFansLayout = Utils.findRequiredViewAsType(source, R.id.user_fans_layout, "field 'mUserFansLayout'", LinearLayout.class);
    target.mUserMemberCardLayout = Utils.findRequiredViewAsType(source, R.id.user_member_card_layout, "field 'mUserMemberCardLayout'", LinearLayout.class);
    target.mUserAdviserLayout = Utils.findRequiredViewAsType(source, R.id.user_adviser_layout, "field 'mUserAdviserLayout'", LinearLayout.class);
    target.mCardExpiryTime = Utils.findRequiredViewAsType(source, R.id.card_expiry_time, "field 'mCardExpiryTime'", TextView.class);
    target.mShopStoreLayout = Utils.findRequiredViewAsType(source, R.id.shop_store_layout, "field 'mShopStoreLayout'", LinearLayout.class);
    target.mCouponCount = Utils.findRequiredViewAsType(source, R.id.coupon_count, "field 'mCouponCount'", TextView.class);
    // This is the only container bound as a RelativeLayout; the other container fields here are
    // LinearLayouts. Changing the element type in the layout means changing this class argument
    // and the field type together.
    target.mUserCouponLayout = Utils.findRequiredViewAsType(source, R.id.user_coupon_layout, "field 'mUserCouponLayout'", RelativeLayout.class);
    target.mIntegralMallLayout = Utils.findRequiredViewAsType(source, R.id.integral_mall_layout, "field 'mIntegralMallLayout'", LinearLayout.class);
    target.mWelfareAreaLayout = Utils.findRequiredViewAsType(source, R.id.welfare_area_layout, "field 'mWelfareAreaLayout'", LinearLayout.class);
    target.mWishPoolLayout = Utils.findRequiredViewAsType(source, R.id.wish_pool_layout, "field 'mWishPoolLayout'", LinearLayout.class);
    target.mUserCollectLayout = Utils.findRequiredViewAsType(source, R.id.user_collect_layout, "field 'mUserCollectLayout'", LinearLayout.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'mUserInfoLayout'", LinearLayout.class);
    target.mFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'mFeedbackLayout'", LinearLayout.class);
    target.mSettingsLayout = Utils.findRequiredViewAsType(source, R.id.settings_layout, "field 'mSettingsLayout'", LinearLayout.class);
    // This is the last lookup. Any field added above needs a matching null assignment in unbind,
    // or it keeps its view after unbinding.
    target.mGuideImage = Utils.findRequiredViewAsType(source, R.id.guide_image, "field 'mGuideImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the method null the shared field before clearing the views,
    // while still reaching the fragment. A repeat call then finds null and throws
    // IllegalStateException rather than clearing twice.
    UserIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null, in the same order as the constructor, means the fragment stops
    // referring to views of the unbound layout. Any use of these fields after unbind gets null.
    target.mScrollView = null;
    target.mHeaderBg = null;
    target.mUserAvatar = null;
    target.mGradeName = null;
    target.mNickname = null;
    target.mSignature = null;
    target.mMessageCount = null;
    target.mMessageLayout = null;
    target.mStateNameLayout = null;
    target.mStateName = null;
    target.mStateInfoLayout = null;
    target.mStateInfoTitle = null;
    target.mStateInfo = null;
    target.mUserLevelLayout = null;
    target.mUserLevel = null;
    target.mUserLevelCount = null;
    target.mUserIntegralLayout = null;
    target.mUserIntegral = null;
    target.mUserIntegralCount = null;
    target.mUserNoteCount = null;
    target.mUserNoteLayout = null;
    target.mUserAttentionCount = null;
    target.mUserAttentionLayout = null;
    target.mUserFansCount = null;
    target.mUserFansLayout = null;
    target.mUserMemberCardLayout = null;
    target.mUserAdviserLayout = null;
    target.mCardExpiryTime = null;
    target.mShopStoreLayout = null;
    target.mCouponCount = null;
    target.mUserCouponLayout = null;
    target.mIntegralMallLayout = null;
    target.mWelfareAreaLayout = null;
    target.mWishPoolLayout = null;
    target.mUserCollectLayout = null;
    target.mUserInfoLayout = null;
    target.mFeedbackLayout = null;
    target.mSettingsLayout = null;
    target.mGuideImage = null;
  }
}
