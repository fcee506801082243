/*
 * Binds the four views of IntegralTaskDetailActivity. The base class binds its own views first,
 * then the constructor looks each view up by id in the source view, which is the window's decor
 * view when no source is given. unbind clears those fields and then releases the base bindings.
 */
package com.welrefen.app.module.integral.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class IntegralTaskDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private IntegralTaskDetailActivity target;

  @UiThread
  public IntegralTaskDetailActivity_ViewBinding(IntegralTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralTaskDetailActivity_ViewBinding(IntegralTaskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if an id is missing or its view is
    // not of the requested type.
    target.mNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mNum'", TextView.class);
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.txt_go_online, "field 'mOnline'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'mRemark'", TextView.class);
    target.mControlBtn = Utils.findRequiredViewAsType(source, R.id.control_btn, "field 'mControlBtn'", Button.class);
  }

  @Override
  public void unbind() {
    IntegralTaskDetailActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNum = null;
    target.mOnline = null;
    target.mRemark = null;
    target.mControlBtn = null;

    super.unbind();
  }
}
