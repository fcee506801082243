/*
 * Binds the member card screen's views with ButterKnife: the constructor looks up each view by id
 * in the given root and stores it in the activity's fields, and unbind later nulls them so the
 * activity no longer holds on to them. The base toolbar binding handles its own fields first in
 * the constructor and last in unbind. A binding can be unbound only once.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.welrefen.core.widget.CleanableEditText;

public class UserMemberCardActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserMemberCardActivity target;

  @UiThread
  public UserMemberCardActivity_ViewBinding(UserMemberCardActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMemberCardActivity_ViewBinding(UserMemberCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // field name is used in that error message.
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mBabyName = Utils.findRequiredViewAsType(source, R.id.baby_name, "field 'mBabyName'", CleanableEditText.class);
    target.mRebindBtn = Utils.findRequiredViewAsType(source, R.id.rebind_btn, "field 'mRebindBtn'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mAdviser = Utils.findRequiredViewAsType(source, R.id.adviser, "field 'mAdviser'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'mSaveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserMemberCardActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobile = null;
    target.mBabyName = null;
    target.mRebindBtn = null;
    target.mSex = null;
    target.mAge = null;
    target.mAdviser = null;
    target.mSaveBtn = null;

    super.unbind();
  }
}
