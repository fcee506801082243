/*
 * Finds start_btn under the given root and stores it in RegisterSuccessActivity.mStartBtn, then
 * clears that field on unbind. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.welrefen.app.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class RegisterSuccessActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private RegisterSuccessActivity activity;

    @UiThread
    public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target, View source) {
        super(target, source);

        this.activity = target;

        target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'mStartBtn'", Button.class);
    }

    @Override
    public void unbind() {
        RegisterSuccessActivity target = activity;
        // A second unbind throws, because the first one nulls the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mStartBtn = null;

        super.unbind();
    }
}
