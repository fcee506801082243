/*
 * Checks that CommentDbHelper keeps a comment draft keyed by both a type number and a content id,
 * and that deleting it removes it. It also checks that a draft whose update time is more than a
 * day old, written straight into Realm, is not returned.
 */
package com.welrefen.app.module.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welrefen.app.db.RealmManager;
import com.welrefen.app.db.model.T_CommentTemporary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentDbHelperTest {

    @Test
    public void draftIsKeptPerContentForADayAndDeleted() {
        CommentDbHelper helper = CommentDbHelper.getInstance();
        helper.saveCommentToDb("draft", "note-1", 9);

        // The lookup matches on both type and id, so the same id under type 13, or another id
        // under type 9, finds nothing.
        assertEquals("draft", helper.getLastedCommentByTypeAndId(9, "note-1").getComment());
        assertNull(helper.getLastedCommentByTypeAndId(9, "note-2"));
        assertNull(helper.getLastedCommentByTypeAndId(13, "note-1"));

        helper.deleteAllCommentByTypeAndId(9, "note-1");
        assertNull(helper.getLastedCommentByTypeAndId(9, "note-1"));

        // a draft older than a day no longer counts
        RealmManager.getRealm().beginTransaction();
        T_CommentTemporary old = RealmManager.getRealm().createObject(T_CommentTemporary.class);
        old.setComment("old");
        old.setRelatedId("note-3");
        old.setRelatedType(9);
        // 25 hours back is 90,000,000 ms, past the 86,400,000 ms in a day; the L suffix keeps the
        // product in long arithmetic.
        old.setUpdateTime(System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        RealmManager.getRealm().commitTransaction();
        assertNull(helper.getLastedCommentByTypeAndId(9, "note-3"));
    }
}
