/*
 * Connects a UserCenterActivity to its layout. The constructor finds each view by id under the
 * source view and stores it in an activity field. The follow count, fans count, attention layout
 * and back arrow also get debounced click listeners that call target.onClick. Those four views are
 * kept in fields so unbind can detach their listeners. unbind clears every field and then lets
 * BaseToolbarActivity_ViewBinding clear its own bindings. Binding and unbinding both run on the UI
 * thread, and unbind works only once.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class UserCenterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null so that a second call can be detected.
   */
  private UserCenterActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view. The same holds for the next
   * three fields.
   */
  private View followCountView;

  private View fansCountView;

  private View userAttentionView;

  private View backView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Binding against the window's decor view makes each id lookup search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the id is missing or the
    // view has another type. A layout change therefore fails at bind time instead of leaving a
    // null field.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mAvatar'", ImageView.class);
    target.mGradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'mGradeName'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mNickname'", TextView.class);
    target.mUserState = Utils.findRequiredViewAsType(source, R.id.user_state, "field 'mUserState'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'mSignature'", TextView.class);
    // Each clickable view is found once as a plain View, cast for its field and given the
    // listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.user_follow_count, "field 'mFollowCount' and method 'onClick'");
    target.mFollowCount = Utils.castView(view, R.id.user_follow_count, "field 'mFollowCount'", TextView.class);
    followCountView = view;
    // All four listeners call the activity's single onClick, which has to tell the views apart by
    // the view passed to it. The debouncing listener ignores a burst of rapid taps after the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fans_count, "field 'mFansCount' and method 'onClick'");
    target.mFansCount = Utils.castView(view, R.id.user_fans_count, "field 'mFansCount'", TextView.class);
    fansCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNotesCount = Utils.findRequiredViewAsType(source, R.id.user_notes_count, "field 'mNotesCount'", TextView.class);
    target.mSupportCount = Utils.findRequiredViewAsType(source, R.id.user_support_count, "field 'mSupportCount'", TextView.class);
    target.mUserAttentionCb = Utils.findRequiredViewAsType(source, R.id.cb_user_attention, "field 'mUserAttentionCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_user_attention, "field 'mLayoutUserAttention' and method 'onClick'");
    target.mLayoutUserAttention = Utils.castView(view, R.id.layout_user_attention, "field 'mLayoutUserAttention'", LinearLayout.class);
    userAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.white_arrow, "field 'mLayoutBack' and method 'onClick'");
    target.mLayoutBack = Utils.castView(view, R.id.white_arrow, "field 'mLayoutBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImage = null;
    target.mAvatar = null;
    target.mGradeName = null;
    target.mNickname = null;
    target.mUserState = null;
    target.mSignature = null;
    target.mFollowCount = null;
    target.mFansCount = null;
    target.mNotesCount = null;
    target.mSupportCount = null;
    target.mUserAttentionCb = null;
    target.mLayoutUserAttention = null;
    target.mLayoutBack = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // listeners that point back at the activity.
    followCountView.setOnClickListener(null);
    followCountView = null;
    fansCountView.setOnClickListener(null);
    fansCountView = null;
    userAttentionView.setOnClickListener(null);
    userAttentionView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The parent's bindings are cleared last, after this class has released its own.
    super.unbind();
  }
}
