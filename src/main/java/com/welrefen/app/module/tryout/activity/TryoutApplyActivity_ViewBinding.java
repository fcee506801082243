/*
 * ButterKnife binding for TryoutApplyActivity. It finds each annotated view by id in a source
 * view, by default the window's decor view, and casts it to the field's type. Clicks on the
 * empty-address, address-info and bind-mobile layouts go through debouncing listeners to the
 * activity's onClick, which switches on the view id. unbind reverses the work: it nulls every
 * field, detaches the three listeners and then lets the base binding clean up.
 */
package com.welrefen.app.module.tryout.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.welrefen.core.widget.CleanableEditText;

public class TryoutApplyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TryoutApplyActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View addressEmptyLayoutView;

  private View addressInfoLayoutView;

  private View bindMobileLayoutView;

  @UiThread
  public TryoutApplyActivity_ViewBinding(TryoutApplyActivity target) {
    // The decor view is the default root, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryoutApplyActivity_ViewBinding(final TryoutApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is absent.
    // castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.address_empty_layout, "field 'mEmptyLayout' and method 'onClick'");
    target.mEmptyLayout = Utils.castView(view, R.id.address_empty_layout, "field 'mEmptyLayout'", TextView.class);
    addressEmptyLayoutView = view;
    // DebouncingOnClickListener, ButterKnife's debouncing click listener, forwards to onClick only
    // through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mDefaultText = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'mDefaultText'", TextView.class);
    target.mAddressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'mAddressDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_info_layout, "field 'mAddressInfoLayout' and method 'onClick'");
    target.mAddressInfoLayout = Utils.castView(view, R.id.address_info_layout, "field 'mAddressInfoLayout'", ConstraintLayout.class);
    addressInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'mAddressLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bind_mobile_layout, "field 'mBindMobileLayout' and method 'onClick'");
    target.mBindMobileLayout = Utils.castView(view, R.id.bind_mobile_layout, "field 'mBindMobileLayout'", ConstraintLayout.class);
    bindMobileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIntroHint = Utils.findRequiredViewAsType(source, R.id.intro_hint, "field 'mIntroHint'", TextView.class);
    target.mBindMobile = Utils.findRequiredViewAsType(source, R.id.bind_mobile, "field 'mBindMobile'", TextView.class);
    target.mBoundMobile = Utils.findRequiredViewAsType(source, R.id.bound_mobile, "field 'mBoundMobile'", CleanableEditText.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
  }

  @Override
  public void unbind() {
    TryoutApplyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so the state guard above trips on any later call.
    this.target = null;

    target.mEmptyLayout = null;
    target.mUserName = null;
    target.mMobile = null;
    target.mDefaultText = null;
    target.mAddressDetail = null;
    target.mAddressInfoLayout = null;
    target.mAddressLayout = null;
    target.mBindMobileLayout = null;
    target.mIntroHint = null;
    target.mBindMobile = null;
    target.mBoundMobile = null;
    target.mConfirmBtn = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    addressEmptyLayoutView.setOnClickListener(null);
    addressEmptyLayoutView = null;
    addressInfoLayoutView.setOnClickListener(null);
    addressInfoLayoutView = null;
    bindMobileLayoutView.setOnClickListener(null);
    bindMobileLayoutView = null;

    // The base binding is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
