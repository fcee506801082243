/*
 * Binds and releases the three TextView fields of MotherCoursePaySuccessActivity on top of the
 * base toolbar bindings. The constructors look up each view by id under a source view and assign
 * it to the activity. unbind clears those fields again. The base class is bound first and released
 * last, so its views are in place both before and after this class's own.
 */
package com.welrefen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class MotherCoursePaySuccessActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private MotherCoursePaySuccessActivity target;

    @UiThread
    public MotherCoursePaySuccessActivity_ViewBinding(MotherCoursePaySuccessActivity target) {
        // Without an explicit source view, the window's decor view is searched, so every bound id
        // must be inside the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MotherCoursePaySuccessActivity_ViewBinding(MotherCoursePaySuccessActivity target,
                                                      View source) {
        super(target, source);
        this.target = target;

        target.mSuccessText = Utils.findRequiredViewAsType(source, R.id.success_text, "field 'mSuccessText'", TextView.class);
        target.mIntroHint = Utils.findRequiredViewAsType(source, R.id.intro_hint, "field 'mIntroHint'", TextView.class);
        target.mGoHomeBtn = Utils.findRequiredViewAsType(source, R.id.go_home_btn, "field 'mGoHomeBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        MotherCoursePaySuccessActivity target = this.target;
        // A second unbind fails fast instead of nulling fields of an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSuccessText = null;
        target.mIntroHint = null;
        target.mGoHomeBtn = null;

        super.unbind();
    }
}
