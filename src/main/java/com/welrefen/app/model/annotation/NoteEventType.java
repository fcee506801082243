/*
 * Int codes 1 to 3 that say whether an event concerns a note, a tryout report or a subject.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {NoteEventType.NOTE, NoteEventType.TRYOUT_REPORT, NoteEventType.SUBJECT})
@Retention(RetentionPolicy.SOURCE)
public @interface NoteEventType {

    //帖子
    int NOTE = 1;
    int TRYOUT_REPORT = 2;
    int SUBJECT = 3;
}
