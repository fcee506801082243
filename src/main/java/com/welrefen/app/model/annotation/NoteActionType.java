/*
 * Contiguous int codes 0 to 8 for actions on a note or on its comments and replies, such as
 * reading, supporting, following, commenting and deleting. Because they start at 0 with no gaps,
 * they can serve as array indexes.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {NoteActionType.READ_COUNT, NoteActionType.ADD_SUPPORT, NoteActionType.FOLLOW, NoteActionType.COMMENT, NoteActionType.NOTE_DELETE, NoteActionType.REPLY,
        NoteActionType.COMMENT_DELETE, NoteActionType.COMMENT_SUPPORT, NoteActionType.REPLY_DELETE})
@Retention(RetentionPolicy.SOURCE)
public @interface NoteActionType {
    // READ_COUNT at 0 is also what an unassigned int field holds.
    int READ_COUNT = 0;
    int ADD_SUPPORT = 1;
    int FOLLOW = 2;
    int COMMENT = 3;
    int NOTE_DELETE = 4;
    int REPLY = 5;
    int COMMENT_DELETE = 6;
    int COMMENT_SUPPORT = 7;
    int REPLY_DELETE = 8;
}
