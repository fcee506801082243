/*
 * Looks up the activation-code edit box and the confirm button for YearCardCodeActivity over the
 * base toolbar bindings, and nulls both again in unbind.
 */
package com.welrefen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.welrefen.core.widget.CleanableEditText;

public class YearCardCodeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private YearCardCodeActivity target;

    @UiThread
    public YearCardCodeActivity_ViewBinding(YearCardCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YearCardCodeActivity_ViewBinding(YearCardCodeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mActivationCode = Utils.findRequiredViewAsType(source, R.id.activation_code, "field 'mActivationCode'", CleanableEditText.class);
        // The confirm button is bound from the go_home_btn id, the same id the pay-success binding
        // uses for its go-home button.
        target.mEnsureBtn = Utils.findRequiredViewAsType(source, R.id.go_home_btn, "field 'mEnsureBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        YearCardCodeActivity target = this.target;
        // Unbind works once: target is nulled before the fields are cleared, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivationCode = null;
        target.mEnsureBtn = null;

        // The base bindings are released only after this class's own fields.
        super.unbind();
    }
}
