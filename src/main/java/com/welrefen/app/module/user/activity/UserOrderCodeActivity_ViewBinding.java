/*
 * Binds the code screen's text view and two image views (QR and bar code) to the activity's fields
 * with ButterKnife, checking each view's type, and nulls them on unbind, which may be done only
 * once. The base toolbar binding is set up first and released last.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class UserOrderCodeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserOrderCodeActivity target;

  @UiThread
  public UserOrderCodeActivity_ViewBinding(UserOrderCodeActivity target) {
    // Falls back to the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderCodeActivity_ViewBinding(UserOrderCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCodeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'mCodeText'", TextView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", ImageView.class);
    target.mBarCode = Utils.findRequiredViewAsType(source, R.id.bar_code, "field 'mBarCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserOrderCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeText = null;
    target.mQrCode = null;
    target.mBarCode = null;

    super.unbind();
  }
}
