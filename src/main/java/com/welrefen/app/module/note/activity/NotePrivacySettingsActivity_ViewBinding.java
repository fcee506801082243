/*
 * Binds the two privacy options of the note privacy screen to the activity's fields and sends
 * clicks on either one to the activity's single onClick handler. The constructor finds each view
 * in the given root (the window's decor view by default), casts it to CheckedTextView, stores it
 * on the activity and keeps its own reference to it. unbind then reverses this: it nulls the
 * activity fields, detaches both listeners and finally lets the base toolbar binding clear its own
 * views.
 */
package com.welrefen.app.module.note.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class NotePrivacySettingsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private NotePrivacySettingsActivity target;
    /**
     * These view references let unbind detach the click listeners without going through the
     * activity fields, which are nulled first.
     */
    private View statePublicView;
    private View stateOnlySelfView;

    @UiThread
    public NotePrivacySettingsActivity_ViewBinding(NotePrivacySettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotePrivacySettingsActivity_ViewBinding(final NotePrivacySettingsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The id must exist under the root view; a missing view makes binding fail at this point.
        view = Utils.findRequiredView(source, R.id.state_public, "field 'mStatePublic' and method 'onClick'");
        target.mStatePublic = Utils.castView(view, R.id.state_public, "field 'mStatePublic'", CheckedTextView.class);
        statePublicView = view;
        // The debouncing listener passes only one click through in a short window, so a double tap
        // cannot toggle the option twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.state_only_self, "field 'mStateOnlySelf' and method 'onClick'");
        target.mStateOnlySelf = Utils.castView(view, R.id.state_only_self, "field 'mStateOnlySelf'", CheckedTextView.class);
        stateOnlySelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NotePrivacySettingsActivity target = this.target;
        // The target is nulled on the first unbind, so a second call fails here instead of
        // touching views that are already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStatePublic = null;
        target.mStateOnlySelf = null;

        statePublicView.setOnClickListener(null);
        statePublicView = null;
        stateOnlySelfView.setOnClickListener(null);
        stateOnlySelfView = null;

        super.unbind();
    }
}
