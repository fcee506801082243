/*
 * Binds the note publishing screen's views to fields of NotePublishActivity. The text fields, the
 * rich editor, the image grid and the three share check boxes are all looked up under one root
 * view. Six of the views (tags, privacy settings, the three share targets and topic) also send
 * their clicks to the activity's single onClick method, so that method must tell them apart by
 * view id. The binding keeps its own references only to the clickable views, because only those
 * need a listener removed on unbind. It must be unbound exactly once.
 */
package com.welrefen.app.module.note.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.welrefen.app.module.note.widget.rich.RichEditText;
import com.welrefen.app.view.ScrollGridView;

public class NotePublishActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private NotePublishActivity target;

    /**
     * One field for each view that has a click listener. The display-only views have no field here
     * because they need only the activity field cleared.
     */
    private View noteTagsView;
    private View notePrivacySettingsView;
    private View shareWeixinView;
    private View shareSinaView;
    private View shareQqView;
    private View noteTopicView;

    @UiThread
    public NotePublishActivity_ViewBinding(NotePublishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotePublishActivity_ViewBinding(final NotePublishActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Views that take clicks are found as plain View first, so the same reference can be cast
        // for the field and kept for removing the listener later.
        view = Utils.findRequiredView(source, R.id.note_tags, "field 'mNoteTags' and method 'onClick'");
        target.mNoteTags = Utils.castView(view, R.id.note_tags, "field 'mNoteTags'", TextView.class);
        noteTagsView = view;
        // Every clickable view shares this debouncing wrapper, which lets only one click through
        // in a short window and so blocks a repeated tap from opening the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are found and cast in a single step, and the binding keeps
        // no reference of its own.
        target.mNoteTagTryout = Utils.findRequiredViewAsType(source, R.id.note_tag_tryout, "field 'mNoteTagTryout'", TextView.class);
        target.mNoteContent = Utils.findRequiredViewAsType(source, R.id.note_content, "field 'mNoteContent'", RichEditText.class);
        view = Utils.findRequiredView(source, R.id.note_privacy_settings, "field 'mNotePrivacySettings' and method 'onClick'");
        target.mNotePrivacySettings = Utils.castView(view, R.id.note_privacy_settings, "field 'mNotePrivacySettings'", TextView.class);
        notePrivacySettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNoteTextCount = Utils.findRequiredViewAsType(source, R.id.note_text_count, "field 'mNoteTextCount'", TextView.class);
        target.mImageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'mImageGrid'", ScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.share_weixin, "field 'mShareWeixin' and method 'onClick'");
        target.mShareWeixin = Utils.castView(view, R.id.share_weixin, "field 'mShareWeixin'", CheckBox.class);
        shareWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_sina, "field 'mShareSina' and method 'onClick'");
        target.mShareSina = Utils.castView(view, R.id.share_sina, "field 'mShareSina'", CheckBox.class);
        shareSinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "field 'mShareQq' and method 'onClick'");
        target.mShareQq = Utils.castView(view, R.id.share_qq, "field 'mShareQq'", CheckBox.class);
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mShareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'mShareTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.note_topic, "field 'mNoteTopic' and method 'onClick'");
        target.mNoteTopic = Utils.castView(view, R.id.note_topic, "field 'mNoteTopic'", TextView.class);
        noteTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mShareInfoLayout = Utils.findRequiredViewAsType(source, R.id.share_info_layout, "field 'mShareInfoLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NotePublishActivity target = this.target;
        // A repeated unbind fails here because the first one already nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All twelve activity view fields are cleared, so the activity must not touch these views
        // after unbind.
        target.mNoteTags = null;
        target.mNoteTagTryout = null;
        target.mNoteContent = null;
        target.mNotePrivacySettings = null;
        target.mNoteTextCount = null;
        target.mImageGrid = null;
        target.mShareWeixin = null;
        target.mShareSina = null;
        target.mShareQq = null;
        target.mShareTitle = null;
        target.mNoteTopic = null;
        target.mShareInfoLayout = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds
        // the activity through the anonymous listener.
        noteTagsView.setOnClickListener(null);
        noteTagsView = null;
        notePrivacySettingsView.setOnClickListener(null);
        notePrivacySettingsView = null;
        shareWeixinView.setOnClickListener(null);
        shareWeixinView = null;
        shareSinaView.setOnClickListener(null);
        shareSinaView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        noteTopicView.setOnClickListener(null);
        noteTopicView = null;

        // The base binding is cleared last, after this class has released everything it set up.
        super.unbind();
    }
}
