/*
 * Checks NotePublishActivity's rules for a photo note. publish() refuses an empty note with a
 * toast, the share_weixin and share_qq boxes cannot both be checked, and going back with text
 * saves a draft that a second launch restores with its share choice. Photo-type drafts are deleted
 * before and after the test, and the upload-state flag is set to false before the screen starts.
 */
package com.welrefen.app.module.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.welrefen.app.AppDriver;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.module.note.helper.NoteDbHelper;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Writing a note: empty notes are refused, one share target at most, and an unsent note is kept as a draft. */
@RunWith(RobolectricTestRunner.class)
public class NotePublishActivityTest {

    /**
     * Both launches use this same intent, so the second launch opens the same note type and form
     * as the first.
     */
    private static Intent photoNote() {
        return new Intent().putExtra(NotePublishActivity.ARGS_TYPE, Constants.NOTE_PUBLISH_TYPE_PHOTO)
                .putExtra(Constants.NOTE_PUBLISH_FORM, 1);
    }

    @Test
    public void rulesAndDraft() {
        NoteDbHelper.getInstance().deleteAllNoteByType(Constants.NOTE_PUBLISH_TYPE_PHOTO);
        SpUtil.getInstance().putBoolean(Constants.SP_KEY_NOTE_UPLOAD_STATE, false);
        AppDriver app = AppDriver.start(NotePublishActivity.class, photoNote());
        NotePublishActivity screen = (NotePublishActivity) app.top();
        // Calling publish() directly on an empty note returns false and shows the content prompt.
        assertFalse(screen.publish());
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());

        // Checking share_qq after share_weixin leaves only share_qq checked.
        app.tap("share_weixin").tap("share_qq");
        assertFalse(((CheckBox) app.find("share_weixin", CheckBox.class)).isChecked());
        assertTrue(((CheckBox) app.find("share_qq", CheckBox.class)).isChecked());

        app.type("note_content", "今天宝宝会翻身了");
        // Going back with text in note_content saves it as a draft instead of discarding it.
        app.back();
        assertEquals("已保存为草稿", ShadowToast.getTextOfLatestToast());

        // the draft comes back with its share choice
        app = AppDriver.start(NotePublishActivity.class, photoNote());
        assertEquals("今天宝宝会翻身了", ((EditText) app.find("note_content", EditText.class)).getText().toString());
        assertTrue(((CheckBox) app.find("share_qq", CheckBox.class)).isChecked());
        app.finishAll();
        // Removing the draft stops a later test from finding this note pre-filled.
        NoteDbHelper.getInstance().deleteAllNoteByType(Constants.NOTE_PUBLISH_TYPE_PHOTO);
    }
}
